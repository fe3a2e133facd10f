package com.sylarix.androidframe.immersion.core;

/**
 * Activity 或 Fragment 可通过组合实现 状态栏 或 虚拟导航栏 的沉浸式。
 */
public abstract class ImmersionBase implements ImmersionLifecycle{
}
