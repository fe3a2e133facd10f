/*
 * Bottom sheet offering three ways to share one promotion post: save its pictures and copy its
 * text, share a mini program, or open a poster. bindShareBean must be called first. It stores the
 * post and hides the mini-program and poster rows when the post is not tied to a social mini app.
 * Both of those rows fetch share settings from the server and build shareParams from the response,
 * then branch on shareAction. The save row runs an RxJava chain that downloads every picture in
 * order and finally copies the text. One loading dialog covers every flow.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.model.javabean.homepage.DynamicShareBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.poster.PosterDialog;
import app.valrelin.view.shortvideo.videoplay.ShortVideoShareWechatDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.file.StorageOptions;
import com.sylarix.androidframe.common.file.StorageUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.action.MiniProgramShareAction;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.action.PosterShareAction;
import moncity.umengcenter.share.PosterShareInfo;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * 推广动态分享跳转选择
 */
public class PromotionDynamicShareDialog extends BaseDialog {

    @Bind(R.id.ll_short_video_wechat_dialog)
    LinearLayout llShortVideoWechatDialog;
    @Bind(R.id.ll_short_video_poster_dialog)
    LinearLayout llShortVideoPosterDialog;

    public PromotionDynamicShareDialog(Activity context) {
        super(context, R.layout.layout_short_video_share_dialog, R.style.dialog_bottom);
        // Binds views and click handlers through the generated binder, with this dialog as both
        // target and view source, so the row fields are set before bindShareBean touches them.
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Pins the window to the bottom at full width, with height wrapping the content. Without a
        // window these settings are skipped.
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        // The field has no initializer, so this check always passes and each dialog creates its
        // own loading dialog, which the save and request flows share.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
    }

    /**
     * Set only through bindShareBean and read by every share flow, so a post must be bound before
     * the dialog is used.
     */
    private DynamicShareBean shareBean;

    private LoadingDialog loadingDialog;
    private ShortVideoShareWechatDialog wechatShareDialog;
    /**
     * 0 means mini-program share and 1 means poster, as set in onClick. The request callback reads
     * it after the response arrives to pick its branch.
     */
    private int shareAction;
    /**
     * Rebuilt on each successful request; a failed request leaves the previous value in place.
     */
    private PosterShareInfo shareParams;
    private PosterDialog posterDialog;

    public void bindShareBean(DynamicShareBean bean) {
        if (bean == null) {
            return;
        }
        // For example, a post bound to a mini app with a configured app id shows both rows. A
        // bound post with an empty app id shows only the poster row, and an unbound post hides
        // both, leaving save and close.
        shareBean = bean;
        // 未绑定社群小程序时隐藏小程序分享和海报分享
        llShortVideoWechatDialog.setVisibility(shareBean.isBindSocialMiniApp() && !StringUtils.isEmpty(AppConfig.getMiniAppId()) ? View.VISIBLE : View.GONE);
        llShortVideoPosterDialog.setVisibility(!shareBean.isBindSocialMiniApp() ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.iv_short_video_download_dialog_close, R.id.ll_short_video_wechat_dialog, R.id.ll_short_video_poster_dialog, R.id.ll_short_video_download_dialog})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_short_video_download_dialog_close://关闭
                dismiss();
                break;
            case R.id.ll_short_video_download_dialog://保存本地
                if (shareBean == null) {
                    return;
                }
                shareImages(shareBean.getSharePicUrlList());
                break;
            case R.id.ll_short_video_wechat_dialog://分享小程序
                shareAction = 0;
                // The loading dialog shown here is hidden by the request's onResult or onError
                // callback.
                loadingDialog.showLoading();
                requestShareInfo();
                break;
            case R.id.ll_short_video_poster_dialog://分享海报
                shareAction = 1;
                loadingDialog.showLoading();
                requestShareInfo();
                break;
            default:
                break;
        }
    }


    /**
     * 下载图片到本地并复制动态内容到粘贴板
     */
    private void shareImages(List<String> shareImages) {
        // An empty picture list returns before the loading dialog appears, so nothing is saved and
        // no text is copied.
        if (CollectionUtils.isEmpty(shareImages)) {
            return;
        }
        loadingDialog.showLoading();
        // concatMap loads the pictures one after another and keeps their order. Loading runs on
        // the io scheduler, and each bitmap is saved on the main thread as it arrives. An error on
        // any picture ends the chain in onError, so later pictures are not loaded and no text is
        // copied.
        Observable.from(shareImages)
                .concatMap(new Func1<String, Observable<Bitmap>>() {
                    @Override

                    public Observable<Bitmap> call(String url) {
                        return loadBitmap(url);
                    }

                    public Observable<Bitmap> loadBitmap(final String url) {
                        return Observable
                                .unsafeCreate(new Observable.OnSubscribe<Bitmap>() {
                                    @Override
                                    public void call(Subscriber<? super Bitmap> subscriber) {
                                        subscribeBitmap(subscriber);
                                    }

                                    public void subscribeBitmap(Subscriber<? super Bitmap> subscriber) {
                                        // Integer.MIN_VALUE for width and height is Glide's
                                        // original-size value, so each picture is fetched at full
                                        // resolution, then emitted, and the inner observable
                                        // completes.
                                        try {
                                            // Glide's get blocks, which is why this runs on the io
                                            // scheduler. An error here is passed on to the
                                            // subscriber, so onError hides the loading dialog.
                                            subscriber.onNext(com.bumptech.glide.Glide.with(context).load(url).asBitmap().dontAnimate().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                                            subscriber.onCompleted();
                                        } catch (InterruptedException ignored) {
                                            subscriber.onError(ignored);
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                            subscriber.onError(e);
                                        }
                                    }
                                });
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onNext(Bitmap o) {
                        saveBitmapItem(o);
                    }

                    public void saveBitmapItem(Bitmap o) {
                        saveBitmap(o);
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.hideLoading();
                        ToastUtil.show(context, "图片保存成功");

                        // 动态标题拼接首张图片链接后复制到剪贴板
                        String copyContent;
                        if (!CollectionUtils.isEmpty(shareBean.getSharePicUrlList())) {
                            copyContent = shareBean.getDynamicTitle() + shareBean.getSharePicUrlList().get(0);
                        } else {
                            copyContent = shareBean.getDynamicTitle();
                        }
                        // This dialog closes and the follow-up share dialog opens only if the text
                        // was copied. If copying fails, this dialog stays open after the success
                        // toast.
                        if (!StringUtils.isEmpty(copyContent) && copyToClipboard(copyContent)) {
                            if (wechatShareDialog == null) {
                                wechatShareDialog = new ShortVideoShareWechatDialog((Activity) context,
                                        context.getResources().getString(R.string.dynamic_share));
                            }
                            dismiss();
                            wechatShareDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.hideLoading();
                    }
                });

    }

    /**
     * 复制文案到系统剪贴板
     */
    private boolean copyToClipboard(String text) {
        // Any exception while getting the clipboard service or setting the clip, including a
        // missing service, returns false instead of crashing.
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        StorageOptions params = new StorageOptions();
        params.setDirType(10);

        File dataPath = StorageUtils.getStorageDir(context, params);
        // The file name is placed inside the storage directory, and millisecond
        // timestamps name the files, so two saves in the same millisecond write to one file.
        String filePath = dataPath.getAbsolutePath() + File.separator + (System.currentTimeMillis()) + ".jpg";

        // Only a successful save is announced to the media scanner so the picture appears among
        // the device's media; a failed save is dropped without notice.
        if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(filePath))));
        }
    }

    private void requestShareInfo() {
        ShopSupportApi.getInstance().getDyanmicWechatMiniAppConfigInfo(shareBean.getDynamicId(), "2", new ApiCallback(context, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // The loading dialog is hidden first, so it closes whichever branch runs below.
                loadingDialog.hideLoading();
                DynamicWechatMiniAppConfigBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getData(), DynamicWechatMiniAppConfigBean.class);
                shareParams = new PosterShareInfo();
                // The guider name falls back to 导购 when empty. The link points at the post's
                // detail page and carries both the post id and the guider id before
                // UrlParamBuilder completes it.
                String name = StringUtils.isEmpty(AppConfig.getGuiderName(context)) ? "导购" : AppConfig.getGuiderName(context);
                String shareUrl = AppConfig.getBaseUrl() + "/dynamicDetail?id=" + shareBean.getDynamicId() + "&guideId=" + AppConfig.guider.getGuiderId();
                shareParams.setTitle(shareBean.getDynamicTitle());
                shareParams.setContent("快来看看" + name + "的推荐吧~");
                // The poster image is the post's first picture, or the app's default share image
                // when the post has none.
                shareParams.setImageUrl(CollectionUtils.isEmpty(shareBean.getSharePicUrlList()) ? AppConfig.getDefaultShareImage() : shareBean.getSharePicUrlList().get(0));
                shareParams.setTargetUrl(UrlParamBuilder.completeUrl(shareUrl, false));
                shareParams.setQrCodeUrl(bean.getWxMiniAppQrCodePicUrl());
                shareParams.setShowQrCode(true);
                shareParams.setShareType(2560);

                // Mini-program settings are attached only when both the mini-program user name and
                // the shop code URL are present. Otherwise shareParams has none, and doShare stops
                // at its second check.
                if (!StringUtils.isEmpty(bean.getWxMiniProgramUserName()) && !StringUtils.isEmpty(bean.getShopCodeUrl())) {
                    MiniProgramShareParams miniParams = new MiniProgramShareParams();
                    miniParams.setUserName(bean.getWxMiniProgramUserName());
                    miniParams.setQrCode(bean.getWxMiniProgramQrCode());
                    miniParams.setShopCodeUrl(bean.getShopCodeUrl());
                    shareParams.setMiniProgramParams(miniParams);
                }

                switch (shareAction) {
                    case 0:
                        doShare();
                        break;
                    case 1:
                        if (posterDialog == null) {
                            posterDialog = new PosterDialog(context);
                        }
                        // The poster dialog is created once and reused, and this dialog closes
                        // right after handing it the share info.
                        posterDialog.checkPermissionAndShow(shareParams, PosterDialog.TYPE_DYNAMIC);
                        dismiss();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.hideLoading();
            }
        });
    }

    /**
     * Called after onResult has rebuilt shareParams. The checks run in order, each with its own
     * toast: first missing share info, then mini-program settings without a QR code. After that,
     * an incomplete guider profile opens the profile editor instead of sharing.
     */
    private void doShare() {
        // shareParams走接口获取
        if (shareParams == null) {
            ToastUtil.show(context, "动态页小程序配置信息获取失败");
            return;
        }
        if (shareParams.getMiniProgramParams() == null || StringUtils.isEmpty(shareParams.getMiniProgramParams().getQrCode())) {
            ToastUtil.show(context, "商家暂未配置小程序，请耐心等待~");
            return;
        }
        if (AppConfig.isGuiderInfoIncomplete()) {
            AppNavigator.openModifyGuiderInfo(context);
        } else {
            if (shareParams.getMiniProgramParams() == null) {
                new PosterShareAction().share((Activity) context, shareParams, new ShareListener() {
                    @Override
                    public void onShareResult(int sharePlatform, Platform platform) {
                        if (sharePlatform == 2) {
                            ToastUtil.show(context, "取消分享");
                        } else if (sharePlatform == 0) {
                            ToastUtil.show(context, "分享成功");
                        } else if (sharePlatform == 1) {
                            ToastUtil.show(context, "分享失败");
                        }
                    }
                });
            } else {
                // The result code maps to a toast: 0 is success, 1 failure and 2 cancel. Any other
                // code shows nothing.
                new MiniProgramShareAction().share((Activity) context, shareParams, new ShareListener() {
                    @Override
                    public void onShareResult(int sharePlatform, Platform platform) {
                        if (sharePlatform == 2) {
                            ToastUtil.show(context, "取消分享");
                        } else if (sharePlatform == 0) {
                            ToastUtil.show(context, "分享成功");
                        } else if (sharePlatform == 1) {
                            ToastUtil.show(context, "分享失败");
                        }
                    }
                });
            }
        }
    }

}
