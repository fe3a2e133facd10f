/*
 * Binds each post into the item_daren_dynamic_new row for a BaseQuickAdapter list; convert simply
 * delegates to bindData. The avatar and name come from the current guider held in AppConfig, not
 * from the post, so every row shows the same author. The post's dynamic type decides the media:
 * type 2 shows a picture grid and a comment count, and any other type shows a single cover image.
 * Child click listeners are registered so the owning screen receives taps through the adapter's
 * item-child click callback.
 */
package app.valrelin.view.guiderTalking;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class GuiderTalkingDynamicAdapter extends BaseQuickAdapter<GuiderTalkingDynamicBean.DynamicInfoBean, BaseViewHolder> {
    private Context context;

    public GuiderTalkingDynamicAdapter(Context context) {
        super(R.layout.item_daren_dynamic_new);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuiderTalkingDynamicBean.DynamicInfoBean item) {
        bindData(helper, item);
    }

    protected void bindData(BaseViewHolder holder, GuiderTalkingDynamicBean.DynamicInfoBean bean) {
        //动态头像 
        ImageView iv_item_guide = (ImageView) holder.getView(R.id.iv_item_guide);
        //动态人名称 
        TextView tv_item_guide_name = (TextView) holder.getView(R.id.tv_item_guide_name);
        //置顶状态 
        TextView tv_item_guide_top = (TextView) holder.getView(R.id.tv_item_guide_top);
        TextView tv_item_guide_created = (TextView) holder.getView(R.id.tv_item_guide_created);
        //动态标题 
        TextView tv_item_guide_title = (TextView) holder.getView(R.id.tv_item_guide_title);
        //图片的容器 
        GuideTalkingPicView gtpv_guide_view = (GuideTalkingPicView) holder.getView(R.id.gtpv_guide_view);
        //点赞数量 
        TextView tv_item_guide_praise = (TextView) holder.getView(R.id.tv_item_guide_praise);
        //预览数量 
        TextView tv_item_guide_preview = (TextView) holder.getView(R.id.tv_item_guide_preview);
        //评论数量
        TextView tv_item_guide_comment = (TextView)holder.getView(R.id.tv_item_guide_comment);
        // The frame and image used for the single cover when the post is not type 2.
        FrameLayout fl_guide_video = (FrameLayout) holder.getView(R.id.fl_guide_video);
        ImageView iv_guide_video = (ImageView) holder.getView(R.id.iv_guide_video);

        // The avatar is read from global guider settings on every bind, not from the bean.
        ImageLoader2.getInstance().displayAvatar(AppConfig.getGuiderInfo().getGuiderLogo(), R.drawable.img_default_guider, iv_item_guide);

        // The nickname is preferred, and the real name is shown when the nickname is empty.
        StringUtils.setText(tv_item_guide_name, StringUtils.isEmpty(AppConfig.getGuiderInfo().getGuiderNick()) ? AppConfig.getGuiderInfo().getGuiderRealName() : AppConfig.getGuiderInfo().getGuiderNick());

        // The top badge shows only when isTop converts to the integer 1; any other value hides it.
        tv_item_guide_top.setVisibility(NumberUtils.toInt(bean.getIsTop()) == 1 ? View.VISIBLE : View.GONE);
        //动态标题 
        String topicTitle = bean.getDynamicTitle();
        // An empty title becomes "". A title of 65 or more characters is cut to its first 65 and
        // gets "..." appended, so a 70-character title shows as 68 characters. A title of exactly
        // 65 characters also gets the ellipsis.
        if (StringUtils.isEmpty(topicTitle))
            topicTitle = "";
        else if (topicTitle.length() >= 65)
            topicTitle = topicTitle.substring(0, 65) + "...";
        // The preview count is shown as given. The creation date keeps only the first 10
        // characters of created, or "" when created is empty.
        StringUtils.setText(tv_item_guide_title, topicTitle);
        //预览数量 
        StringUtils.setText(tv_item_guide_preview, bean.getViewCount());
        //动态创建时间显示 
        StringUtils.setText(tv_item_guide_created, StringUtils.isEmpty(bean.getCreated()) ? "" : bean.getCreated().substring(0, 10));
        // A comment total of zero shows the fixed label "评论" instead of the number; otherwise the
        // count is shown as text.
        StringUtils.setText(tv_item_guide_comment, bean.getCommentTotal() == 0 ? "评论" : bean.getCommentTotal()+"");
        //点赞数据显示 
        StringUtils.setText(tv_item_guide_praise, bean.getPraiseNum() + "");
        // The type is converted three times with the same rule. Type 2 shows the picture grid and
        // the comment count and hides the video frame, and any other value does the reverse.
        gtpv_guide_view.setVisibility(NumberUtils.toInt(bean.getDynamicTypes()) == 2 ? View.VISIBLE : View.GONE);
        fl_guide_video.setVisibility(NumberUtils.toInt(bean.getDynamicTypes()) == 2 ? View.GONE : View.VISIBLE);
        tv_item_guide_comment.setVisibility(NumberUtils.toInt(bean.getDynamicTypes()) == 2 ? View.VISIBLE : View.GONE);
        if (NumberUtils.toInt(bean.getDynamicTypes()) == 2) {
            // The grid view receives the whole bean and does its own picture layout.
            gtpv_guide_view.setData(bean);
        } else {
            // Loads the first picture's URL, resized to the screen width, as the cover. An empty
            // picture list passes "" instead. The same drawable serves as both placeholder and
            // error image, and dontAnimate turns off the loading transition on recycled rows.
            com.bumptech.glide.Glide.with(context).load(ImageUrlHelper.getResizedUrl(context, !CollectionUtils.isEmpty(bean.getPicUrlList()) ? bean.getPicUrlList().get(0).getUrl() : "", ScreenUtils.getScreenWidth(context))).placeholder(R.drawable.list_loading_goods2).error(R.drawable.list_loading_goods2).dontAnimate().into(iv_guide_video);
        }

        // These child ids are reported through the adapter's item-child click callback; taps on
        // other views in the row are not.
        holder.addOnClickListener(R.id.tv_item_guide_preview).addOnClickListener(R.id.tv_item_guide_praise).addOnClickListener(R.id.iv_item_guide_share)
                .addOnClickListener(R.id.ll_item_guide_content).addOnClickListener(R.id.tv_item_guide_comment).addOnClickListener(R.id.iv_item_guide_menu).addOnClickListener(R.id.gtpv_guide_view)
                .addOnClickListener(R.id.ll_item_guide_content);
    }

}
