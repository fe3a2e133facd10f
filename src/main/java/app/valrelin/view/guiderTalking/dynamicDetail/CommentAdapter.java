/*
 * Binds each CommentBean to an item_dynamic_comment row: avatar, nickname, level badge, time,
 * text, picture icon and an optional collapsible reply list. BaseQuickAdapter calls convert for
 * each row it binds, and convert hands off to convertComment. Taps on four child views are
 * registered as child clicks of the row.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.CommentBean;
import app.valrelin.model.javabean.guiderTalking.CommentReplyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * Description：动态评论列表adapter
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    /**
     * Used for the guider alias and passed on to the reply list.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        convertComment(baseViewHolder, commentBean);
    }

    public CommentAdapter(Context context) {
        super(R.layout.item_dynamic_comment);
        this.context = context;
    }

    /**
     * 设置评论item
     *
     * @param baseViewHolder
     */
    protected void convertComment(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        ImageView headerIv = (ImageView) baseViewHolder.getView(R.id.comment_user_header_iv);
        TextView nickTv = (TextView) baseViewHolder.getView(R.id.comment_user_nick_tv);
        TextView updateTimeTv = (TextView) baseViewHolder.getView(R.id.comment_time_tv);
        TextView userLevelTv = (TextView) baseViewHolder.getView(R.id.comment_user_level);
        EmojiconTextView contentTv = (EmojiconTextView) baseViewHolder.getView(R.id.dynamic_comment_content_tv);
        ImageView contentPicIv = (ImageView) baseViewHolder.getView(R.id.dynamic_comment_iv);
        CollapsibleListView collapsibleListView = (CollapsibleListView) baseViewHolder.getView(R.id.dynamic_comment_reply_clv);

        // The avatar loads as a circle with the default customer image as placeholder; an empty
        // name falls back to a fixed anonymous label.
        ImageLoader.getInstance().loadCircle(commentBean.getCommentLogo(), R.drawable.img_default_customer, headerIv);
        if (StringUtils.isEmpty(commentBean.getCommentName())) {
            nickTv.setText("匿名");
        } else {
            nickTv.setText(commentBean.getCommentName());
        }
        // Type 0 shows "Lv." plus vipLevel, or hides the badge when vipLevel is empty; every other
        // type shows the guider alias from AppConfig instead.
        if(commentBean.getCommentType() == 0){//0-普通用户
            if (StringUtils.isEmpty(commentBean.getVipLevel())) {
                userLevelTv.setVisibility(View.GONE);
            } else {
                userLevelTv.setVisibility(View.VISIBLE);
                userLevelTv.setText("Lv."+commentBean.getVipLevel());
            }
        }else{
            userLevelTv.setVisibility(View.VISIBLE);
            userLevelTv.setText(AppConfig.getGuiderAlias(context));
        }
        updateTimeTv.setText(commentBean.getCommentTimeInfo());
        contentTv.setText(commentBean.getCommentContent());
        contentTv.setVisibility(View.VISIBLE);
        // Only type 1 hides the picture icon. Visibility is set on both branches because recycled
        // rows keep the previous row's state.
        if(commentBean.getCommentType() == 1){//导购
            contentPicIv.setVisibility(View.GONE);
        }else{
            contentPicIv.setVisibility(View.VISIBLE);
        }
        contentTv.setUseSystemDefault(true);
        //判断当前是否存在回复列表
        List<CommentReplyBean> replyBeanList = commentBean.getReplyList();
        // Replies are passed with their count, the list, the context and this row's layout
        // position; otherwise the view is hidden, so a recycled row does not show another
        // comment's replies.
        if(!CollectionUtils.isEmpty(replyBeanList)){
            collapsibleListView.setVisibility(View.VISIBLE);
            collapsibleListView.setData(replyBeanList.size(), replyBeanList, context, baseViewHolder.getLayoutPosition());
        }else{
            collapsibleListView.setVisibility(View.GONE);
        }
        // These four ids become child clicks, so taps on the text, picture icon, avatar or
        // nickname go to the adapter's item child click listener instead of the row click.
        baseViewHolder
                .addOnClickListener(R.id.dynamic_comment_content_tv)
                .addOnClickListener(R.id.dynamic_comment_iv)
                .addOnClickListener(R.id.comment_user_header_iv)
                .addOnClickListener(R.id.comment_user_nick_tv);
    }

}
