/*
 * Adds a show overload taking a context, a picture list and a start position, which only passes
 * them to the inherited setData; the actual display is left to the inherited show(View).
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.content.Context;

import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.List;

/**
 * 全屏图片浏览（可保存到相册），同 {@link PicturePreviewer}。
 */
public class PictureSaver extends PicturePreviewer {

    /**
     * 设定要浏览的图片，随后用 {@link #show(android.view.View)} 显示。
     */
    public void show(Context context, List<BaseModel> pictures, int position) {
        setData(context, pictures, position);
    }
}
