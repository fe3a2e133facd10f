/*
 * Only holds the click callback; EmojiconsFragment calls it on its host Activity with the tapped
 * Emojicon when that Activity implements it.
 */
package com.sylarix.androidframe.Component.emojimaster;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情网格的点击回调类型；网格由 {@link EmojiconsFragment} 显示，宿主 Activity 实现 {@link OnEmojiconClickedListener}。
 */
public class EmojiconGridFragment {

    /**
     * 点击了某个表情。
     */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
