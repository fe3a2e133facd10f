/*
 * Shows a shop poster in a full-width dialog pinned to the bottom of the screen. showShareInfo
 * fills the dialog with the shop logo and name, a picture grid and a QR code. The buttons either
 * save a snapshot of llShopPosterDialog as a JPEG or share that snapshot to WeChat friends or
 * Moments. onTouchEvent lets the user drag the poster downward: a drag of at most 10px toggles the
 * share row, and a long downward pull dismisses the dialog. The views are bound in the
 * constructor, so they exist before setListeners, showShareInfo or any click needs them.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.javabean.homepage.OfficialStoreShareInfoBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.view.guiderTalking.GuideTalkingPicView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.file.FileConfig;
import com.sylarix.androidframe.common.file.FileStorage;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.dialog.ViewSetupDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatFriendShare;
import moncity.umengcenter.share.wechat.WechatMomentsShare;

public class ShopPosterDialog extends ViewSetupDialog {

    /**
     * The bound fields are package-private because the view binder assigns them directly.
     */
    @Bind(R.id.tv_shop_poster_dialog_name)
    TextView tvShopPosterDialogName;
    @Bind(R.id.gtpv_shop_poster_dialog)
    GuideTalkingPicView guideTalkingPicView;
    @Bind(R.id.iv_shop_poster_dialog_code)
    ImageView ivShopPosterDialogCode;
    @Bind(R.id.iv_shop_poster_dialog_business)
    ImageView ivShopPosterDialogBusiness;
    @Bind(R.id.rl_shop_poster_dialog)
    RelativeLayout rlShopPosterDialog;
    @Bind(R.id.ll_shop_poster_dialog_share)
    LinearLayout llShopPosterDialogShare;
    @Bind(R.id.save_tv)
    TextView saveTv;
    @Bind(R.id.wechat_tv)
    TextView wechatTv;
    @Bind(R.id.circle_tv)
    TextView circleTv;
    @Bind(R.id.ll_shop_poster_dialog)
    LinearLayout llShopPosterDialog;
    private Context context;
    /**
     * Flipped on each short drag in onTouchEvent, and llShopPosterDialogShare's visibility is set
     * from its previous value. A true value therefore hides the row on the next toggle.
     */
    private boolean shareExpanded = true;//是否是展开状态
    /**
     * Stores what was last passed to showShareInfo. onClick builds its own bitmap-only
     * ShareContent instead of using this field.
     */
    private ShareContent shareContent;

    public ShopPosterDialog(Context context) {
        super(context, R.layout.layout_shop_poster_dialog, R.style.dialog_bottom);
        this.context = context;
        // Binding happens before the window setup and initView, so the fields are already
        // populated by the time either runs.
        ButterKnife.bind(this, this);

        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width comes from ScreenUtils.getScreenWidth(); height wraps the content so the dialog sits on the bottom
            // edge.
            lp.width = ScreenUtils.getScreenWidth();// 设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
            window.setAttributes(lp);
        }
        // Runs last, after binding and window sizing.
        initView();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        saveTv.setOnClickListener(this);
        wechatTv.setOnClickListener(this);
        circleTv.setOnClickListener(this);
    }

    /**
     * dataBean must be non-null and its picture list non-null, because both are dereferenced
     * without checks. When the Tmall logo or name is empty, the guider's business logo or name is
     * used instead.
     */
    public void showShareInfo(ShareContent shareContent, OfficialStoreShareInfoBean dataBean) {
        this.shareContent = shareContent;
        ImageLoader2.getInstance().displayCircleImage(StringUtils.isEmpty(dataBean.getTmallShopLogo()) ? AppConfig.guider.getBusinessLogo() : dataBean.getTmallShopLogo(), R.drawable.img_default_customer, ivShopPosterDialogBusiness);
        StringUtils.setText(tvShopPosterDialogName, StringUtils.isEmpty(dataBean.getTmallShopName()) ? AppConfig.guider.getBusinessName() : dataBean.getTmallShopName());

        // Each picture URL string is wrapped in a PicUrlList so GuideTalkingPicView can render the
        // list through its usual setData input.
        GuiderTalkingDynamicBean.DynamicInfoBean dynamicInfoBean = new GuiderTalkingDynamicBean.DynamicInfoBean();
        List<GuiderTalkingDynamicBean.PicUrlList> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getPicUrlList().size(); i++) {
            GuiderTalkingDynamicBean.PicUrlList picUrlList = new GuiderTalkingDynamicBean.PicUrlList();
            picUrlList.setUrl(dataBean.getPicUrlList().get(i));
            list.add(picUrlList);
        }
        dynamicInfoBean.setPicUrlList(list);
        guideTalkingPicView.setData(dynamicInfoBean);

        String url = shareContent.getLinkUrl();
        // A ready-made QR image URL from dataBean takes priority. Otherwise a QR code is generated
        // locally, from the share's QR URL or, when that is empty, from its link URL. If both are
        // empty, ivShopPosterDialogCode is left unchanged.
        if (StringUtils.isEmpty(dataBean.getWxChoiceAppQrCodePicUrl())) {
            url = shareContent.getQrCodeUrl();
            if (StringUtils.isEmpty(url)) {
                url = shareContent.getLinkUrl();
            }

            if (!StringUtils.isEmpty(url)) {
                QrImageCreator qrImageCreator = new QrImageCreator();
                // The QR bitmap is sized at 82dp square, converted to pixels for the current
                // screen density.
                qrImageCreator.setQrSize(SizeUtils.dp2px(82.0F), SizeUtils.dp2px(82.0F));
                qrImageCreator.generateCompactQrCode(url, ivShopPosterDialogCode);
                if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                    // The logo variant is used only when the poster-logo preference is on and a
                    // business logo URL exists. The ImageView is held through a WeakReference, so
                    // the pending logo fetch does not keep the view strongly reachable.
                    qrImageCreator.generateQrWithRemoteLogo(context, url, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(ivShopPosterDialogCode));
                } else {
                    qrImageCreator.generateCompactQrCode(url, ivShopPosterDialogCode);
                }
            }
        } else {
            ImageLoader2.getInstance().displayImage(dataBean.getWxChoiceAppQrCodePicUrl(), ivShopPosterDialogCode);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both share buttons snapshot llShopPosterDialog at its current laid-out size. If the
            // snapshot fails, a toast is shown and the dialog stays open.
            case R.id.wechat_tv:
            case R.id.circle_tv:
                Bitmap bitmap = BitmapUtils.createViewBitmap(llShopPosterDialog, llShopPosterDialog.getWidth(), llShopPosterDialog.getHeight());
                if (bitmap == null) {
                    ToastUtils.showToast(context, "图片生成失败");
                    return;
                }
                // This local ShareContent carries only the bitmap and hides the field of the same
                // name.
                ShareContent shareContent = new ShareContent();
                shareContent.setBitmap(bitmap);
                if (v.getId() == R.id.wechat_tv) {
                    new WechatFriendShare().share(context, shareContent, shareListener);
                } else if (v.getId() == R.id.circle_tv) {
                    new WechatMomentsShare().share(context, shareContent, shareListener);
                }
                // The dialog closes as soon as the share is started, whatever its outcome;
                // shareListener reports the result with a toast.
                dismiss();
                break;
            case R.id.save_tv:
                // The returned path is not used here; the method reports its outcome through its
                // own toasts.
                saveViewAsImage(llShopPosterDialog);
                break;
        }
    }

    /**
     * Returns the saved file's absolute path on success. It returns "" when either the snapshot or
     * the JPEG write fails.
     */
    private String saveViewAsImage(View view) {
        Bitmap bitmap = BitmapUtils.createViewBitmap(view, view.getWidth(), view.getHeight());
        if (bitmap == null) {
            ToastUtils.showToast(context, "图片生成失败");
            return "";
        }

        FileConfig fc = new FileConfig();
        fc.setFileType(10);
        File imageFileFolder = FileStorage.getDirectory(context, fc);
        // The millisecond timestamp keeps names distinct between saves, for example
        // goodsshare_<millis>.jpg in the directory that FileStorage returns for file type 10.
        String fileName = "goodsshare_" + System.currentTimeMillis() + ".jpg";
        String filePath = imageFileFolder.getAbsolutePath() + "/" + fileName;
        if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
            ToastUtils.showToast(context, "保存成功！");
            //发广播通知系统的相册刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(filePath))));
            // The dialog is dismissed only after a successful save. On failure it stays open so
            // the user can tap save again.
            dismiss();
            return filePath;
        } else {
            ToastUtils.showToast(context, "保存失败，请重试！");
            return "";
        }
    }

    /**
     * touchY is the finger's last Y position, and scrollDelta is the change on the most recent
     * move. Both persist between events.
     */
    float touchY;
    float scrollDelta = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move scrolls by the change since the previous event, and touchY is then
                // updated so the next change stays incremental. Dragging the finger down 20px
                // makes the scroll Y 20 lower, which moves the content down.
                scrollDelta = event.getY() - touchY;
                rlShopPosterDialog.scrollBy(0, -(int) scrollDelta);

                touchY = event.getY();
                //如果滑出顶部，则设置为0
                if (rlShopPosterDialog.getScrollY() > 0) {
                    rlShopPosterDialog.scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A scroll Y between -10 and 0 counts as a short pull. For example, -6 toggles the
                // share row, while -11 goes to the dismiss check.
                if (rlShopPosterDialog.getScrollY() >= -10) {//向上滑到最大再向下拉小于阈值10，则收缩或展开更多分享
                    llShopPosterDialogShare.setVisibility(shareExpanded ? View.GONE : View.VISIBLE);
                    shareExpanded = !shareExpanded;
                } else {
                    // Dismiss needs a downward pull beyond a third of ScreenUtils.getScreenHeight() with the last move
                    // still downward; otherwise it springs back to 0.
                    if (rlShopPosterDialog.getScrollY() < -ScreenUtils.getScreenHeight() / 3 && scrollDelta > 0) {
                        dismiss();
                    }
                    // The reset also runs after dismiss, so the next time the dialog is shown it
                    // starts at scroll Y 0.
                    rlShopPosterDialog.scrollTo(0, 0);
                }
                break;
        }
        // Returns the superclass result, so the base dialog still handles every event after the
        // drag logic.
        return super.onTouchEvent(event);
    }

    /**
     * Type 0 means success, 1 failure and 2 cancellation. Any other code shows no toast.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult(int type, Platform platfrom) {
            switch (type) {
                case 0://分享成功的回调
                    ToastUtils.showToast(context, "分享成功");
                    break;
                case 1:
                    ToastUtils.showToast(context, "分享失败");
                    break;
                case 2:
                    ToastUtils.showToast(context, "取消分享");
            }
        }
    };
}
