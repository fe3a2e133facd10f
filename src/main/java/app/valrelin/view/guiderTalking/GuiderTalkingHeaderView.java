/*
 * Builds and drives the header of the guider talking screen: it inflates one layout, binds the
 * guider's background, logo and nickname, switches the styling of the dynamic and photos tabs,
 * shows a new-message banner, and launches the settings, message and share flows. The constructor
 * runs initViews, so every view field is set before any public method is called. List data passed
 * to showDynamics and showPhotos is handed straight to the injected DynamicListView and
 * ShoppersPhotosView. All clicks go through one listener that switches on the view id. bindGuider
 * stores the H5 base URL in AppConfig, and shareStation later reads it back together with
 * AppConfig.guider.
 */
package app.valrelin.view.guiderTalking;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingAlbumBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.comment.CommentMessageActivity;
import app.valrelin.view.guiderTalking.stationedit.DecorationStationEditActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import moncity.umengcenter.share.PosterShareInfo;

public class GuiderTalkingHeaderView {
    private static final String TAG = "ShoppersCenterHeaderView";
    /**
     * Request codes sent with the settings and message launches so that returned results can be
     * told apart.
     */
    private static final int REQUEST_CODE_SETTINGS = 0;
    private static final int REQUEST_CODE_MESSAGE = 1;

    private GuiderTalkingActivity activity;
    private View rootView;
    private ImageView backgroundView;
    private ImageView guiderPhotoView;
    private TextView guiderNameView;
    private TextView dynamicTabView;
    private TextView photosTabView;
    private View dynamicIndicator;
    private View photosIndicator;

    private View newMessageContainer;
    private TextView newMessageView;

    private DynamicListView dynamicListView;
    private ShoppersPhotosView photosView;

    public GuiderTalkingHeaderView(GuiderTalkingActivity activity, final DynamicListView dynamicListView, final ShoppersPhotosView photosView) {
        this.activity = activity;
        this.dynamicListView = dynamicListView;
        this.photosView = photosView;
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent, so the caller must attach it using getRootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.header_shoppers_said, null);
        }
        guiderPhotoView = rootView.findViewById(R.id.head_shop_guide_photo_riv);
        backgroundView = rootView.findViewById(R.id.head_shop_guide_background_iv);
        // These four views and the new-message text share the same clickListener, which is already
        // set because field initialisers run before the constructor body.
        rootView.findViewById(R.id.head_shop_guide_settings_iv).setOnClickListener(clickListener);
        rootView.findViewById(R.id.head_shop_guide_share_iv).setOnClickListener(clickListener);
        rootView.findViewById(R.id.head_shop_guide_dynamic_rl).setOnClickListener(clickListener);
        rootView.findViewById(R.id.head_shop_guide_photos_rl).setOnClickListener(clickListener);

        guiderNameView = rootView.findViewById(R.id.header_shoppers_guide_name);
        dynamicTabView = rootView.findViewById(R.id.head_shop_guide_dynamic_tv);
        photosTabView = rootView.findViewById(R.id.head_shop_guide_photos_tv);
        newMessageView = rootView.findViewById(R.id.header_shoppers_new_Toast_tv);
        newMessageView.setOnClickListener(clickListener);
        // Gives the new-message text view the filled main-colour style with radius 100.
        ViewStyler.getInstance()
                .applyMainFillStyle(newMessageView, 100);
        dynamicIndicator = rootView.findViewById(R.id.head_shop_guide_dynamic_indicator_view);
        photosIndicator = rootView.findViewById(R.id.head_shop_guide_photos_indicator_view);
        newMessageContainer = rootView.findViewById(R.id.header_shoppers_new_Toast_rl);
    }

    public void bindGuider(MyInfoBean guider) {
        // This must run before any share, because shareStation builds its link from the H5 URL
        // stored here.
        AppConfig.setH5Url(guider.getLdyHtml5Url());
        String guiderBack = guider.getGuiderBack();
        // A non-empty background URL is requested at screen width; otherwise the view falls back
        // to the same red that marks the active tab.
        if (!StringUtils.isEmpty(guiderBack)) {
            String url = ImageUrlHelper.getSizedUrl(activity, guiderBack, ScreenUtils.getScreenWidth(activity));
            ImageLoader2.getInstance().displayImage(url, backgroundView);
        } else {
            backgroundView.setBackgroundColor(Color.parseColor("#f25d56"));
        }
        // The logo comes from AppConfig.guider rather than from the argument, and it is drawn as a
        // round image.
        if (!StringUtils.isEmpty(AppConfig.guider.getGuiderLogo())) {
            ImageLoader2.getInstance().displayRoundImage(AppConfig.guider.getGuiderLogo(),guiderPhotoView);
        }
        StringUtils.setText(guiderNameView, guider.getGuiderNick());
    }


    /**
     * This only forwards the data; it does not change which tab looks selected.
     */
    public void showDynamics(List<GuiderTalkingDynamicBean.DynamicInfoBean> dynamics, boolean isLoadMore, int pageIndex) {
        dynamicListView.refreshData(dynamics, isLoadMore, pageIndex);
    }

    /**
     * The active tab gets red text and a visible indicator. The other tab gets grey text and an
     * INVISIBLE indicator, which keeps its space in the layout.
     */
    private void showDynamicTab() {
        dynamicTabView.setTextColor(Color.parseColor("#f25d56"));
        dynamicIndicator.setVisibility(View.VISIBLE);
        photosTabView.setTextColor(Color.parseColor("#666666"));
        photosIndicator.setVisibility(View.INVISIBLE);
    }

    public void showPhotos(List<GuiderTalkingAlbumBean.PhotosBean> photos, boolean isLoadMore, int pageIndex) {
        photosView.setPhotos(photos, isLoadMore, pageIndex);
    }

    private void showPhotosTab() {
        photosTabView.setTextColor(Color.parseColor("#f25d56"));
        photosIndicator.setVisibility(View.VISIBLE);
        dynamicTabView.setTextColor(Color.parseColor("#666666"));
        dynamicIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * For example, 5 shows a banner naming 5 new messages, 150 is capped to the "99+" text, and 0
     * or a negative count hides the banner with GONE.
     */
    public void showNewMessageCount(int count) {
        if (count > 0) {
            newMessageContainer.setVisibility(View.VISIBLE);
            if (count > 99) {
                newMessageView.setText("您有99+条新消息");
            } else {
                newMessageView.setText("您有" + count + "条新消息");
            }
        } else {
            newMessageContainer.setVisibility(View.GONE);
        }
    }

    public void hideNewMessageCount() {
        newMessageContainer.setVisibility(View.GONE);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_shop_guide_settings_iv:
                    Intent intent = new Intent(activity, DecorationStationEditActivity.class);
                    activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                    break;
                case R.id.head_shop_guide_share_iv:
                    // Records an analytics event with the Umeng agent before the share sheet
                    // opens.
                    MobclickAgent.onEvent(activity, "GuideStationShareEvent");
                    shareStation();
                    break;
                case R.id.head_shop_guide_dynamic_rl:
                    onDynamicClick();
                    break;
                case R.id.head_shop_guide_photos_rl:
                    onPhotosClick();
                    break;
                case R.id.header_shoppers_new_Toast_tv:
                    // Uses GuiderTalkingActivity's three-argument startActivityForResult overload.
                    activity.startActivityForResult(new Intent(activity, CommentMessageActivity.class), REQUEST_CODE_MESSAGE,false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Tab clicks only restyle the tabs; loading each tab's content is left to the caller.
     */
    public void onDynamicClick() {
        showDynamicTab();
    }

    public void onPhotosClick() {
        showPhotosTab();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Returns without doing anything when no guider is stored. The title uses the nickname, or the
     * real name if the nickname is empty, and passes it through toDisplayText. With a guider id of
     * 42, the target is the H5 base followed by /shoppingExclusiveGuide?guideId=42, which
     * UrlParamBuilder.completeUrl then completes. An empty logo is replaced by
     * AppConfig.noAvatarDemoUrl.
     */
    private void shareStation(){
        if(AppConfig.guider == null) return;
        PosterShareInfo shareInfo = new PosterShareInfo();
        String guideName = AppConfig.guider.getGuiderNick();
        if(StringUtils.isEmpty(guideName)){
            guideName = AppConfig.guider.getGuiderRealName();
        }

        String shareUrl = AppConfig.getH5Url() + "/shoppingExclusiveGuide?guideId="+ AppConfig.guider.getGuiderId();
        shareUrl = UrlParamBuilder.completeUrl(shareUrl, false);
        shareInfo.setTargetUrl(shareUrl);
        shareInfo.setContent("我能为您提供咨询、购物、售后等专属服务哦～");
        shareInfo.setTitle(StringUtils.toDisplayText(guideName));
        
        String shareImgUrl = AppConfig.guider.getGuiderLogo();
        if(StringUtils.isEmpty(shareImgUrl)){
            shareImgUrl = AppConfig.noAvatarDemoUrl;
        }
        shareInfo.setImageUrl(shareImgUrl);
        // The platform list is the default set for code 1.
        ShareHelper.sharePlatforms(activity, shareInfo, SharePlatforms.getPlatformsByCodeDefault(1), null, null);
    }
}
