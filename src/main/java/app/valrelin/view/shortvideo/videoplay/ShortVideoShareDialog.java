/*
 * Bottom dialog that offers three actions for the video given through setVideo: share to WeChat,
 * build a poster, or save the video to the device. A save first asks for storage permissions. It
 * then streams the video URL to a new .mp4 on an io thread while a progress dialog updates. Back
 * on the main thread it has the media scanner index the file, copies the description plus URL to
 * the clipboard, and opens a WeChat prompt dialog. The downloading flag is set by the worker and
 * cleared by the result callbacks; while it is set, a second save gets a warning instead. WeChat
 * sharing uses the mini-program handler when both the shop code URL and the program user name are
 * present, and a plain link share otherwise.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.view.poster.PosterDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrovex.pldroidshortvideo.beauty.ExportProgressDialog;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.Component.download.DownloadUtils;
import com.sylarix.androidframe.common.file.SaveFileInClientConfig;
import com.sylarix.androidframe.common.file.SaveFileUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.module.dialog.BaseDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.handler.LinkShareHandler;
import moncity.umengcenter.share.handler.MiniProgramShareHandler;
import moncity.umengcenter.share.model.MiniProgramShareParams;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class ShortVideoShareDialog extends BaseDialog {

    /**
     * Created on the first poster tap and reused for later ones.
     */
    private PosterDialog posterGenerator;
    /**
     * Created after the first save whose clipboard copy succeeds, then reused.
     */
    private ShortVideoShareWechatDialog wechatDialog;
    private ShortVideoBean video;
    /**
     * Set to true in saveVideoFile once the worker starts, and back to false in onError or
     * onFileSaved; onPermissionSuccessful reads it to refuse a second save.
     */
    private boolean downloading;
    /**
     * Progress dialog for saving, created on the first save and reused; saveVideoFile writes its
     * percentage.
     */
    private ExportProgressDialog downloadDialog;
    private com.sylarix.androidframe.widget.loading.LoadingDialog loadingDialog;

    public ShortVideoShareDialog(Activity activity) {
        super(activity, R.layout.layout_short_video_share_dialog, R.style.dialog_bottom);
        // The dialog is both the target and the source, so the ids in the ViewBinder are looked up
        // in this dialog's own layout.
        ButterKnife.bind(this, this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window win = this.getWindow();
        // The window is full width and wraps its content height at the bottom of the screen; with
        // a null window those settings are skipped and the dialog uses its style as is.
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
    }

    public void setVideo(ShortVideoBean video) {
        this.video = video;
    }

    public ShortVideoBean getVideo() {
        return video;
    }

    /**
     * The ids listed here are the same four the ViewBinder wires to this method.
     */
    @OnClick({R.id.ll_short_video_wechat_dialog, R.id.ll_short_video_poster_dialog, R.id.ll_short_video_download_dialog, R.id.iv_short_video_download_dialog_close})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_short_video_download_dialog_close:
                dismiss();
                break;
            // Write and read storage are requested together as one group.
            case R.id.ll_short_video_download_dialog:
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionHelper permissionHelper = new PermissionHelper.PermissionBuilder(mContext).setPermissionListener(new PermissionListener() {

                    @Override
                    public void onPermissionSuccessful() {
                        // With no network the grant does nothing at all, and the dialog stays
                        // open.
                        if (NetworkUtils.isAvailable(mContext)) {
                            if (downloading == false) {
                                // The dialog is dismissed before the save starts, and
                                // downloadVideo then shows its own progress dialog.
                                dismiss();
                                downloadVideo(mContext, video.getShortVideoUrl());
                            } else {
                                ToastUtils.showWarning(mContext, "视频正在下载中,请稍后重试");
                            }
                        }
                    }

                    // A denial leaves the dialog open and shows nothing.
                    @Override
                    public void onPermissionFailure() {

                    }
                }).build();

                permissionHelper.requestPermissions(new String[][]{permissions});
                break;
            // The poster uses the cover as its image and the publisher's avatar, falling back to
            // the guider logo when the avatar is empty.
            case R.id.ll_short_video_poster_dialog:
                if (video == null) {
                    return;
                }
                if (posterGenerator == null) {
                    posterGenerator = new PosterDialog(mContext);
                }
                ShortVideoShareBean shareBean = video.getShortVideoShareBean();
                PosterShareInfo shareInfo = new PosterShareInfo();
                shareInfo.setImageUrl(video.getCoverPicUrl());
                shareInfo.setAvatarUrl(StringUtils.isEmpty(video.getPublisherAvatar()) ? AppConfig.getGuider().getGuiderLogo() : video.getPublisherAvatar());
                shareInfo.setNickName(video.getPublisherNick());
                shareInfo.setDescription(video.getDescribe());

                // Without a share bean the poster gets no link and no mini-program params; a QR
                // code URL is attached only when it is non-empty.
                if (shareBean != null) {
                    shareInfo.setLinkUrl(shareBean.getH5ShortVideoUrl());
                    if (!StringUtils.isEmpty(shareBean.getWxChoiceAppQrCodePicUrl())) {
                        MiniProgramShareParams shareParams = new MiniProgramShareParams();
                        shareParams.setQrCodeUrl(shareBean.getWxChoiceAppQrCodePicUrl());
                        shareInfo.setMiniProgramParams(shareParams);
                    }

                }
                // The dialog is dismissed after the poster generator has been asked to show.
                posterGenerator.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_SHORT_VIDEO);
                dismiss();
                break;

            case R.id.ll_short_video_wechat_dialog:
                if (video == null) {
                    return;
                }
                shareToWechat();
                break;
        }

    }

    /**
     * Returns silently when the video has no share bean, so nothing is shared and no toast
     * appears.
     */
    private void shareToWechat() {
        if (video.getShortVideoShareBean() == null) {
            return;
        }
        ShortVideoShareBean shareBean = video.getShortVideoShareBean();
        PosterShareInfo shareInfo = new PosterShareInfo();
        // The thumbnail is the cover URL resized to 240 by 190; an empty title or description
        // falls back to "分享视频".
        shareInfo.setThumbUrl(ImageUrlHelper.getResizedUrl(mContext, video.getCoverPicUrl(), 240, 190, true));
        shareInfo.setTitle(StringUtils.isEmpty(video.getVideoTitle()) ? "分享视频" : video.getVideoTitle());
        shareInfo.setDescription(StringUtils.isEmpty(video.getDescribe()) ? "分享视频" : video.getDescribe());
        shareInfo.setLinkUrl(shareBean.getH5ShortVideoUrl());

        // This test matches the one that picks the handler, so mini-program params exist exactly
        // when the mini-program handler is used. For example, a shop code URL with an empty user
        // name gives a link share with no params. The QR code URL is copied even when it is empty.
        if (!StringUtils.isEmpty(shareBean.getWxChoiceShopCodeUrl()) && !StringUtils.isEmpty(shareBean.getWxChoiceProgramUserName())) {
            MiniProgramShareParams shareParams = new MiniProgramShareParams();
            shareParams.setShopCodeUrl(shareBean.getWxChoiceShopCodeUrl());
            shareParams.setUserName(shareBean.getWxChoiceProgramUserName());
            shareParams.setQrCodeUrl(shareBean.getWxChoiceAppQrCodePicUrl());
            shareInfo.setMiniProgramParams(shareParams);
        }

        if (!StringUtils.isEmpty(shareBean.getWxChoiceShopCodeUrl()) && !StringUtils.isEmpty(shareBean.getWxChoiceProgramUserName())) {
            new MiniProgramShareHandler().share(mContext, shareInfo, new ShareListener() {
                @Override
                public void onShareResult(int code, Platform shareTarget) {
                    // The three known result codes each map to a toast; any other code shows
                    // nothing.
                    if (code == ShareListener.RESULT_CANCEL) {
                        ToastUtils.show(mContext, "取消分享");
                    } else if (code == ShareListener.RESULT_SUCCESS) {
                        ToastUtils.show(mContext, "分享成功");
                    } else if (code == ShareListener.RESULT_FAILURE) {
                        ToastUtils.show(mContext, "分享失败");
                    }
                }
            });
        } else {
            new LinkShareHandler().share(mContext, shareInfo, new ShareListener() {
                @Override
                public void onShareResult(int code, Platform shareTarget) {
                    if (code == ShareListener.RESULT_CANCEL) {
                        ToastUtils.show(mContext, "取消分享");
                    } else if (code == ShareListener.RESULT_SUCCESS) {
                        ToastUtils.show(mContext, "分享成功");
                    } else if (code == ShareListener.RESULT_FAILURE) {
                        ToastUtils.show(mContext, "分享失败");
                    }
                }
            });
        }

    }

    /**
     * Shows the progress dialog before subscribing, so it is already visible when the worker
     * starts reporting progress.
     */
    private void downloadVideo(Context context, @NonNull String url) {
        if (downloadDialog == null) {
            downloadDialog = new ExportProgressDialog(context);
        }
        downloadDialog.setMessage("正在保存视频");
        downloadDialog.show();
        // The OnSubscribe runs saveVideoFile on the io scheduler, emits one File and then
        // completes; observeOn moves every callback to the main thread so they can touch dialogs
        // and toasts.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            public void call(Object subscriber) {
                emitVideoFile((Subscriber) subscriber);
            }

            public void emitVideoFile(Subscriber<? super File> subscriber) {
                try {
                    File file = saveVideoFile(context, url);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The caught exception is only printed, and onError receives a new Throwable
                    // with no message or cause.
                    subscriber.onError(new Throwable());
                    e.printStackTrace();
                }
            }

        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Clears the flag so the user can try again, then hides the progress
                        // dialog and warns.
                        downloading = false;
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        ToastUtils.showWarning(context, "保存到本地失败");

                    }

                    @Override
                    public void onNext(Object o) {
                        onFileSaved((File) o);

                    }

                    // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE for the new file makes it appear
                    // in media apps such as the gallery.
                    public void onFileSaved(File file) {

                        context.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(file.getAbsolutePath()))));
                        downloading = false;
                        ToastUtils.show(context, "视频已保存到本地");
                        // The prompt opens only when the video is still set, at least one of
                        // description and URL is non-empty, and the clipboard copy returns true;
                        // otherwise only the success toast shows.
                        if (video != null && (!StringUtils.isEmpty(video.getDescribe()) || !StringUtils.isEmpty(video.getShortVideoUrl()))) {
                            if (copyToClipboard(video.getDescribe() + video.getShortVideoUrl())) {
                                if (wechatDialog == null) {
                                    // The cast needs the context to be an Activity; the prompt
                                    // text comes from the short_video_share string.
                                    wechatDialog = new ShortVideoShareWechatDialog((Activity) context, context.getResources().getString(R.string.short_video_share));

                                }
                                dismiss();
                                wechatDialog.show();
                            }
                        }

                        // The progress dialog is hidden last, after the prompt has been shown.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }

                    }
                });
    }

    /**
     * Returns false on any exception while getting the clipboard service or setting the clip, and
     * the caller then skips the WeChat prompt; the clip is plain text with "Label" as its
     * description.
     */
    private boolean copyToClipboard(String msg) {
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", msg));
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Runs on the io thread. Any exception from the connection, stream or file propagates to
     * emitVideoFile, which turns it into onError.
     */
    private File saveVideoFile(Context context, String videoUrl) throws Exception {
        downloading = true;
        HttpURLConnection conn = (HttpURLConnection) new URL(videoUrl).openConnection();
        // Only the connect timeout is set here, to 5 seconds.
        conn.setConnectTimeout(5 * 1000);
        // getContentLength returns -1 when the server sends no length; max must be above zero for
        // progress to be shown.
        int max = DownloadUtils.convertSize(conn.getContentLength());
        InputStream inputStream = conn.getInputStream();
        SaveFileInClientConfig saveFileInClientConfig = new SaveFileInClientConfig();
        saveFileInClientConfig.setQuality(10);
        File dir = SaveFileUtils.getSaveDirectory(context, saveFileInClientConfig);
        // The file is named after the current millisecond, so saves made at different moments get
        // different names.
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while ((len = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            int downCount = DownloadUtils.convertSize(total);
            if (downloadDialog != null && max > 0) {
                // Percentage is downCount over max times 100. For example, if convertSize gives 30
                // for the bytes so far and 120 for the total, the bar is set to 25.
                downloadDialog.setProgress((int) (downCount / (double) max * 100));
            }

        }
        // The output is closed before the streams, and the finished file is returned for onNext.
        fos.close();
        bis.close();
        inputStream.close();
        return file;
    }

}
