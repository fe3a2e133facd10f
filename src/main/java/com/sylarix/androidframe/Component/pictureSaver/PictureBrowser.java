/*
 * Thin subclass that renames setData and show as setPictures and showAt, keeping the same list
 * copying, page clamping and display behaviour.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.content.Context;
import android.view.View;

import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.List;

/**
 * 全屏图片浏览，同 {@link PicturePreviewer}。
 */
public class PictureBrowser extends PicturePreviewer {

    public void setPictures(Context context, List<BaseModel> pictures, int position) {
        setData(context, pictures, position);
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
