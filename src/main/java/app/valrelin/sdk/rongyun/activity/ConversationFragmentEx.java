/*
 * Extends the RongCloud conversation fragment to grey out and disable the plugin and voice buttons
 * in visitor chats. onCreateView keeps both buttons from the inflated layout. initFragment reads
 * the target id from the Uri set by ConversationActivity; when that id is non-empty and lacks the
 * customer prefix, it swaps the button icons and turns both buttons off.
 */
package app.valrelin.sdk.rongyun.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.sdk.rongyun.RongConstants;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationFragmentEx extends ConversationFragment {

  private ImageView mPluginToggle;
  private ImageView mVoiceToggle;
  private boolean isNotCustomer;
  private String targetId = "";

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View contentView = super.onCreateView(inflater, container, savedInstanceState);
    mPluginToggle = findViewById(contentView, R.id.rc_plugin_toggle);
    mVoiceToggle = findViewById(contentView, R.id.rc_voice_toggle);
    return contentView;
  }

  @Override protected void initFragment(Uri uri) {
    super.initFragment(uri);
    if(uri!=null){
      targetId = uri.getQueryParameter(RongConstants.IntentExtras.TARGET_ID);
      // An empty or missing target id counts as a customer here, as it does in
      // ConversationActivity, so the buttons stay enabled.
      isNotCustomer = !TextUtils.isEmpty(targetId) && !targetId.startsWith(RongConstants.CUSTOMER_PREFIX);
    }
    if(isNotCustomer){
      disableToggles();
    }
  }

  /**
   * Uses the buttons found in onCreateView, so those fields must already be set when initFragment
   * reaches this point.
   */
  private void disableToggles() {
    mPluginToggle.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.rc_ext_plugin_btn_disable));
    mPluginToggle.setEnabled(false);
    mVoiceToggle.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.rc_audio_toggle_disable));
    mVoiceToggle.setEnabled(false);
  }
}
