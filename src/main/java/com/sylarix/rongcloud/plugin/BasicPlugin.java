/*
 * A chat-input plugin that has the user choose a picture through the system content picker and
 * sends it as an image message to the conversation the input belongs to. onClick saves the
 * conversation's target and type, then starts the picker. onActivityResult reads those fields
 * back, so it sends nothing until a click has happened. Subclasses pass their own request code and
 * override pictureIntent to change where the picture comes from.
 */
package com.sylarix.rongcloud.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.sylarix.rongcloud.RcImHelper;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

/**
 * The “图片” entry of the chat input: picks a picture from the device and sends it.
 */
public class BasicPlugin implements IPluginModule {

    private final int requestCode;
    private String targetId;
    private Conversation.ConversationType conversationType;

    public BasicPlugin() {
        // onActivityResult drops results whose code is not this instance's own, so each subclass
        // needs a distinct code.
        this(0x5101);
    }

    protected BasicPlugin(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        targetId = extension.getTargetId();
        conversationType = extension.getConversationType();
        currentFragment.startActivityForResult(pictureIntent(currentFragment.getContext()), requestCode);
    }

    /** Where the picture comes from. */
    protected Intent pictureIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drops results from other requests, cancelled picks, missing data, and any result that
        // arrives before a click has set targetId.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null || targetId == null) {
            return;
        }
        if (data.getData() != null) {
            // The single picked URI is passed as both arguments of ImageMessage.obtain.
            RcImHelper.getInstance().sendMessage(conversationType, targetId,
                    ImageMessage.obtain(data.getData(), data.getData()), null, null, null);
        }
    }
}
