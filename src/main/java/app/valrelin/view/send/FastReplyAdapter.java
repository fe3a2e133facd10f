/*
 * Binds each fast-reply item to a row that shows its message text and a remove button whose
 * visibility follows one adapter-wide flag.
 */
package app.valrelin.view.send;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.drag.AppBaseAdapter;
import app.valrelin.model.javabean.send.FastReplyListBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class FastReplyAdapter extends AppBaseAdapter<FastReplyListBean.FastReplyBean, BaseViewHolder> {
    private boolean removable;
    private Context context;
    public FastReplyAdapter(Context ctx) {
        super(R.layout.item_fast_reply);
        this.removable = false;
        this.context = ctx;
    }
    /**
     * Only rows bound after this call pick up the new value, so the caller must notify the adapter
     * before rows already on screen show or hide the remove button.
     */
    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    protected void convert(BaseViewHolder helper, FastReplyListBean.FastReplyBean item) {
        bindFastReply(helper, item);
    }

    protected void bindFastReply(BaseViewHolder helper, FastReplyListBean.FastReplyBean bean) {
        StringUtils.setText((TextView) helper.getView(R.id.fast_reply_message_tv), bean.getFastReplyMessageContent());
        ImageButton ibtnRemove = (ImageButton) helper.getView(R.id.fast_reply_remove_ibt);
        if (removable) {
            ibtnRemove.setVisibility(View.VISIBLE);
        } else {
            ibtnRemove.setVisibility(View.GONE);
        }
        // The click listener is registered on every row, but a GONE button cannot be tapped, so
        // remove clicks reach the adapter's child-click listener only while removable is true.
        helper.addOnClickListener(R.id.fast_reply_remove_ibt);
    }
}
