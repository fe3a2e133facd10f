/*
 * Turns a list of chat conversations into customer rows for the conversation list view.
 * loadConversations walks the conversations in order. When a target id carries the customer
 * prefix, it fetches that customer from the server; otherwise it builds a visitor entry locally.
 * fillConversationInfo then adds a preview of the latest message, its time, the target id and the
 * unread count. Rows are collected in one list and handed to the view in a single call once the
 * whole chain completes, not one by one.
 */
package app.valrelin.view.message;

import android.content.Context;
import android.text.TextUtils;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.sdk.rongyun.RongConstants;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.time.DateUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ConversationPresenter extends BasePresenter<CustomerMessageContract.CustomerMessageView> {

	/**
	 * Kept for ApiCallback and for the lifecycle binding, which casts it to RxAppCompatActivity,
	 * so it must be such an activity or loadConversations throws ClassCastException.
	 */
	private Context context;

	public ConversationPresenter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void destroy() {
	}

	/**
	 * Each conversation becomes one inner Observable that emits a single CustomerBean or null and
	 * then completes. concatMap subscribes to them one at a time, so server lookups run one after
	 * another and rows keep the input order.
	 */
	public void loadConversations(List<Conversation> conversations) {

		// Filled only from onNext and read in onCompleted; each call gets a fresh list, so
		// overlapping calls do not share rows.
		final List<CustomerBean> customers = new ArrayList<>();

		Observable.from(conversations)
				.concatMap(new Func1<Conversation, Observable<CustomerBean>>() {

					@Override
					public Observable<CustomerBean> call(final Conversation conversation) {
						return Observable.create(new Observable.OnSubscribe<CustomerBean>() {

							@Override
							public void call(Subscriber<? super CustomerBean> subscriber) {
								if (conversation != null) {
									// A null or empty target id becomes an empty string, which
									// lacks the customer prefix and so takes the visitor branch
									// below.
									String customerId = StringUtils.isEmpty(conversation.getTargetId()) ? ""
											: conversation.getTargetId();

									// Only prefixed ids are looked up: the prefix is removed, the
									// rest is parsed to an int, and the current guider id is
									// passed along with the request.
									if (customerId.contains(RongConstants.CUSTOMER_PREFIX)) {
										//查询客户信息
										ShopSupportApi.getInstance().getCustomerInfo(NumberUtils.toInt(customerId.contains(RongConstants.CUSTOMER_PREFIX) ? customerId.replace(RongConstants.CUSTOMER_PREFIX, "") : customerId),
												new ApiCallback(context, false, false) {
													@Override
													public void onResult(JsonResponse response) throws Exception {
														CustomerBean customerBean = JsonUtils.getInstance().fromJson(response.getResult(), CustomerBean.class);
														subscriber.onNext(fillConversationInfo(customerBean, conversation));
														subscriber.onCompleted();
													}

													// A customer the server does not know is left out
													// like a failed lookup, so the chain moves on.
													@Override
													public void onError(JsonResponse response) {
														super.onError(response);
														subscriber.onNext(null);
														subscriber.onCompleted();
													}

													@Override
													public void onError(int errorCode) {
														// Failures reported as a code are handled the same
														// way as a server error, but without calling the
														// superclass handler.
														subscriber.onNext(null);
														subscriber.onCompleted();
													}
												}, String.valueOf(AppConfig.UserSession.getGuiderId()));
									} else {
										CustomerBean customerBean = new CustomerBean();
										// Visitors get a name from the first 8 characters of their
										// id, so target id "a1b2c3d4e5" gives "游客a1b2c3d4"; ids
										// shorter than 8 characters get the bare label.
										if (customerId.length() >= 8) {
											customerBean.setNickName("游客" + customerId.substring(0, 8));
										} else {
											customerBean.setNickName("游客");
										}
										subscriber.onNext(fillConversationInfo(customerBean, conversation));
										subscriber.onCompleted();
									}
								}
							}
						});
					}


				}).compose(RequestTransformers.<CustomerBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
				.subscribe(new Subscriber<CustomerBean>() {
					@Override
					public void onNext(CustomerBean customerBean) {
						addCustomer(customerBean);
					}

					@Override
					public void onCompleted() {
						// Runs once after every conversation has been handled, and the view gets
						// the list with failed lookups already filtered out.
						getView().showCustomers(customers);
					}

					@Override
					public void onError(Throwable e) {
						// On an error the view is only told that loading ended, and rows gathered
						// so far are not shown.
						getView().onLoadFinished();
					}

					// Null beans from failed lookups arrive here and are dropped rather than
					// added.
					private void addCustomer(CustomerBean logisticsBean) {
						if (logisticsBean != null) {
							customers.add(logisticsBean);
						}
					}
				});
	}

	/**
	 * Fills the preview text, chat time, customer id and unread count of the given bean from the
	 * conversation and returns the same bean. The switch keys on the object name, and each cast
	 * assumes the latest message is of the matching class, otherwise it throws ClassCastException.
	 */
	private CustomerBean fillConversationInfo(CustomerBean customerBean, Conversation conversation) {
		MessageContent messageContent = conversation.getLatestMessage();
		// A missing latest message gets the empty placeholder first. Most switch cases below
		// overwrite it, but the text case keeps it when the cast message is null.
		if (messageContent == null) {
			customerBean.setLastContent("暂无消息");
		}

		if (conversation != null) {
			switch (conversation.getObjectName()) {
				case "RC:TxtMsg":
					TextMessage textMessage = (TextMessage) messageContent;
					if (textMessage != null) {
						customerBean.setLastContent(StringUtils.isEmpty(textMessage.getContent()) ? "暂无消息" : textMessage.getContent());
					}
					break;
				case "RC:ImgMsg":
					customerBean.setLastContent("[图片]");
					break;
				case "RC:VcMsg":
					customerBean.setLastContent("[语音]");
					break;
				case "RC:SightMsg":
					customerBean.setLastContent("[视频]");
					break;
				case "RC:LBSMsg":
				case "RC:RLStart":
				case "RC:InfoNtf":
					customerBean.setLastContent("[位置]");
					break;
				case "RC:FileMsg":
					customerBean.setLastContent("[文件]");
					break;
				//自定义类型
				case "UC:ItemMessage":
					CustomizeGoodsMsg customizeGoodsMsg = (CustomizeGoodsMsg) messageContent;
					if (customizeGoodsMsg != null) {
						// A goods message shows its title, or the bracketed label when the title
						// is empty or the message is null.
						customerBean.setLastContent(StringUtils.isEmpty(customizeGoodsMsg.getTitle()) ? "[商品]" : customizeGoodsMsg.getTitle());
					} else {
						customerBean.setLastContent("[商品]");
					}

					break;
				case "UC:BlackCardMessage":
					CustomizePaidMemberInvitationMsg customizePaidMemberInvitationMsg = (CustomizePaidMemberInvitationMsg) messageContent;
					if (customizePaidMemberInvitationMsg != null) {
						customerBean.setLastContent(StringUtils.isEmpty(customizePaidMemberInvitationMsg.getTitle()) ? "[会员邀请]" : customizePaidMemberInvitationMsg.getTitle());
					} else {
						customerBean.setLastContent("[会员邀请]");
					}

					break;
				case "UC:CouponMessage":
					CustomizeVoucherMsg customizeVoucherMsg = (CustomizeVoucherMsg) messageContent;
					if (customizeVoucherMsg != null) {
						// Coupon example: a coupon name "Gift" yields "送您一张Gift，快去看看吧~"; without a
						// name the generic wording is used.
						customerBean.setLastContent(StringUtils.isEmpty(customizeVoucherMsg.getCouponName()) ? "送您一张券，快去看看吧~" : String.format("送您一张%s，快去看看吧~", customizeVoucherMsg.getCouponName()));
					} else {
						customerBean.setLastContent("送您一张券，快去看看吧~");
					}
					break;
				case "UC:ArticleMessage":
					CustomizeInfoMsg customizeInfoMsg = (CustomizeInfoMsg) messageContent;
					if (customizeInfoMsg != null) {
						customerBean.setLastContent(StringUtils.isEmpty(customizeInfoMsg.getTitle()) ? "[资讯]" : customizeInfoMsg.getTitle());
					} else {
						customerBean.setLastContent("[资讯]");
					}
					break;

				// Any other object name, including unlisted custom types, resets the preview to
				// the placeholder.
				default:
					customerBean.setLastContent("暂无消息");
					break;
			}

			String conversationGuiderId = "";
			// Chat time is set only when there is a latest message; otherwise the bean keeps
			// whatever time it already had.
			if (messageContent != null) {
				// The guider prefix is stripped from the sender id before it is compared with the
				// logged-in guider id.
				conversationGuiderId = messageContent.getUserInfo() != null && !StringUtils.isEmpty(messageContent.getUserInfo().getUserId()) ? conversation.getLatestMessage().getUserInfo().getUserId() : "";
				String guiderId = conversationGuiderId.replace(RongConstants.GUIDER_PREFIX, "");
				// When the latest sender is the logged-in guider the sent time is used, otherwise
				// the received time, both formatted by DateUtils.formatTime.
				if (TextUtils.equals(guiderId, String.valueOf(AppConfig.UserSession.getGuiderId()))) {
					//取发送时间
					customerBean.setChatTime(StringUtils.isEmpty("" + conversation.getSentTime()) ? "" : DateUtils.formatTime(conversation.getSentTime()));
				} else {
					//取接收时间
					customerBean.setChatTime(StringUtils.isEmpty("" + conversation.getReceivedTime()) ? "" : DateUtils.formatTime(conversation.getReceivedTime()));
				}
			}

			customerBean.setCustomerId(StringUtils.isEmpty(conversation.getTargetId()) ? "" : conversation.getTargetId());
			// The unread count is stored as text, so 0 unread becomes "0".
			customerBean.setUnReadCount(String.valueOf(conversation.getUnreadMessageCount()));
		}

		return customerBean;

	}
}
