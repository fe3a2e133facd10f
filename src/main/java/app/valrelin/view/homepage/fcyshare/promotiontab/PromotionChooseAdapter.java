/*
 * Binds the rows of a promotion-sharing list, where each row is a goods, news, video or
 * guide-talking item rendered from a ChooseShareBean. The multi-type adapter picks a layout for
 * each item type, and convert passes each holder to bindItem. bindItem switches on the holder's
 * view type to one binder, which fills in logos, names, titles, images, tips and the row of
 * sharing guiders' avatars. Goods rows turn price and commission into styled text through
 * formatPrice and formatCommission, which share one lazily built DecimalFormat. Every binder
 * registers its share button as a child click, so taps reach the child-click listener set on this
 * adapter.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.javabean.homepage.ShareMainHomeBean;
import app.valrelin.view.guiderTalking.GuideTalkingPicView;
import app.valrelin.view.homepage.fcyshare.ShareGuiderLogoView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.gilde.GlideCircleTransform;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import static app.valrelin.view.homepage.fcyshare.promotiontab.PromotionItemType.TYPE_GOODS;
import static app.valrelin.view.homepage.fcyshare.promotiontab.PromotionItemType.TYPE_GUIDE_TALKING;
import static app.valrelin.view.homepage.fcyshare.promotiontab.PromotionItemType.TYPE_NEWS;
import static app.valrelin.view.homepage.fcyshare.promotiontab.PromotionItemType.TYPE_VIDEO;

/**
 * Items are expected to carry one of the four PromotionItemType values; bindItem leaves a row of
 * any other type unbound.
 */
public class PromotionChooseAdapter extends BaseMultiItemQuickAdapter<ShareMainHomeBean.ChooseShareBean, BaseViewHolder> {

    /**
     * 78dp is converted to pixels once, at class load, and used as both sides of the resized goods
     * image request.
     */
    private static final int logoSize = com.blankj.utilcode.util.SizeUtils.dp2px(78.0F);
    /**
     * Computed once at class load from the screen width at that moment. On a 1080px-wide screen
     * the width is 1080*260/360 = 780 and the height is 780*197/263 = 584 after integer division;
     * this sizes the news image request.
     */
    private static final int imageWidth = (ScreenUtils.getScreenWidth() * 260) / 360, imageHeight = imageWidth * 197 / 263;

    /**
     * Created on first use by formatNumber and then reused for every price and commission this
     * adapter formats.
     */
    private DecimalFormat numberFormat;

    /**
     * Registers one layout per item type, and BaseMultiItemQuickAdapter inflates the layout that
     * matches each item's type. A new type needs both a layout here and a case in bindItem.
     */
    PromotionChooseAdapter(List data) {
        super(data);
        addItemType(TYPE_GOODS, R.layout.item_promotion_choose_goods);
        addItemType(TYPE_NEWS, R.layout.item_promotion_choose_news);
        addItemType(TYPE_VIDEO, R.layout.item_promotion_video);
        addItemType(TYPE_GUIDE_TALKING, R.layout.item_promotion_guide_talking);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareMainHomeBean.ChooseShareBean o) {
        bindItem(helper, o);
    }

    /**
     * The holder's view type is the one chosen when its layout was inflated, so it matches the
     * item's type. An unknown type falls through the switch and leaves the row as inflated.
     */
    protected void bindItem(BaseViewHolder holder, final ShareMainHomeBean.ChooseShareBean item) {
        switch (holder.getItemViewType()) {
            case TYPE_GOODS:
                bindGoodsItem(holder, item);
                break;
            case TYPE_NEWS:
                bindNewsItem(holder, item);
                break;
            case TYPE_VIDEO:
                bindVideoItem(holder, item);
                break;
            case TYPE_GUIDE_TALKING:
                bindGuideTalkingItem(holder, item);
                break;
        }
    }

    private void bindGoodsItem(BaseViewHolder holder, final ShareMainHomeBean.ChooseShareBean item) {
        // setGone shows the view when its flag is true. The divider is therefore hidden only on
        // the first data row, whose layout position equals the header count, and shown on every
        // row after it.
        holder.setGone(R.id.item_promotion_choose_goods_split_view, holder.getLayoutPosition() != getHeaderLayoutCount());

        // 加载官方店铺LOGO
        ImageView bizLogoIv = holder.getView(R.id.item_promotion_choose_goods_biz_logo_iv);
        // An empty shop logo falls back to the guider's app logo. The image is drawn through a
        // circular transform, and both the source and the transformed result go to the disk cache.
        Glide.with(mContext)
                .load(valueOrDefault(item.getTmallShopLogo(), AppConfig.getGuider().getAppLogo()))
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(mContext, 1, android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_E5E5E5))})
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(bizLogoIv);

        // 加载官方店铺名称
        holder.setText(R.id.item_promotion_choose_goods_biz_name_tv, valueOrDefault(item.getTmallShopName(), AppConfig.getGuider().getAppName()));

        // 显示卖点标签
        TextView salePointTv = holder.getView(R.id.item_promotion_choose_goods_sale_point_tv);
        // An empty sell-point text hides the label instead of leaving a blank one. The else branch
        // must set VISIBLE again because a holder may be recycled from a row that hid it.
        if (StringUtils.isEmpty(item.getSellPointTips())) {
            salePointTv.setVisibility(View.GONE);
        } else {
            salePointTv.setVisibility(View.VISIBLE);
            salePointTv.setText(item.getSellPointTips());
        }

        // 加载商品图片
        String image = ImageUrlHelper.getResizedImageUrl(mContext, item.getPicUrl(), logoSize, logoSize, true);
        // The goods picture is requested at logoSize by logoSize pixels, and a placeholder
        // drawable is passed along with the image view.
        ImageView imageIv = holder.getView(R.id.item_promotion_choose_goods_iv);
        ImageLoader2.getInstance().displayWithPlaceholder(image, R.drawable.ic_defaule_no_pic, imageIv);

        // 显示商品标题
        holder.setText(R.id.item_promotion_choose_goods_name_tv, item.getTitle());

        // 有会员价标签时显示标签，否则显示价格和佣金
        if (!StringUtils.isEmpty(item.getMemberPriceLabel())) {
            // With a member price label, the price text is hidden and the earnings view shows the
            // label in the main color in place of a commission.
            holder.setGone(R.id.item_promotion_choose_goods_price_tv, false)
                    .setGone(R.id.item_promotion_choose_goods_earn_money_tv, true);
            holder.setText(R.id.item_promotion_choose_goods_earn_money_tv, item.getMemberPriceLabel())
                    .setTextColor(R.id.item_promotion_choose_goods_earn_money_tv, ResourceUtils.getColor(R.color.main_color));
        } else {
            // Without a label both views are shown: the member price through formatPrice and the
            // commission through formatCommission.
            holder.setGone(R.id.item_promotion_choose_goods_price_tv, true)
                    .setGone(R.id.item_promotion_choose_goods_earn_money_tv, true);
            holder.setText(R.id.item_promotion_choose_goods_price_tv, formatPrice(item.getMemberPrice()))
                    .setText(R.id.item_promotion_choose_goods_earn_money_tv, formatCommission(item.getCommission()));
        }

        // 显示带货导购列表
        ShareGuiderLogoView shareGuiderLogoView = holder.getView(R.id.item_promotion_choose_goods_forward_avatars_view);
        // Collects one logo URL per sharing guider, in list order, for the avatar row.
        List<String> guiderLogoList = new ArrayList<>();
        // Like the other item types, this loop checks getShareList for null or empty
        // first. A null list leaves the logo list empty.
        if (!CollectionUtils.isEmpty(item.getShareList())) {
            for (ShareMainHomeBean.ChooseShareBean.GuiderLogoBean guiderLogoBean : item.getShareList()) {
                guiderLogoList.add(guiderLogoBean.getGuiderLogoUrl());
            }
        }
        shareGuiderLogoView.showGuiderLogos(guiderLogoList, item.getShareTips());
        // Registering the share button as a child click hands this row's share tap to the
        // adapter's child-click listener.
        holder.addOnClickListener(R.id.item_promotion_choose_goods_share_tv);
    }

    /**
     * Turns a price string into "¥<int>.<frac> /", with the integer part at 12dp and the digits
     * after the point at 9dp. For "12.50", formatNumber gives "12.5", so the split yields "12" and
     * "5".
     */
    private CharSequence formatPrice(String price) {
        String fmtStr = formatNumber(NumberUtils.toDouble(price));
        // The separator comes from the default locale's NumberFormat, so the split runs only where
        // that locale writes "." for decimals. Whole numbers such as 12.0 print as "12" and also
        // take the plain branch.
        if (fmtStr.contains(".")) {
            String[] headTail = fmtStr.split("\\.");
            return new SpanUtils()
                    .append("¥").setFontSize(12, true)
                    .append(headTail[0]).setFontSize(12, true)
                    .append(".").append(headTail[1]).setFontSize(9, true)
                    .append(" /").setFontSize(12, true)
                    .create();
        } else {
            // Example: price "8" formats as "8", giving the unstyled string "¥8 /".
            return String.format("%s%s /", "¥", fmtStr);
        }
    }

    /**
     * Builds the earnings text "赚<amount>元" in the FE3C60 color, with the digits after the point
     * one size smaller (13dp against 15dp).
     */
    private CharSequence formatCommission(String commission) {
        double value = NumberUtils.toDouble(commission);
        // A zero commission shows the fixed no-commission text instead of "赚0元".
        if (value == 0) {
            return "暂无佣金";
        }
        String fmtStr = formatNumber(value);
        // Example: "3.5" splits into "3" and "5" and renders as "赚3.5元"; "5" has no point and goes
        // to the else branch, rendering "赚5元" entirely at 15dp.
        if (fmtStr.contains(".")) {
            String[] headTail = fmtStr.split("\\.");
            return new SpanUtils()
                    .append("赚").setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(15, true)
                    .append(headTail[0]).setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(15, true)
                    .append(".").setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).append(headTail[1]).setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(13, true)
                    .append("元").setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(15, true)
                    .create();
        } else {
            return new SpanUtils()
                    .append("赚").setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(15, true)
                    .append(fmtStr).setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(15, true)
                    .append("元").setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FE3C60)).setFontSize(15, true)
                    .create();
        }
    }

    private void bindNewsItem(BaseViewHolder holder, final ShareMainHomeBean.ChooseShareBean item) {
        // Same divider rule as goods rows, applied to the news layout's divider.
        holder.setGone(R.id.item_promotion_choose_news_split_view, holder.getLayoutPosition() != getHeaderLayoutCount());

        // 加载官方店铺LOGO
        ImageView bizLogoIv = holder.getView(R.id.item_promotion_choose_news_biz_logo_iv);
        Glide.with(mContext)
                .load(valueOrDefault(item.getTmallShopLogo(), AppConfig.getGuider().getAppLogo()))
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(mContext, 1, android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_E5E5E5))})
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(bizLogoIv);

        // 加载官方店铺名称
        holder.setText(R.id.item_promotion_choose_news_biz_name_tv, valueOrDefault(item.getTmallShopName(), AppConfig.getGuider().getAppName()));

        // 加载新闻图片
        String image = ImageUrlHelper.getResizedImageUrl(mContext, item.getPicUrl(), imageWidth, imageHeight, true);
        // The news picture URL is resized to imageWidth by imageHeight, the size derived from the
        // screen width at class load.
        ImageView imageIv = holder.getView(R.id.item_promotion_choose_news_pic_iv);
        ImageLoader2.getInstance().displayImage(image, imageIv);

        // 显示新闻标题
        holder.setText(R.id.item_promotion_choose_news_title_tv, item.getTitle());

        // 显示包含XX件好货推荐
        TextView tipTv = holder.getView(R.id.item_promotion_choose_news_tip_tv);
        // An item count of zero hides the tip. Any other value, such as "3", is formatted into the
        // include_n_ref_goods string as 3.
        int goodsNumber = NumberUtils.toInt(item.getItemNum());
        if (goodsNumber == 0) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(String.format(mContext.getString(R.string.include_n_ref_goods), goodsNumber));
        }

        // 显示带货导购列表
        ShareGuiderLogoView guiderListView = holder.getView(R.id.item_promotion_choose_news_forward_avatars_view);
        List<String> guiderLogoList = new ArrayList<>();
        List<ShareMainHomeBean.ChooseShareBean.GuiderLogoBean> guiderLogoBeanList = item.getShareList();
        if (!CollectionUtils.isEmpty(guiderLogoBeanList)) {
            for (ShareMainHomeBean.ChooseShareBean.GuiderLogoBean guiderLogoBean : guiderLogoBeanList) {
                guiderLogoList.add(guiderLogoBean.getGuiderLogoUrl());
            }
        }
        guiderListView.showGuiderLogos(guiderLogoList, item.getShareTips());
        holder.addOnClickListener(R.id.item_promotion_choose_news_share_tv);
    }

    /**
     * Returns the fallback whenever StringUtils.isEmpty reports the value as empty, so a missing
     * shop name or logo shows the app's own.
     */
    private String valueOrDefault(@Nullable String value, String defaultValue) {
        return StringUtils.isEmpty(value) ? defaultValue : value;
    }

    private String formatNumber(double value) {
        // Built lazily so that the format is created only once, on the first price or commission,
        // and then reused.
        if (numberFormat == null) {
            numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();
            // With grouping off, large amounts print without separators, for example 12345.6 as
            // "12345.6" rather than "12,345.6".
            numberFormat.setGroupingUsed(false);
        }

        return numberFormat.format(value);
    }

    //导购说（帖子动态）分享
    private void bindGuideTalkingItem(BaseViewHolder holder, final ShareMainHomeBean.ChooseShareBean item) {
        // Guide-talking rows reuse the news layout's view ids for divider, logo, name, title, tip
        // and avatars, so item_promotion_guide_talking has to contain those ids as well.
        holder.setGone(R.id.item_promotion_choose_news_split_view, holder.getLayoutPosition() != getHeaderLayoutCount());

        // 加载导购说发布者LOGO
        ImageView bizLogoIv = holder.getView(R.id.item_promotion_choose_news_biz_logo_iv);
        // The publisher logo uses the default guider image as placeholder and on load error, so a
        // failed load still shows an avatar.
        Glide.with(mContext)
                .load(item.getPublisherLogo())
                .placeholder(R.drawable.img_default_guider)
                .error(R.drawable.img_default_guider)
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(mContext, 1, android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_E5E5E5))})
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(bizLogoIv);

        // 加载导购说发布者名称
        holder.setText(R.id.item_promotion_choose_news_biz_name_tv, item.getPublisherNick());

        //导购说标题
        holder.setText(R.id.item_promotion_choose_news_title_tv, item.getTitle());

        //导购说图片列表
        GuideTalkingPicView guideTalkingPicView = holder.getView(R.id.item_promotion_choose_news_title_pv);
        // The picture grid is hidden for a null or empty list, and setData runs only when there
        // are pictures to wrap.
        guideTalkingPicView.setVisibility(CollectionUtils.isEmpty(item.getItemPicUrlList()) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(item.getItemPicUrlList())) {
            guideTalkingPicView.setData(toDynamicInfo(item.getItemPicUrlList()));
        }

        // 显示包含XX件好货推荐
        TextView tipTv = holder.getView(R.id.item_promotion_choose_news_tip_tv);
        int goodsNumber = NumberUtils.toInt(item.getItemNum());
        if (goodsNumber == 0) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(String.format(mContext.getString(R.string.include_n_ref_goods), goodsNumber));
        }

        // 显示带货导购列表
        ShareGuiderLogoView guiderListView = holder.getView(R.id.item_promotion_choose_news_forward_avatars_view);
        List<String> guiderLogoList = new ArrayList<>();
        List<ShareMainHomeBean.ChooseShareBean.GuiderLogoBean> guiderLogoBeanList = item.getShareList();
        if (!CollectionUtils.isEmpty(guiderLogoBeanList)) {
            for (ShareMainHomeBean.ChooseShareBean.GuiderLogoBean guiderLogoBean : guiderLogoBeanList) {
                guiderLogoList.add(guiderLogoBean.getGuiderLogoUrl());
            }
        }
        guiderListView.showGuiderLogos(guiderLogoList, item.getShareTips());
        // The share button uses its own dynamic id rather than the news one, which gives this
        // row's share clicks a distinct view id.
        holder.addOnClickListener(R.id.item_promotion_dynamic_share_tv);
    }

    /**
     * Wraps each URL, in order, in a PicUrlList bean inside a new DynamicInfoBean, the shape that
     * GuideTalkingPicView.setData takes. For example, ["a", "b"] becomes a two-entry list, and
     * every other field of the bean is left unset.
     */
    private GuiderTalkingDynamicBean.DynamicInfoBean toDynamicInfo(List<String> picUrlList) {
        GuiderTalkingDynamicBean.DynamicInfoBean dynamicInfoBean = new GuiderTalkingDynamicBean.DynamicInfoBean();
        GuiderTalkingDynamicBean.PicUrlList picUrl = null;
        List<GuiderTalkingDynamicBean.PicUrlList> picUrlLists = new ArrayList<>();
        for (int i = 0; i < picUrlList.size(); i++) {
            picUrl = new GuiderTalkingDynamicBean.PicUrlList();
            picUrl.setUrl(picUrlList.get(i));
            picUrlLists.add(picUrl);
        }
        dynamicInfoBean.setPicUrlList(picUrlLists);
        return dynamicInfoBean;
    }

    //视频分享
    private void bindVideoItem(BaseViewHolder holder, final ShareMainHomeBean.ChooseShareBean item) {
        // Video rows also share the news ids for divider, logo, name, title and avatars, and add
        // their own cover and share ids.
        holder.setGone(R.id.item_promotion_choose_news_split_view, holder.getLayoutPosition() != getHeaderLayoutCount());

        // 加载发布者LOGO
        ImageView bizLogoIv = holder.getView(R.id.item_promotion_choose_news_biz_logo_iv);
        Glide.with(mContext)
                .load(item.getPublisherLogo())
                .placeholder(R.drawable.img_default_guider)
                .error(R.drawable.img_default_guider)
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(mContext, 1, android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_E5E5E5))})
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(bizLogoIv);

        //发布者名称
        holder.setText(R.id.item_promotion_choose_news_biz_name_tv, item.getPublisherNick());

        // 加载视频封面
        ImageView imageView = holder.getView(R.id.item_promotion_video_title_iv);
        // The cover URL is requested for the full screen width through ImageUrlHelper, with a
        // loading drawable shown as placeholder and on error.
        String pictureImageUrl = ImageUrlHelper.getImageUrl(mContext, item.getPicUrl(), DisplayUtils.getScreenWidth(mContext));
        Glide.with(mContext)
                .load(pictureImageUrl)
                .placeholder(R.drawable.list_loading_goods2)
                .error(R.drawable.list_loading_goods2)
                .dontAnimate()
                .into(imageView);

        // 显示标题
        holder.setText(R.id.item_promotion_choose_news_title_tv, item.getTitle());

        // 显示带货导购列表
        ShareGuiderLogoView guiderListView = holder.getView(R.id.item_promotion_choose_news_forward_avatars_view);
        List<String> guiderLogoList = new ArrayList<>();
        List<ShareMainHomeBean.ChooseShareBean.GuiderLogoBean> guiderLogoBeanList = item.getShareList();
        if (!CollectionUtils.isEmpty(guiderLogoBeanList)) {
            for (ShareMainHomeBean.ChooseShareBean.GuiderLogoBean guiderLogoBean : guiderLogoBeanList) {
                guiderLogoList.add(guiderLogoBean.getGuiderLogoUrl());
            }
        }
        guiderListView.showGuiderLogos(guiderLogoList, item.getShareTips());
        holder.addOnClickListener(R.id.item_promotion_video_share_tv);
    }

}
