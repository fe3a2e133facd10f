/*
 * Shows a centered dialog, 320 dp wide, whose tip includes the inviter's name and whose image view
 * is filled from codeUrl. Tapping save captures that image view into a bitmap, stores it as a JPEG
 * in a cache directory, asks the media scanner to index the file and reports the outcome to the
 * optional listener. The captured bitmap is kept in codeBitmap and reused by later saves. All
 * views are set up in the constructor, so the listener can be set at any point before the save
 * button is tapped.
 */
package app.valrelin.view.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.file.CacheConfig;
import com.sylarix.androidframe.common.file.StorageUtils;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ContactInviterDialog extends Dialog{
    /**
     * Save taps that come within this window after an accepted tap are dropped, so a quick burst
     * of taps writes only one file.
     */
    private static final long THROTTLE_MILLIS = 500L;

    private Context context;
    private ImageView closeView;
    private TextView tipsView;
    private ImageView codeView;
    private TextView saveView;

    private String inviterName;
    private String codeUrl;
    private Bitmap codeBitmap;

    private OnSaveListener listener;

    public ContactInviterDialog(@NonNull Context context, String inviterName, String codeUrl) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.inviterName = inviterName;
        this.codeUrl = codeUrl;
        initView();
    }

    private void initView() {
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        getWindow().setBackgroundDrawableResource(R.color.transparents);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_contact_inviter, null);
        setContentView(contentView);

        getWindow().setGravity(Gravity.CENTER);
        // Clearing the decor padding lets the width set below apply to the content without any
        // padding taking from it.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is converted from dp to pixels for this device's density; at a density of 2.0,
        // for example, it becomes 640 px.
        lp.width = DisplayUtils.dpToPx(context,320f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        closeView = (ImageView) contentView.findViewById(R.id.close_iv);
        tipsView = (TextView) contentView.findViewById(R.id.contact_tips);
        codeView = (ImageView) contentView.findViewById(R.id.code_iv);
        saveView = (TextView) contentView.findViewById(R.id.save_code_tv);

        // The inviter name is placed in quotes inside the tip; a null name would appear as the
        // text "null".
        tipsView.setText(String.format("还不了解如何快速开店吗？添加你的邀请人\"%s\"，获取开店秘籍哦！", inviterName));
        ImageLoader2.getInstance().displayImage(codeUrl,codeView);

        RxView.clicks(closeView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });

        // throttleFirst lets the first click through and ignores any further clicks for
        // THROTTLE_MILLIS after it.
        RxView.clicks(saveView)
                .throttleFirst(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveCode();
                    }
                });
    }

    private void saveCode() {
        // The capture happens only once, so repeated saves write new files with the same pixels.
        if(codeBitmap == null) {
            codeBitmap = captureCode();
            // When the capture fails, codeBitmap stays null, so the next tap tries the capture
            // again.
            if(codeBitmap == null){
                ToastUtils.showToast(context,"图片生成失败");
                return;
            }
        }
        saveBitmap(codeBitmap);
    }

    /**
     * 截取图片控件生成 Bitmap
     */
    private Bitmap captureCode() {
        return BitmapUtils.captureView(codeView,codeView.getWidth(),codeView.getHeight());
    }

    private void saveBitmap(Bitmap bitmap) {
        CacheConfig externaCacheCfg = new CacheConfig();
        externaCacheCfg.setCacheType(10);
        // The current time in milliseconds is part of the name, so each save makes a distinct file
        // such as ldyshare_<millis>.jpg.
        String savePath = StorageUtils.getCacheDir(context, externaCacheCfg).getAbsolutePath() + "/ldyshare_" + System.currentTimeMillis() + ".jpg";
         boolean bSave = ImageUtils.save(bitmap,savePath, Bitmap.CompressFormat.JPEG);
        if (bSave) {
            // The scan request is sent only after a successful write, so the new file can show up
            // in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(savePath))));
            if(listener != null){
                listener.onSaveSucceeded(savePath);
            }
        } else {
            // With no listener set, a failed write has no visible effect, because only a failed
            // capture shows a toast.
            if(listener != null) {
                listener.onSaveFailed();
            }
        }
    }

    public void setListener(OnSaveListener listener){
        this.listener = listener;
    }

    /**
     * Receives the result of writing the file; a failed capture is reported by a toast and never
     * reaches this interface.
     */
    public interface OnSaveListener{
        void onSaveSucceeded(String path);
        void onSaveFailed();
    }
}
