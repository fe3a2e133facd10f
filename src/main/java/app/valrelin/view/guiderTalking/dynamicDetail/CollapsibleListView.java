/*
 * Shows the replies under one comment as a list that starts with at most two rows and a text
 * toggle that reveals the rest. setData fills the shared visibleReplies list from the full replies
 * and picks the starting state. ReplyAdapter renders that same list object, so toggle only clears
 * and refills it and then calls notifyDataSetChanged. Each row is a spannable "name : content"
 * line: the name part opens the author's profile, and the rest broadcasts a delete or reply
 * intent. setData must run before any tap, because toggle and both spans read the context and
 * replies it stores.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.CommentReplyBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;

import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 可折叠的listview
 *
 */
public class CollapsibleListView extends LinearLayout implements OnClickListener {

	/**
	 * Full reply list from the last setData; toggle refills visibleReplies from it on every tap.
	 */
	private List<CommentReplyBean> replies;
	private ReplyAdapter adapter;
	private Context context;
	private TextView toggleView;
	private String collapseText = "收起";
	/**
	 * Toggle labels; setData overwrites expandText with the count, e.g. replyCount 5 gives
	 * "显示全部5条回复".
	 */
	private String expandText = "显示全部";
	/**
	 * The exact list object the adapter renders; it is only cleared and refilled, never replaced,
	 * so notifyDataSetChanged picks up each change.
	 */
	private CopyOnWriteArrayList<CommentReplyBean> visibleReplies = new CopyOnWriteArrayList<>();
	private static final int MAX_VISIBLE_REPLIES = 2;
	private static final int STATE_NONE = 0;
	private static final int STATE_COLLAPSED = 1;
	private static final int STATE_EXPANDED = 2;
	private ExactlyListView listView;
	/**
	 * -1 until setData runs; then STATE_NONE when no toggle is shown, otherwise it flips between
	 * STATE_COLLAPSED and STATE_EXPANDED on each tap.
	 */
	private int toggleState = -1;
	/**
	 * Total reply count supplied by the caller, which can be larger than replies.size(); it drives
	 * the threshold and the label in setData.
	 */
	private int replyCount;

	public CollapsibleListView(Context context) {
		this(context, null);
	}

	public CollapsibleListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflates the layout with this view as the root, so the returned view is this layout
		// itself and the padding below applies to it.
		View view = inflate(context, R.layout.collapsible_listview, this);
		view.setPadding(0, -1, 0, 0);
		listView = ((ExactlyListView) view.findViewById(R.id.collapsible_list_view));
		toggleView = (TextView)view.findViewById(R.id.desc_op_tv);
		// This view handles taps on the toggle text and forwards them to toggle().
		toggleView.setOnClickListener(this);
	}

	/**
	 * parentPosition is the index of the owning comment in the outer list; every reply span
	 * carries it into its broadcast.
	 */
	public void setData(int replyCount, List<CommentReplyBean> replies,Context context,int parentPosition){
		this.replies = replies;
		this.context = context;
		this.replyCount = replyCount;
		 
		// Clearing first keeps rows from a previous call out of the new list.
		visibleReplies.clear();

		// With two or fewer replies in total, all are shown and the toggle is hidden; from three
		// up, e.g. replyCount 5, only the first two show and the label offers all five.
		if(replyCount<2+1){
			toggleView.setVisibility(GONE);
			visibleReplies.addAll(replies);
			toggleState  =  STATE_NONE;
		}else{ 
			// At most the first two replies are taken, since replies may hold fewer items than
			// replyCount suggests.
			visibleReplies.addAll(replies.subList(0, Math.min(2, replies.size())));
			toggleState  =  STATE_COLLAPSED;
			toggleView.setVisibility(VISIBLE);
			expandText = "显示全部"+this.replyCount+"条回复";
			toggleView.setText(expandText);
		}
		// A new adapter is built on each call, bound to the shared visibleReplies list.
		adapter = new ReplyAdapter(context,visibleReplies,parentPosition);
		listView.setAdapter(adapter);
	}

	/**
	 * The branch here depends on replies.size(), not replyCount. With two or fewer loaded items,
	 * the toggle is hidden and all items are shown. Otherwise, an expanded list collapses to items
	 * 0 and 1 with the down arrow and expandText. Any other state expands to all items with the up
	 * arrow and collapseText.
	 */
	private void toggle() {
		visibleReplies.clear();  
		if(replies.size()<=2){
			toggleState  =  STATE_NONE;
			toggleView.setVisibility(GONE);
			visibleReplies.addAll(replies);
			adapter.notifyDataSetChanged();
		}else{
			toggleView.setVisibility(VISIBLE);

			if(toggleState==STATE_EXPANDED){
				toggleView.setText(expandText);

				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
				toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置图片位置，左上右下
				toggleView.setCompoundDrawablePadding(8);
				toggleState   = STATE_COLLAPSED;
				visibleReplies.addAll(replies.subList(0, 2));
			}else{ 
				toggleView.setText(collapseText);
				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_up_yel);
				toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置图片位置，左上右下
				toggleView.setCompoundDrawablePadding(8);
				toggleState   = STATE_EXPANDED;
				visibleReplies.addAll(replies);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Renders visibleReplies by index, and getItem and getItemId return null and 0. The position
	 * field is the parent comment index, separate from the row position passed to getView.
	 */
	class ReplyAdapter extends BaseAdapter {
		private List<CommentReplyBean> replies;
		private Context context;
		private int position;
		public ReplyAdapter(Context context, List<CommentReplyBean> replies,int position) {
			this.context = context;
			this.replies = replies;
			this.position = position;
		}

		@Override
		public int getCount() {
			return replies.size(); 
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
			}
			EmojiconTextView contentTv = ViewFinder.get(convertView, R.id.item_reply_content_tv);
			contentTv.setUseSystemDefault(false);
			// LinkMovementMethod routes taps inside the text to the ClickableSpans set below.
			contentTv.setMovementMethod(LinkMovementMethod.getInstance());
			CommentReplyBean reply = replies.get(position);
			if(reply!=null){
				// Example: fromName "Ann" and content "hi" give "Ann : hi". The name span covers
				// [0,3) and the reply span covers [3,8), so the separator belongs to the reply
				// part.
				String desc = (reply.getFromName() + " : " + reply.getReplyContent());
				SpannableString spStr = new SpannableString(desc);
				UserNameSpan nameSpan = new UserNameSpan(reply);
				spStr.setSpan(nameSpan, 0, reply.getFromName().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ReplyClickSpan clickSpan = new ReplyClickSpan(reply,this.position,position);
				spStr.setSpan(clickSpan, reply.getFromName().trim().length(), desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				contentTv.setText(spStr);
			}
			return convertView;
		}
	}

	/**
	 * Tap on the reply text. It broadcasts ACTION_DELETE_DYNAMIC_REPLY when the current guider
	 * wrote the reply, or ACTION_REPLY_DYNAMIC when the reply was addressed to them. Both
	 * positions and the reply go along as extras, sent through the context stored by setData.
	 */
	class ReplyClickSpan extends ClickableSpan implements OnClickListener {
		private int parentPosition;
		private int replyPosition;
		private CommentReplyBean reply;

		public ReplyClickSpan(CommentReplyBean reply,int parentPosition,int replyPosition) {
			this.reply = reply;
			this.parentPosition = parentPosition;
			this.replyPosition = replyPosition;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Replaces the default link styling with a fixed colour from the hex string and no
			// underline.
			ds.setColor(Color.parseColor("#999999"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			if (AppConfig.guider.getGuiderId() == reply.getFromId()) {
				intent.setAction(AppConstants.ACTION_DELETE_DYNAMIC_REPLY);
			} else if (AppConfig.guider.getGuiderId() == reply.getToId()) {
				intent.setAction(AppConstants.ACTION_REPLY_DYNAMIC);
			} 
			intent.putExtra("parentPosition", parentPosition);
			intent.putExtra("replyPosition", replyPosition);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("model", reply);
			context.sendBroadcast(intent);
		}
	} 

	/**
	 * Tap on the author name opens that user's customer profile, unless the author is the current
	 * guider.
	 */
	class UserNameSpan extends ClickableSpan implements OnClickListener {

		private CommentReplyBean reply;
		public UserNameSpan(CommentReplyBean reply) {
			this.reply = reply;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(Color.parseColor("#666666")); //颜色
			ds.setUnderlineText(false);   //去掉下划线
		}
		@Override
		public void onClick(View widget) {
			if(reply.getFromId() == AppConfig.guider.getGuiderId())
				return;
			AppNavigator.openCustomerInfo(context,reply.getFromId(),reply.getFromName() );
		}
	}
	@Override
	public void onClick(View v) {
		toggle();
	}
}
