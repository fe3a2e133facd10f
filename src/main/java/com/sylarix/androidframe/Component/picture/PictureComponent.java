package com.sylarix.androidframe.Component.picture;

/**
 * 图片组件（发布页持有的引用，当前不提供功能）。
 */
public class PictureComponent {
}
