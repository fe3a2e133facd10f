/*
 * Builds a full-screen dialog that shows one of several poster layouts and lets the user save it
 * as a JPEG or share it as an image to WeChat, WeChat Moments, QQ or Weibo. A caller first
 * requests storage permission through checkPermissionAndShow, which on success picks a poster view
 * by type, fills it with PosterShareInfo, lays out the share tabs and shows the dialog. Clicking a
 * tab captures the poster view into a Bitmap, optionally composited onto a fixed background, and
 * either writes it to storage or hands it to the matching share platform. Dismissing the dialog
 * unbinds and drops the poster view so the next show builds a fresh one.
 */
package app.valrelin.view.poster;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.model.javabean.homepage.GroupHeaderMiniAppInfoBean;
import app.valrelin.model.javabean.homepage.OfficialStoreShareInfoBean;
import app.valrelin.model.javabean.homepage.ShareInfoListBean;
import app.valrelin.view.shortvideo.videoplay.ShortVideoShareView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.file.FileConfig;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.ViewCaptureUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.yanzhenjie.permission.Permission;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.platform.QqShare;
import moncity.umengcenter.share.platform.WechatCircleShare;
import moncity.umengcenter.share.platform.WechatShare;
import moncity.umengcenter.share.platform.WeiboShare;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareInstance;
import moncity.umengcenter.share.ShareListener;

/**
 * Dialog that owns one poster view at a time inside infoLayout and acts as the click listener for
 * the close button and every share tab.
 */
public class PosterDialog extends Dialog implements View.OnClickListener {


    /**
     * Poster type codes passed to checkPermissionAndShow; each value selects one branch of the
     * switch in showPoster.
     */
    public static final int TYPE_GOODS = 1;//商品
    public static final int TYPE_ARTICLE = 2;//资讯文章
    public static final int TYPE_MICRO_SHOP = 3;//微店
    public static final int TYPE_WX_SMALL_PROMOTE = 4;//微小程序推广
    public static final int TYPE_FCY_SHARE_SHOP = 5;//赋能者分享门店
    public static final int TYPE_GUIDER_INVITATION = 6;//导购邀请
    public static final int TYPE_OFFICIAL = 7;//官方活动
    public static final int TYPE_KSTORE = 9;//K店分享
    public static final int TYPE_DYNAMIC = 8;//动态
    public static final int TYPE_CATERING = 10;//餐饮合作分享
    public static final int TYPE_SVIP_CARD = 11;//分享sVIp店铺
    public static final int TYPE_PROPRIETOR_INVITE = 12;//店主邀请
    public static final int TYPE_SHORT_VIDEO = 13;//短视频
    public static final int TYPE_LIVE_SHOW = 14;//直播


    /**
     * 海报宽度占屏幕宽度的比例, 1为全屏
     */
    public static float screenWidthRatio = 0.878f;

    private Context context;
    private TextView saveView;

    /**
     * Current poster; null until showPoster builds one and again after dismissal, which is how
     * showPoster knows whether to create a new view.
     */
    private BasePosterView posterView;
    /**
     * Holds the data last passed to showPoster, and is later replaced by an image-only object
     * whenever a share tab is clicked.
     */
    private PosterShareInfo shareData = new PosterShareInfo();

    /**
     * Share tabs keyed by view id; hideViews removes entries, so only visible tabs are counted by
     * resizeTabs.
     */
    private SparseArray<View> tabViews = new SparseArray<>();
    private LinearLayout infoLayout;//海报容器

    /**
     * Set by the micro shop and FCY branches and never cleared, so later captures from this dialog
     * are also composited.
     */
    private boolean useBitmapCompose;//是否将生成的poster 和背景进行合成

    private ShareInfoListBean shareInfoListBean;
    private OfficialStoreShareInfoBean officialShareInfoBean;
    private GroupHeaderMiniAppInfoBean groupHeaderInfoBean;
    private boolean marginAdjusted;//边距是否已调整

    /**
     * Maps the share result code to a toast: 0 success, 1 failure, 2 cancelled; any other code
     * shows nothing.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult(int i, Platform platform) {
            switch (i) {
                case 0://成功
                    ToastUtil.showToast(context, "分享成功");
                    break;
                case 1://失败
                    ToastUtil.showToast(context, "分享失败");
                    break;
                case 2://取消
                    ToastUtil.showToast(context, "取消分享");
                    break;
            }
        }
    };

    /**
     * Only passes the theme to Dialog; context and views are set up by the float-ratio
     * constructor, which calls this one first.
     */
    public PosterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PosterDialog(@NonNull Context context, boolean cancelable,
                           @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PosterDialog(@NonNull Context context) {
        this(context, 0f);
    }

    /**
     * Applies the full-screen dialog style, then builds the layout; the context must be stored
     * before initViews because inflation and the tab setup read it.
     */
    public PosterDialog(@NonNull Context context, float ratio) {
        this(context, R.style.dialog_fullscreen);
        this.context = context;
        // screenWidthRatio is static, so a positive ratio changes the poster width for every
        // dialog created afterwards; zero or a negative value keeps whatever value was last set.
        if (ratio > 0) {
            screenWidthRatio = ratio;
        }
        initViews();

    }

    public void setShareInfoListBean(ShareInfoListBean shareInfoListBean) {
        this.shareInfoListBean = shareInfoListBean;
    }

    public void setOfficialStoreShareInfoBean(OfficialStoreShareInfoBean bean) {
        this.officialShareInfoBean = bean;
    }

    public void setGroupHeaderMiniAppInfoBean(GroupHeaderMiniAppInfoBean bean) {
        this.groupHeaderInfoBean = bean;
    }

    /**
     * Inflates the layout into a transparent, centred, full-width window, sizes the poster
     * container, registers the tabs and attaches the dismiss cleanup.
     */
    private void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.transparents);


        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_poster, null);
        setContentView(rootView);

        getWindow().setGravity(Gravity.CENTER);

        View viewDecorView = getWindow().getDecorView();
        viewDecorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // Neither an outside touch nor the back key closes the dialog; it closes through the close
        // button or after a successful save.
        setCanceledOnTouchOutside(false);
        setCancelable(false);//点击回退键
        infoLayout = (LinearLayout) rootView.findViewById(R.id.info_ll);
        saveView = (TextView) rootView.findViewById(R.id.save_tv);


        // The poster container width is a fraction of ScreenUtils.getScreenWidth(), centred with an equal left margin:
        // ratio 0.878 on 1080 gives width 948 and a left margin of 66.
        int width = (int) (ScreenUtils.getScreenWidth() * screenWidthRatio);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((ScreenUtils.getScreenWidth() - width) / 2, 0, 0, 0);
        infoLayout.setLayoutParams(lp);

        // Each tab is registered under its own id so hideViews and onClick can look it up by that
        // id.
        tabViews.clear();
        tabViews.put(R.id.save_tv, rootView.findViewById(R.id.save_tv));
        tabViews.put(R.id.wechat_tv, rootView.findViewById(R.id.wechat_tv));
        tabViews.put(R.id.circle_tv, rootView.findViewById(R.id.circle_tv));
        tabViews.put(R.id.qq_tv, rootView.findViewById(R.id.qq_tv));
        tabViews.put(R.id.weibo_tv, rootView.findViewById(R.id.weibo_tv));


        // Tabs for apps that are not installed are hidden before any poster type hides more, so
        // both rules combine.
        ShareInstance instance = SharePlatforms.getShareInstance();
        //是否安装第三方应用
        if (!instance.isWechatInstalled()) hideViews(R.id.wechat_tv, R.id.circle_tv);
        if (!instance.isQqInstalled()) hideViews(R.id.qq_tv);
        if (!instance.isWeiboInstalled()) hideViews(R.id.weibo_tv);


        rootView.findViewById(R.id.close_iv).setOnClickListener(this);

        // Listeners are attached after the install checks, so they go only to tabs still present
        // in tabViews at this point.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.valueAt(i).setOnClickListener(this);
        }

        // Releasing the poster and emptying the container makes the next showPoster take the build
        // path instead of reusing a stale view.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (posterView != null) {
                    posterView.unbind();
                    posterView = null;
                }
                infoLayout.removeAllViews();
            }
        });

    }


    /**
     * Storage permission is required before any poster is shown because saving writes a file; on
     * refusal only a toast appears and the dialog stays hidden.
     */
    public void checkPermissionAndShow(final PosterShareInfo shareData, final int type) {
        new PermissionHelper.PermissionBuilder(context).setListener(new PermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                showPoster(shareData, type);
            }

            @Override
            public void onPermissionFailure() {
                ToastUtil.showToast(context, "权限请求失败");
            }
        }).build().request(new String[][]{Permission.STORAGE});
    }

    /**
     * 展示弹层
     *
     * @param shareData 分享数据
     * @param type      分享类型
     */
    private void showPoster(final PosterShareInfo shareData, int type) {
        // A second call while the dialog is visible, or with null data, does nothing.
        if (isShowing() || shareData == null) return;
        this.shareData = shareData;

        //已有海报View时直接更新数据并展示
        if (posterView != null) {
            // On this path the type argument is ignored, so the poster keeps the type it was built
            // with.
            posterView.setData(shareData);
            show();
            return;
        }

        // Each branch creates the poster view, adds it to infoLayout and stores it in posterView;
        // some branches also hide the QQ and Weibo tabs, shift the container down or enable
        // composition.
        switch (type) {
            case TYPE_GOODS://商品
                GoodsPosterView goodsPoster = new GoodsPosterView(context);
                infoLayout.addView(goodsPoster);
                posterView = goodsPoster;
                break;
            case TYPE_ARTICLE://资讯文章
                ArticlePosterView articlePoster = new ArticlePosterView(context);
                infoLayout.addView(articlePoster);
                posterView = articlePoster;
                // marginAdjusted is shared with the proprietor-invite branch and never reset, so
                // whichever of these two types shows first decides the container top margin and
                // close-button offset for this dialog.
                if (!marginAdjusted) {
                    RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
                    infoParams.topMargin = SizeUtils.dp2px(22.0f);
                    RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) getWindow().findViewById(R.id.close_iv).getLayoutParams();
                    closeParams.rightMargin = -SizeUtils.dp2px(22.0f);
                    marginAdjusted = true;
                }
                break;
            case TYPE_MICRO_SHOP://微店
                MicroShopPosterView microShopPoster = new MicroShopPosterView(context);
                infoLayout.addView(microShopPoster);

                ((RelativeLayout.LayoutParams) infoLayout.getLayoutParams()).topMargin = SizeUtils.dp2px(24.0f);

                posterView = microShopPoster;

                // Micro shop posters are captured without background, so saving and sharing
                // composite them onto the background via createPosterBitmap.
                useBitmapCompose = true;
                break;
            case TYPE_WX_SMALL_PROMOTE://微小程序推广
                // Types that hide QQ and Weibo leave only the save and WeChat tabs, which changes
                // the divisor in resizeTabs.
                hideViews(R.id.qq_tv, R.id.weibo_tv);
                WxSmallPromoteView wxPromoPoster = new WxSmallPromoteView(context);
                infoLayout.addView(wxPromoPoster);
                posterView = wxPromoPoster;
                break;
            case TYPE_FCY_SHARE_SHOP://赋能者弹层
                FcyShareShopPosterView fcyShareShopPoster = new FcyShareShopPosterView(context);
                fcyShareShopPoster.setShareInfoListBean(shareInfoListBean);
                infoLayout.addView(fcyShareShopPoster);
                ((RelativeLayout.LayoutParams) infoLayout.getLayoutParams()).topMargin = SizeUtils.dp2px(24.0f);
                posterView = fcyShareShopPoster;
                useBitmapCompose = true;
                break;
            case TYPE_GUIDER_INVITATION://导购邀请
                GuiderInvitationPosterView guiderInvitePoster = new GuiderInvitationPosterView(context);
                infoLayout.addView(guiderInvitePoster);
                posterView = guiderInvitePoster;
                break;
            case TYPE_OFFICIAL://官方
                OfficialPosterView officialPoster = new OfficialPosterView(context);
                officialPoster.setShareMainBean(officialShareInfoBean);
                infoLayout.addView(officialPoster);
                posterView = officialPoster;
                break;
            case TYPE_DYNAMIC://动态
                hideViews(R.id.qq_tv, R.id.weibo_tv);
                DynamicPosterView dynamicPoster = new DynamicPosterView(context);
                infoLayout.addView(dynamicPoster);
                posterView = dynamicPoster;
                break;
            case TYPE_KSTORE://k店
                hideViews(R.id.qq_tv, R.id.weibo_tv);
                KStorePosterView kStorePoster = new KStorePosterView(context);
                infoLayout.addView(kStorePoster);
                ((RelativeLayout.LayoutParams) infoLayout.getLayoutParams()).topMargin = SizeUtils.dp2px(55.0f);
                posterView = kStorePoster;
                break;
            case TYPE_CATERING://餐饮
                CateringPosterView cateringPoster = new CateringPosterView(context);
                infoLayout.addView(cateringPoster);
                posterView = cateringPoster;
                break;
            case TYPE_SVIP_CARD://分享sVIp店铺
                hideViews(R.id.qq_tv, R.id.weibo_tv);
                SvipCardPosterView svipCardPosterView = new SvipCardPosterView(context);
                infoLayout.addView(svipCardPosterView);
                posterView = svipCardPosterView;
                break;
            case TYPE_PROPRIETOR_INVITE:
                if (!marginAdjusted) {
                    RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
                    infoParams.topMargin = SizeUtils.dp2px(44.0f);
                    RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) getWindow().findViewById(R.id.close_iv).getLayoutParams();
                    closeParams.rightMargin = -SizeUtils.dp2px(10.0f);
                    marginAdjusted = true;
                }
                hideViews(R.id.qq_tv, R.id.weibo_tv);
                ProprieterInvitePosterView proprieterInvitePosterView = new ProprieterInvitePosterView(context);
                proprieterInvitePosterView.setGroupHeaderMiniInfoBean(groupHeaderInfoBean);
                infoLayout.addView(proprieterInvitePosterView);
                posterView = proprieterInvitePosterView;
                break;
            case TYPE_SHORT_VIDEO:
                ShortVideoShareView shortVideoShareView = new ShortVideoShareView(context);
                infoLayout.addView(shortVideoShareView);
                hideViews(R.id.qq_tv, R.id.weibo_tv);
                posterView = shortVideoShareView;
                // The save tab icon is swapped for short videos and not restored afterwards on
                // this dialog.
                saveView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_xbxc, 0, 0);
                break;
            case TYPE_LIVE_SHOW:
                LiveShowPosterView liveShowPosterView = new LiveShowPosterView(context);
                infoLayout.addView(liveShowPosterView);
                hideViews(new int[]{R.id.qq_tv, R.id.weibo_tv});
                posterView = liveShowPosterView;
                break;
        }

        // Data is bound after the view is attached to infoLayout; the tabs are resized after the
        // type-specific hides so the widths match the remaining tabs.
        posterView.setData(shareData);
        //平均分导航
        resizeTabs();

        show();
    }

    //隐藏
    private void hideViews(int... ids) {
        // Ids not in tabViews, such as a tab already hidden because its app is missing, are
        // skipped, so repeated hides are harmless.
        for (int id : ids) {
            if (tabViews.get(id) != null) {
                tabViews.get(id).setVisibility(View.GONE);
                tabViews.remove(id);
            }
        }
    }


    //调整导航分享项的宽度是平均的宽度
    private void resizeTabs() {
        // Sets each remaining tab to an equal share of the screen width, one less than a full row
        // so the tabs never stretch across it.
        int tabSize = tabViews.size();
        // With one tab its layout width is left as inflated; with zero tabs the loop below does
        // nothing.
        if (tabSize == 1) return;
        tabSize = tabSize + 1;
        // One extra slot is added before dividing, so the tabs never fill the whole width; the
        // divisor is capped at 5. Four visible tabs give ScreenUtils.getScreenWidth()/5 each, and five tabs also give
        // ScreenUtils.getScreenWidth()/5.
        tabSize = tabSize > 5 ? 5 : tabSize;//最多按5项平分
        // Example on a 1080-pixel screen: save and WeChat left gives 2+1=3 and 360 pixels each;
        // all five tabs give 6, capped to 5, so 216 each.
        int itemwidth = ScreenUtils.getScreenWidth() / tabSize;
        for (int index = 0; index < tabViews.size(); index++) {
            ViewGroup.LayoutParams layoutParams = tabViews.valueAt(index).getLayoutParams();
            layoutParams.width = itemwidth;
        }
    }

    @Override
    public void onClick(final View v) {
        // Close dismisses, save writes the capture to storage, and every other registered id is a
        // share tab handled in the default branch.
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.save_tv:
                saveViewToFile(getCaptureView());
                break;
            default:
                Bitmap postImg;
                // Capture uses the same choice as saveViewToFile: composite onto the background
                // when useBitmapCompose is set, otherwise a plain capture at the view's current
                // size.
                if (useBitmapCompose) {
                    postImg = createPosterBitmap(getCaptureView(), getCaptureView().getWidth(), getCaptureView().getHeight());
                } else {
                    postImg = ViewCaptureUtil.capture(getCaptureView(), getCaptureView().getWidth(), getCaptureView().getHeight());
                }

                if (postImg == null) {
                    ToastUtil.showToast(context, "图片生成失败");
                    return;
                }
                // The platforms receive a new PosterShareInfo carrying only the captured image,
                // not the fields passed to showPoster.
                shareData = new PosterShareInfo();
                shareData.setImage(postImg);
                final int vid = v.getId();
                if (vid == R.id.wechat_tv) {
                    new WechatShare().share(context, shareData, shareListener);

                } else if (vid == R.id.circle_tv) {
                    new WechatCircleShare().share(context, shareData, shareListener);
                } else if (vid == R.id.qq_tv) {
                    new QqShare().share(context, shareData, shareListener);
                } else if (vid == R.id.weibo_tv) {
                    new WeiboShare().share(context, shareData, shareListener);
                }
                break;
        }
    }

    /**
     * Poster views may expose a print layout that limits the captured area; when they return null
     * the whole poster view is captured.
     */
    private View getCaptureView() {
        if (posterView.getPrintLayout() == null) {
            return posterView;
        }
        return posterView.getPrintLayout();
    }

    /**
     * 保存view 到存储卡
     */
    private String saveViewToFile(View view) {
        // Returns the saved file path, or an empty string when capture or writing fails; only
        // success dismisses the dialog.
        Bitmap bitmap;
        if (useBitmapCompose) {
            bitmap = createPosterBitmap(view, view.getWidth(), view.getHeight());
        } else {
            bitmap = ViewCaptureUtil.capture(view, view.getWidth(), view.getHeight());
        }

        if (bitmap == null) {
            ToastUtil.showToast(context, "图片生成失败");
            return "";
        }


        FileConfig config = new FileConfig();
        config.setType(10);

        // The current time in milliseconds keeps names distinct between saves, inside the
        // directory FileUtil resolves for this config.
        String localImgPath = FileUtil.getDirectory(context, config).getAbsolutePath()
                + "/goodsshare_" + System.currentTimeMillis() + ".jpg";
        String saveImgPathUri = "";
        boolean isSaveSuccess = ImageUtils.save(bitmap, localImgPath,
                Bitmap.CompressFormat.JPEG);

        if (isSaveSuccess) {
            ToastUtil.showToast(context, "保存成功！");
            // The media scanner broadcast makes the new JPEG show up in the gallery without
            // waiting for a rescan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(localImgPath))));  // 最后通知图库更新
            saveImgPathUri = localImgPath;
            dismiss();
        } else {
            ToastUtil.showToast(context, "保存失败，请重试！");
        }
        return saveImgPathUri;
    }


    /**
     * 合并截屏图片和海报背景
     *
     * @param captureView    海报View
     * @param captureWidth   捕捉的图片宽度
     * @param captureHeight  捕捉的图片高度
     * @return Bitmap 合成后的的Bitmap
     */
    public Bitmap createPosterBitmap(View captureView, int captureWidth, int captureHeight) {
        // Draws captureView into an ARGB_8888 bitmap, then places it centred on a screen-wide
        // background that is 60dp taller than the capture, leaving 30dp above and below.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Bitmap.createBitmap rejects zero or negative sizes, so the view must already be laid out
        // with a positive width and height.
        Bitmap capturedBitmap = Bitmap.createBitmap(captureWidth, captureHeight, config);
        Canvas canvas = new Canvas(capturedBitmap);
        captureView.draw(canvas);

        // The background resource is stretched by the Rect below to fill the whole result,
        // whatever its own size.
        Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_guider_shop_bg);

        // Example at density 3 on a 1080-pixel screen with a 948x1200 capture: 60dp is 180 pixels,
        // so the result is 1080x1380.
        Bitmap result = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0f) + captureHeight, config);
        Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawBitmap(bgBitmap, null, new Rect(0, 0, ScreenUtils.getScreenWidth(), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0f) + captureHeight), new Paint());
        // Continuing the example, the capture goes to x 66 to 1014 and y 90 to 1290, which centres
        // it horizontally and leaves 90 pixels of background at the top and bottom.
        resultCanvas.drawBitmap(capturedBitmap, null, new Rect((ScreenUtils.getScreenWidth() - captureWidth) / 2, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0f), captureWidth + (ScreenUtils.getScreenWidth() - captureWidth) / 2, captureHeight + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0f)), new Paint());
        return result;
    }
}
