/*
 * A bottom share sheet for a live show. bindTask turns a LiveTaskBean into a PosterShareInfo,
 * adding mini-program parameters when the task names a mini program, plus a formatted title and
 * the start time as extras. It stores the result through setShareContent. Tapping the WeChat row
 * shares that content as a mini program or a web page, tapping the poster row hands it to a
 * PosterDialog, and the close icon dismisses the sheet. Content must be set before those taps, or
 * the WeChat share only shows an empty-data toast.
 */
package app.valrelin.view.liveShow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.impl.MiniProgramShare;
import moncity.umengcenter.share.impl.WebPageShare;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;

public class LiveShowShareDialog extends Dialog {
    @Bind(R.id.ll_short_video_wechat_dialog)
    LinearLayout mLlShortVideoWechatDialog;
    @Bind(R.id.ll_short_video_download_dialog)
    LinearLayout mLlShortVideoDownloadDialog;

    /**
     * Kept for toasts, share calls and the poster dialog.
     */
    private Context context;
    /**
     * Null until bindTask or setShareContent supplies a value; doShare checks for that.
     */
    private PosterShareInfo shareContent;

    public LiveShowShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        this.context = context;
        setContentView(R.layout.layout_short_video_share_dialog);
        // The dialog is both the binding target and the view source, so the ids are found in the
        // content view set just above; binding must come after setContentView.
        ButterKnife.bind(this, this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // The download row is hidden on every construction.
        mLlShortVideoDownloadDialog.setVisibility(View.GONE);


        // When WeChat is not configured, the WeChat row is hidden and so cannot start doShare.
        if (!SharePlatforms.getShareInstance().isWechatConfigured()) {
            mLlShortVideoWechatDialog.setVisibility(View.GONE);
        }

    }

    public void bindTask(LiveTaskBean task){
        if(task == null) return;
        PosterShareInfo shareContent = new PosterShareInfo();
        // Whether mini-program parameters are set here decides which sharing class doShare uses
        // later.
        if (!StringUtils.isEmpty(task.getWxChoiceProgramUserName())) {
            MiniProgramShareParams miniProgramShareParams = new MiniProgramShareParams();
            miniProgramShareParams.setUrl(task.getWxChoiceShopCodeUrl());
            miniProgramShareParams.setUserName(task.getWxChoiceProgramUserName());
            shareContent.setMiniProgramParams(miniProgramShareParams);

        }
        shareContent.setTitle(task.getShareTitle());
        shareContent.setSummary(task.getShareSummary());
        shareContent.setImageUrl(task.getLivePicUrl());
        shareContent.setTargetUrl(task.getShareUrl());
        shareContent.setMiniProgramImageUrl(task.getWxChoiceAppQrCodePicUrl());//小程序分享图片
        // The nickname is passed as empty, so the title gets no "@" prefix; for example, status 3
        // and live title "A" give "正在播：A".
        shareContent.addExtra(formatLiveTitle(task.getLiveTitle(), "",task.getLiveTaskStatus()));
        shareContent.addExtra(task.getStartTime());
        setShareContent(shareContent);
    }

    public void setShareContent(PosterShareInfo shareContent) {
        // A null argument is ignored and the earlier content is kept.
        if(shareContent == null) return ;
        this.shareContent = shareContent;
    }

    /**
     * 拼接直播分享标题
     */
    public String formatLiveTitle(String title, String nickname, int type) {
        if (StringUtils.isEmpty(title)) {
            return "";
        }

        StringBuilder shareTitle = new StringBuilder();
        // Statuses 1 and 2 get the upcoming prefix, 3 the live prefix, and any other status the
        // bare title; with no nickname, status 2 and title "T" give "即将开播：T", while status 5 gives
        // "T".
        if(type == 1 || type == 2 || type == 3){
            if (!StringUtils.isEmpty(nickname)) {
                shareTitle.append("@");
                shareTitle.append(" ");
                shareTitle.append(StringUtils.format(nickname));
                shareTitle.append(" ");
            }

            if(type == 3){//正在进行
                shareTitle.append("正在播：");
            }else{
                shareTitle.append("即将开播：");
            }

            shareTitle.append(title);
            shareTitle.append("");
        }else{
            shareTitle.append(title);
        }

        return shareTitle.toString();
    }

    @OnClick({R.id.iv_short_video_download_dialog_close,
              R.id.ll_short_video_poster_dialog,
              R.id.ll_short_video_wechat_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_short_video_download_dialog_close:
                dismiss();
                break;
            case R.id.ll_short_video_wechat_dialog:
                doShare();
                break;
            case R.id.ll_short_video_poster_dialog:
                // The poster dialog receives the current content and the live-show type, and this
                // sheet closes right after.
                new PosterDialog(context, 0.786f)
                        .checkPermissionAndShow(shareContent, PosterDialog.TYPE_LIVE_SHOW);
                dismiss();
                break;
            default:break;
        }
    }

    private void doShare() {
        if (shareContent == null) {
            ToastUtils.show(context, "分享数据为空");
            return;
        }

        ShareListener shareListener = new ShareListener() {
            @Override
            public void onShareResult(int shareStatus, Platform platform) {
                // Status 0 means success, 1 failure and 2 cancellation; any other value shows no
                // toast.
                if (shareStatus == 2) {
                    ToastUtils.show(context, "取消分享");
                } else if (shareStatus == 0) {
                    ToastUtils.show(context, "分享成功");
                } else if (shareStatus == 1) {
                    ToastUtils.show(context, "分享失败");
                }
            }
        };

        // Content without mini-program parameters goes out as a web page, otherwise as a mini
        // program.
        if (shareContent.getMiniProgramParams() == null) {
            WebPageShare share = new WebPageShare();
            share.share(context, shareContent, shareListener);
        } else {
            MiniProgramShare share = new MiniProgramShare();
            share.share(context, shareContent, shareListener);
        }
    }
}
