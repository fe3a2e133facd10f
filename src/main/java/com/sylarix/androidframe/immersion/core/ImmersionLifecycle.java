/*
 * Implementers set up the immersion bar in initImmersionBar and release it in destroy.
 */
package com.sylarix.androidframe.immersion.core;

/**
 * 沉浸式状态栏的生命周期：创建后初始化，销毁时释放。
 */
public interface ImmersionLifecycle {

    void initImmersionBar();

    void destroy();
}
