/*
 * Binds each ArticleInfoBean to one list row: the title, a shortened creation date, an optional
 * cover image, a type tag with its colours and a video icon. The switch on the item type decides
 * what the extra text view shows. For activity articles it shows store names, and for topic and
 * knowledge articles it shows a two-line summary. The constructor fixes the cover height once, and
 * both the view height and the requested image size use it. The two format strings are read on the
 * first bind, and taps on the share button go to the adapter's child click listener.
 */
package app.valrelin.view.homepage.guidernews;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;

public class GuiderNewsAdapter extends BaseQuickAdapter<ArticleInfoBean, BaseViewHolder> {

    private static final String TAG_ACTIVITY = "活动";
    private static final String TAG_TOPIC = "专题";
    private static final String TAG_KNOWLEDGE = "知识";
    private static final String HAS_VIDEO_VALUE = "1";

    /**
     * Set to false once the first bind has read both format strings from resources, so later rows
     * skip the lookup.
     */
    private boolean needsFormatInit = true;
    private String activityTimeFormat;
    private String activityStoreFormat;
    private int coverHeight;

    GuiderNewsAdapter(int layoutResId) {
        super(layoutResId);
        // Cover height is three quarters of the value from ScreenUtils.getScreenWidth() less the SizeUtils.dp2px(20f) margin,
        // computed once for all rows.
        coverHeight = ScreenUtils.getScreenWidth() * 3 / 4 - SizeUtils.dp2px(20f);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfoBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ArticleInfoBean model) {
        // 显示标题
        holder.setText(R.id.item_guider_news_title_tv, model.getTitle());
        // 显示创建时间
        String dateStr = model.getCreated();
        // Only a date of at least 10 characters is shown. It is cut to its first 10 characters and
        // its dashes become dots, so yyyy-MM-dd HH:mm becomes yyyy.MM.dd. A shorter or empty date
        // leaves the text view unchanged.
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 10) {
            String str = model.getCreated().substring(0, 10).replace("-", ".");
            holder.setText(R.id.item_guider_news_date_tv, str);
        }
        View vDottedLine = holder.getView(R.id.v_dotted_line);
        // 显示封面图
        ImageView coverIv = holder.getView(R.id.item_guider_news_cover_iv);
        // The height is set on every bind, so each recycled row gets the shared cover height
        // before any image loads.
        coverIv.getLayoutParams().height = coverHeight;
        // A null or empty picture URL hides the cover.
        if (!TextUtils.isEmpty(model.getPicUrl())) {
            coverIv.setVisibility(View.VISIBLE);
            // The dotted line is visible only when there is no cover, so exactly one of the two
            // shows.
            vDottedLine.setVisibility(View.GONE);
            // The image URL is sized to the same coverHeight used for the view, and img_pic_none
            // is passed to the loader as the placeholder.
            String url = ImageUrlHelper.getResizedUrl(mContext, model.getPicUrl(), coverHeight);
            ImageLoader2.getInstance().displayImage(url, R.drawable.img_pic_none, coverIv);
        } else {
            coverIv.setVisibility(View.GONE);
            vDottedLine.setVisibility(View.VISIBLE);
        }
        // 显示类别标签
        TextView typeTv = holder.getView(R.id.item_guider_news_tag_tv);
        // ここでの活动に関連する(活动时间、活动门店有效店铺)を表示するかどうか
        TextView activityTimeTv = holder.getView(R.id.item_guider_news_activity_time_iv);
        TextView availableStoreTv = holder.getView(R.id.item_guider_news_available_store_tv);
        // Reading the format strings needs mContext, so they are fetched during the first bind and
        // kept for all later rows.
        if (needsFormatInit) {
            activityTimeFormat = mContext.getString(R.string.guider_news_activity_time);
            activityStoreFormat = mContext.getString(R.string.guider_news_activity_store);
            needsFormatInit = false;
        }
        // The cases use the GuiderNewsType constants. A type that matches no case changes none of
        // the type, time or store views.
        switch (model.getItemWikipediaType()) {
            case GuiderNewsType.TYPE_ACTIVITY:
                activityTimeTv.setVisibility(View.VISIBLE);
                // Both times go through formatDate, so each shows as yyyy.MM.dd when it has at
                // least 10 characters and is left as it is otherwise.
                activityTimeTv.setText(String.format(activityTimeFormat,
                        formatDate(model.getActiveStartTime()),
                        formatDate(model.getActiveEndTime())));

                // Store names are forced onto one line because a recycled row may have been left
                // multi-line by a topic or knowledge item.
                availableStoreTv.setSingleLine(true);
                availableStoreTv.setText(String.format(activityStoreFormat, model.getStoreNameList()));

                typeTv.setText(TAG_ACTIVITY);
                typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.shape_rectangle_red));
                typeTv.setBackgroundResource(R.drawable.shape_rectangle_red);
                break;
            case GuiderNewsType.TYPE_NEW:
                activityTimeTv.setVisibility(View.GONE);
                typeTv.setText(TAG_TOPIC);
                //专题内容两行
                availableStoreTv.setSingleLine(false);
                availableStoreTv.setText(model.getSummary());
                availableStoreTv.setMaxLines(2);
                availableStoreTv.setEllipsize(TextUtils.TruncateAt.END);

                typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.shape_rectangle_bule));
                typeTv.setBackgroundResource(R.drawable.shape_rectangle_bule);
                break;
            case GuiderNewsType.TYPE_KNOWLEDGE:
                activityTimeTv.setVisibility(View.GONE);
                typeTv.setText(TAG_KNOWLEDGE);
                availableStoreTv.setText(model.getSummary());
                availableStoreTv.setSingleLine(false);
                availableStoreTv.setMaxLines(2);
                availableStoreTv.setEllipsize(TextUtils.TruncateAt.END);

                typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.shape_rectangle_org));
                typeTv.setBackgroundResource(R.drawable.shape_rectangle_org);
                break;
        }

        ImageView iv_has_video = holder.getView(R.id.iv_has_video);
        // Calling equals on the constant handles a null flag. Only the exact value "1" shows the
        // icon, and any other value hides it.
        if (HAS_VIDEO_VALUE.equals(model.getIsHasVideo())) {
            iv_has_video.setVisibility(View.VISIBLE);
        } else {
            iv_has_video.setVisibility(View.GONE);
        }

        // Share-button taps are not handled here. They are passed to BaseQuickAdapter's child
        // click listener.
        holder.addOnClickListener(R.id.item_guider_news_activity_share_btn);
    }

    private String formatDate(String src) {
        // When src is null, empty or shorter than 10 characters, it is returned unchanged.
        if (!TextUtils.isEmpty(src) && src.length() >= 10) {
            return src.substring(0, 10).replace("-", ".");
        } else {
            return src;
        }
    }
}
