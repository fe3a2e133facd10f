/*
 * Hosts a RongCloud chat with a customer or, when the target id lacks the customer prefix, with a
 * visitor. initView reads the conversation type and target id from the launch Uri. If needed it
 * connects to RongCloud, having ConversationPresenter fetch a token when none is stored, then adds
 * a ConversationFragmentEx for that Uri. The presenter answers through the View2 methods with
 * presence, customer details for the title and phone, and a fetched token. Typing status reaches
 * the title through MessageHandler, while EventBus events send content and goods messages, and
 * onSent triggers a one-time offline sync.
 */
package app.valrelin.sdk.rongyun.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.App;
import app.valrelin.model.decorate.GoodsListHolder;
import app.valrelin.model.javabean.customer.CustomerInfoBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.sdk.rongyun.plugin.PluginExtensionModule;
import app.valrelin.view.customView.CallConfirmDialog;
import app.valrelin.view.homepage.main.DgMainActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.rongcloud.RongCloudClient;
import com.sylarix.rongcloud.RongMessageSender;
import com.sylarix.rongcloud.callback.ConnectCallback;
import com.sylarix.rongcloud.event.MsgSendEvent;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 融云会话页。
 */
public class ConversationActivity extends DgBaseMvpActivity implements ConversationContract.View2,
        RongIM.OnSendMessageListener {

  /**
   * Intent extra read when the launch Uri is not a RongCloud push link; when true, back opens
   * DgMainActivity instead of closing.
   */
  public static final String IS_FROM_SELF_PUSH = "isFromSelfPush";
  /**
   * These are passed as Message.what from the typing listener to MessageHandler and switched on in
   * updateTypingTitle.
   */
  private static final int STATE_VOICE = 0x02;

  private static final int STATE_TYPING = 0x01;
  private static final int STATE_IDLE = 0x00;
  @Bind(R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.rong_chat_target_name_tv) TextView mTvTitle;
  @Bind(R.id.rong_chat_distance_tv) TextView mTvPresenceStatus;
  @Bind(R.id.rong_chat_phone_iv) ImageView mIvPhone;
  @Bind(R.id.rong_chat_customer_info_iv) ImageView mIvCustomerInfo;
  /**
   * Peer id from the launch Uri; customer ids start with RongConstants.CUSTOMER_PREFIX, and the
   * rest is the numeric customer id sent to the server.
   */
  private String targetId;
  private Conversation.ConversationType conversationType;
  private String title;
  /**
   * Set by a push launch; makes the next unhandled back press open DgMainActivity once instead of
   * closing.
   */
  private boolean fromSelfPush;
  private MessageHandler mHandler;
  private ConversationFragmentEx mFragment;
  private CallConfirmDialog mPhoneDialog;
  /**
   * Filled from customer info; while it is empty the call button only shows a toast.
   */
  private String mPhone;
  /**
   * True only for a non-empty target id without the customer prefix; such chats get a visitor
   * title and no phone or info actions.
   */
  private boolean isNotCustomer;
  /**
   * "1" means online; it starts as "0", so a send before presence loads counts as offline.
   */
  private String presenceStatus = "0";
  /**
   * Keeps the sync in onSent to one call per activity instance.
   */
  private boolean mSentNotified = false;

  @NonNull @Override public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @NonNull public ConversationPresenter newPresenter() {
    return new ConversationPresenter(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_conversation_single;
  }

  /**
   * parseIntent has to run before initListeners and initTitle, because both branch on
   * isNotCustomer and use targetId, and the typing listener compares against the parsed type and
   * id. onDestroy undoes the EventBus registration.
   */
  @Override protected void initView() {
    EventBus.getDefault().register(this);
    initToolbar();
    parseIntent();
    initListeners();
    initTitle();
  }

  @Override public void initToolbar() {
    getToolbarHelper().setupToolbar(mToolbar, true);
    getToolbarHelper().applyDefaultStyle();
  }


  /**
   * A path ending in "private" yields ConversationType.PRIVATE after upper-casing; a segment with
   * no matching constant makes valueOf throw. With no Intent data nothing is set and no
   * conversation is shown.
   */
  private void parseIntent() {

    Intent intent = getIntent();
    if (intent != null && intent.getData() != null) {
      targetId = intent.getData().getQueryParameter(RongConstants.IntentExtras.TARGET_ID);
      if (!TextUtils.isEmpty(targetId)) {
        isNotCustomer = !targetId.startsWith(RongConstants.CUSTOMER_PREFIX);
      }
      conversationType =
          Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

      handleLaunchIntent(intent);
    }
  }

  private void initListeners() {
    bindClickListeners();
    setTypingListener();
  }

  /**
   * Phone and info clicks are wired only for customers; for visitors showServiceTitle hides those
   * icons.
   */
  private void bindClickListeners() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        closePage();
      }
    });
    if (!isNotCustomer) {
      mIvPhone.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          showCallDialog();
        }
      });
      mIvCustomerInfo.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The id left after stripping the prefix must parse as an int, e.g. prefix + "42" opens
          // customer 42.
          AppNavigator.openCustomerInfo(App.getInstance(),
              Integer.valueOf(ConversationActivity.this.targetId.replace(RongConstants.CUSTOMER_PREFIX, "")),
              title);
        }
      });
    }
  }

  /**
   * The dialog is built on first use and then reused, so its message keeps the number mPhone held
   * at that time. Confirming asks for CALL_PHONE and starts the call only once it is granted; both
   * outcomes dismiss the dialog.
   */
  private void showCallDialog() {
    if (StringUtils.isEmpty(mPhone)) {
      showToast("该顾客还未留下联系电话");
    } else {
      if (mPhoneDialog == null) {
        mPhoneDialog = new CallConfirmDialog(this);
        mPhoneDialog.setMessage("是否拨打" + mPhone);
        mPhoneDialog.setConfirmListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            MobclickAgent.onEvent(ConversationActivity.this, "storePhoneEvent");
            final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            requestPermission(new PermissionListener() {
              @Override @SuppressLint("MissingPermission") public void onPermissionSuccessful() {
                startActivity(callIntent);
                mPhoneDialog.dismiss();
              }

              @Override public void onPermissionFailure() {
                mPhoneDialog.dismiss();
                showToast("权限请求失败");
              }
            }, new String[][] { new String[] { Manifest.permission.CALL_PHONE } });
          }
        });
        mPhoneDialog.setCancelListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            mPhoneDialog.dismiss();
          }
        });
      }
      mPhoneDialog.show();
    }
  }


  /**
   * The state is posted to MessageHandler rather than applied here, so the title changes on the
   * looper of the thread that built the handler.
   */
  private void setTypingListener() {
    mHandler = new MessageHandler(this);
    RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
      @Override
      public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
        // Status for other conversations is ignored, and only the first entry is read. Text input
        // maps to STATE_TYPING and voice to STATE_VOICE, other content types change nothing, and
        // an empty set restores the title through STATE_IDLE.
        if (type.equals(conversationType) && targetId.equals(ConversationActivity.this.targetId)) {
          if (typingStatusSet.size() > 0) {
            TypingStatus typingStatus = typingStatusSet.iterator().next();
            String objectName = typingStatus.getTypingContentType();
            MessageTag textMessageTag = TextMessage.class.getAnnotation(MessageTag.class);
            MessageTag voiceMessageTag = VoiceMessage.class.getAnnotation(MessageTag.class);
            if (objectName.equals(textMessageTag.value())) {
              mHandler.sendEmptyMessage(STATE_TYPING);
            } else if (objectName.equals(voiceMessageTag.value())) {
              mHandler.sendEmptyMessage(STATE_VOICE);
            }
          } else {
            mHandler.sendEmptyMessage(STATE_IDLE);
          }
        }
      }
    });
  }

  /**
   * A rong-scheme Uri with the push flag: "true" marks a self push and connects. Otherwise
   * system-conversation paths go to DgMainActivity with systemconversation set, and other paths
   * connect if disconnected or show the chat at once. Any other launch takes fromSelfPush from the
   * extra, then either connects after a 300 ms delay or shows the chat.
   */
  private void handleLaunchIntent(Intent intent) {
    if (intent != null && intent.getData() != null) {
      if (RongConstants.RONG.equals(intent.getData().getScheme())
          && intent.getData().getQueryParameter(RongConstants.IntentExtras.IS_FROM_PUSH) != null) {

        if ("true".equals(intent.getData().getQueryParameter(RongConstants.IntentExtras.IS_FROM_PUSH))) {
          fromSelfPush = true;
          connectRongIm();
        } else if (RongCloudManager.getInstance().isDisconnected()) {
          if (intent.getData().getPath().contains("conversation/system")) {
            Intent intentSystem = new Intent(mContext, DgMainActivity.class);
            intentSystem.putExtra("systemconversation", true);
            startActivity(intentSystem);
            // This return only leaves this method; initView still binds the listeners and loads
            // the title.
            return;
          }
          connectRongIm();
        } else {
          if (intent.getData().getPath().contains("conversation/system")) {
            Intent intentSystem = new Intent(mContext, DgMainActivity.class);
            intentSystem.putExtra("systemconversation", true);
            startActivity(intentSystem);
            return;
          }

          showConversation(conversationType, targetId);
        }
      } else {
        fromSelfPush = intent.getBooleanExtra(IS_FROM_SELF_PUSH, false);
        if (RongCloudManager.getInstance().isDisconnected()) {
          new Handler().postDelayed(new Runnable() {
            @Override public void run() {
              connectRongIm();
            }
          }, 300);
        } else {

          showConversation(conversationType, targetId);
        }
      }
    }
  }

  private void showConversation(final Conversation.ConversationType conversationType, String targetId) {
    registerPlugin();
    Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon() //
        .appendPath("conversation").appendPath(conversationType.getName().toLowerCase()) //
        .appendQueryParameter(RongConstants.IntentExtras.TARGET_ID, targetId) //
        .build();
    mFragment = new ConversationFragmentEx();
    mFragment.setUri(uri);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.rong_content, mFragment);
    transaction.commit();
    RongIM.getInstance().setSendMessageListener(this);
    if (!isNotCustomer) {
      queryPresence();
    }
  }

  private void initTitle() {
    if (isNotCustomer) {
      showServiceTitle();
    } else {
      ((ConversationPresenter) getBoundPresenter()).loadCustomerInfo(targetId.replace(
          RongConstants.CUSTOMER_PREFIX, ""));
    }
  }

  private void showServiceTitle() {
    mTvPresenceStatus.setVisibility(View.GONE);
    mIvPhone.setVisibility(View.INVISIBLE);
    mIvCustomerInfo.setVisibility(View.INVISIBLE);
    title = "游客" + targetId;
    mTvTitle.setText(title);
  }

  private void registerPlugin() {
    //plugin
    RongCloudClient.getInstance().registerPlugin(new PluginExtensionModule());
  }

  private void queryPresence() {
    ((ConversationPresenter) getBoundPresenter()).loadPresence(
        targetId.replace(RongConstants.CUSTOMER_PREFIX, ""));
  }

  /**
   * An empty stored token makes the presenter fetch one, which comes back through onTokenReady
   * into connect; otherwise the stored token is used directly.
   */
  private void connectRongIm() {
    String token = AppPreferences.getLoginToken();
    if ("".equals(token)) {
      ((ConversationPresenter) getBoundPresenter()).fetchRongToken();
    } else {
      connect(token);
    }
  }

  /**
   * Success, error and a bad token all dismiss the loading view and show the chat, so the page
   * opens even when the connection fails.
   */
  private void connect(String token) {
    RongCloudClient.getInstance().connect(token, new ConnectCallback() {

      @Override public void onSuccess(String rongToken) {
        dismissRequestLoading();
        showConversation(conversationType, targetId);
      }

      @Override public void onError(RongIMClient.ErrorCode errorCode) {
        dismissRequestLoading();
        showConversation(conversationType, targetId);
      }

      @Override public void onTokenIncorrect() {
        dismissRequestLoading();
        showConversation(conversationType, targetId);
      }
    });
  }

  /**
   * Returns the message unchanged, so it is sent as it is.
   */
  @Override public Message onSend(Message message) {
    return message;
  }

  /**
   * Holds the activity weakly so queued typing messages do not keep a finished activity alive; if
   * the activity is gone, the message is dropped.
   */
  private static class MessageHandler extends Handler {

    private WeakReference<ConversationActivity> activityRef;

    MessageHandler(ConversationActivity activity) {
      activityRef = new WeakReference<ConversationActivity>(activity);
    }

    @Override public void handleMessage(android.os.Message msg) {
      ConversationActivity activity = activityRef.get();
      if (activity != null) {
        activity.updateTypingTitle(msg.what);
      }
    }
  }

  /**
   * Clears the typing and send listeners this screen set and leaves EventBus, so none of them
   * calls into a destroyed activity.
   */
  @Override protected void onDestroy() {
    RongIMClient.setTypingStatusListener(null);
    RongIM.getInstance().setSendMessageListener(null);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * The fragment gets back first. If it does not consume it, a self-push launch opens
   * DgMainActivity once and clears the flag. Otherwise an active location share shows a quit
   * dialog instead of closing. The method returns true only in that dialog case, and with no
   * fragment yet nothing happens.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
      if (mFragment != null && !mFragment.onBackPressed()) {
        if (fromSelfPush) {
          fromSelfPush = false;
          startActivity(new Intent(this, DgMainActivity.class));
        } else {
          if (mFragment.isLocationSharing()) {
            mFragment.showQuitLocationSharingDialog(this);
            return true;
          }
          closePage();
        }
      }
    }
    return false;
  }

  /**
   * Anything other than "1", including null, shows offline; the value is kept for onSent.
   */
  @Override public void setPresenceStatus(String presenceStatus) {
    this.presenceStatus = presenceStatus;
    if ("1".equals(this.presenceStatus)) {
      mTvPresenceStatus.setText(R.string.online);
      mTvPresenceStatus.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(this, R.drawable.online_dot), null, null, null);
    } else {
      mTvPresenceStatus.setText(R.string.offline);
      mTvPresenceStatus.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(this, R.drawable.offline_dot), null, null, null);
    }
  }

  @Override public void showCustomerInfo(CustomerInfoBean infoBean) {
    title = buildDisplayName(infoBean);
    mPhone = infoBean.getMobile();
    mTvTitle.setText(title);
  }

  @Override public void onTokenReady(String imToken) {
    connect(imToken);
  }

  /**
   * The parameter is a STATE_ value; STATE_IDLE puts back the name stored in this.title.
   */
  private void updateTypingTitle(int title) {
    switch (title) {
      case STATE_IDLE: //no typing
        mTvTitle.setText(this.title);
        break;
      case STATE_TYPING:
        mTvTitle.setText("对方正在输入...");
        break;
      case STATE_VOICE:
        mTvTitle.setText("对方正在讲话...");
        break;
    }
  }

  /**
   * Nickname "n" with remark "r" gives "n(r)". If the two are equal or one is empty, the remark is
   * used, then the nickname, then the mobile, and "匿名" when all are empty.
   */
  private static String buildDisplayName(final CustomerInfoBean bean) {
    if (!StringUtils.isEmpty(bean.getRemark())
        && !StringUtils.isEmpty(bean.getNickName())
        && !bean.getNickName().equals(bean.getRemark())) {
      return bean.getNickName() + "(" + bean.getRemark() + ")";
    } else if (!StringUtils.isEmpty(bean.getRemark())) {
      return bean.getRemark();
    } else if (!StringUtils.isEmpty(bean.getNickName())) {
      return bean.getNickName();
    } else if (!StringUtils.isEmpty(bean.getMobile())) {
      return bean.getMobile();
    }
    return "匿名";
  }

  /**
   * Sends the EventBus content to the current target as a PRIVATE conversation message, whatever
   * type was parsed from the Uri.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void receiveMsgSendEvent(MsgSendEvent event) {
    MessageContent contentMsg = event.getContent();
    RongMessageSender.getInstance()
        .sendMessage(Conversation.ConversationType.PRIVATE, targetId, contentMsg, "", "", null);
  }

  /**
   * Sends one goods message per item, so three goods give three messages; the price goes through
   * Double.toString, so 10 becomes "10.0".
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void receiveGoodsSendEvent(GoodsListHolder event) {
    ArrayList<GoodsBean> goods = event.getGoods();
    int size = goods.size();
    for (int i = 0; i < size; i++) {
      CustomizeGoodsMsg customizeGoodsMsg = new CustomizeGoodsMsg();
      customizeGoodsMsg.setTitle(goods.get(i).getTitle());
      customizeGoodsMsg.setPicUrl(goods.get(i).getPicUrl());
      customizeGoodsMsg.setItemId(goods.get(i).getLocalItemId());
      customizeGoodsMsg.setPrice(Double.toString(goods.get(i).getPrice()));
      RongMessageSender.getInstance()
          .sendMessage(Conversation.ConversationType.PRIVATE, targetId, customizeGoodsMsg, "", "", null);
    }
  }

  /**
   * On the first successful send while the peer is not reported online, asks the presenter to sync
   * a customer. The flag is set for visitors too, so this runs at most once.
   */
  @Override public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
    if (message.getSentStatus() == Message.SentStatus.FAILED) {
      if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) || (
          sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) || (
          sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) || (
          sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {
      }
    } else if (message.getSentStatus() == Message.SentStatus.SENT) {
      if (!"1".equals(presenceStatus) && !mSentNotified) {
        if(!isNotCustomer){
          ((ConversationPresenter) getBoundPresenter()).syncCustomer(
              targetId.replace(RongConstants.CUSTOMER_PREFIX, ""));
        }
        mSentNotified = true;
      }
    }
    return false;
  }
}
