/*
 * Binds each comment or like message from a paged list to one row of the item_comment_message_list
 * layout. The adapter is built with only that layout id, and for each visible row the list calls
 * convert, which hands the row's holder and message to bindPraise. bindPraise looks up the row's
 * views by id and fills them from the message: the avatar and attached picture through the image
 * loader, the name, a membership badge, a like icon, the text and the time. Rows are reused as the
 * list scrolls, so some views are reset before they are filled.
 */
package app.valrelin.view.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.comment.CommentMessageListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class CommentMessageAdapter extends BaseQuickAdapter<CommentMessageListBean.CommentPraise,BaseViewHolder>{

    public CommentMessageAdapter(){
        super(R.layout.item_comment_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMessageListBean.CommentPraise item) {
        bindPraise(helper,item);
    }


    protected void bindPraise(BaseViewHolder helper, CommentMessageListBean.CommentPraise item){
        ImageView user_avatar = helper.getView(R.id.user_avatar);
        TextView nick_name = helper.getView(R.id.nick_name);
        TextView level = helper.getView(R.id.level);
        ImageView message_black_vip = helper.getView(R.id.message_black_vip);
        ImageView like = helper.getView(R.id.like);
        EmojiconTextView comment_content = helper.getView(R.id.comment_content);
        TextView time = helper.getView(R.id.time);
        ImageView customer_logo = helper.getView(R.id.customer_logo);
        //顾客头像
        ImageLoader2.getInstance().loadImage(item.getCustomerLogo(), R.drawable.img_default_customer, user_avatar);
        // The picture is reset to the loading image first so that a reused row never keeps a
        // previous message's picture when this message has no picUrl.
        customer_logo.setImageResource(R.drawable.list_loading_goods);
        if(!StringUtils.isEmpty(item.getPicUrl())){
            ImageLoader2.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods, customer_logo);
        }

        //顾客昵称
        if(!StringUtils.isEmpty(item.getCustomerName())){
            nick_name.setText(item.getCustomerName());
        }
        if(!StringUtils.isEmpty(item.getSvipLabel())){
            //有黑金会员标识
            level.setVisibility(View.GONE);
            message_black_vip.setVisibility(View.VISIBLE);
        }else{
            // A non-zero vipLevel shows as a text badge, e.g. 3 gives "LV.3"; level 0 hides the
            // badge.
            if(StringUtils.isEmpty(item.getVipLevel()+"") || item.getVipLevel() == 0){
                level.setVisibility(View.GONE);
            }else{
                //普通会员等级
                level.setText("LV."+item.getVipLevel());
                level.setVisibility(View.VISIBLE);
            }
            message_black_vip.setVisibility(View.GONE);
        }
        //类型1为赞
        if(StringUtils.isEmpty(item.getMessageType()+"") || item.getMessageType() != 1){
            like.setVisibility(View.GONE);
        }else{
            //赞
            like.setVisibility(View.VISIBLE);
        }
        //评论内容
        if(!StringUtils.isEmpty(item.getTitle())){
            comment_content.setText(item.getTitle());
        }else{
            // The text is cleared rather than left alone so that a reused row never shows another
            // message's content.
            comment_content.setText("");
        }
        //评论时间
        if(!StringUtils.isEmpty(item.getTimeInfo())){
            time.setText(item.getTimeInfo());
        }
    }

}
