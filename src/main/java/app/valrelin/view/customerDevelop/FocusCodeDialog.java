/*
 * Shows a poster dialog filled from a QRCodeSavingBean: four text fields, plus a QR code image and
 * a logo image that load asynchronously. Each of the two image loads adds one to a shared counter
 * whether it succeeds or fails. When the counter reaches two, the listener receives the poster
 * view with isAutoSaving true. After that, each tap on the download button calls the listener
 * again with false. showCode must run before the close and download buttons react, because it is
 * where their click handlers are attached.
 */
package app.valrelin.view.customerDevelop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerDevelop.QRCodeSavingBean;
import app.valrelin.nav.AppPreferences;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.dialog.BaseDialog;

public class FocusCodeDialog extends BaseDialog {

    /**
     * The poster container inside the dialog layout; this view, not the dialog itself, is what the
     * listener receives.
     */
    private View mFocusView;
    private OnFocusReadyListener mListener;
    // 已加载完成（成功或失败）的图片数，二维码和 logo 共两张
    private int mLoadedCount;

    public FocusCodeDialog(Activity mContext) {
        super(mContext, R.layout.dialog_focus_code, R.style.dialog_common);
        mFocusView = findViewById(R.id.rl_pic_focus);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in showCode send clicks here.
        switch (v.getId()) {
            case R.id.rl_down_pic_focus: {
                // Both images must have finished (count exactly 2) and a listener must be set. If
                // either is not true, the user gets a toast asking them to wait, even when only
                // the listener is missing.
                if (mListener != null && mLoadedCount == 2) {
                    mListener.onReady(mFocusView, false);
                } else {
                    ToastUtils.showToast(getContext(), "请等待页面加载完成");
                }
            }
            break;

            case R.id.img_close_focus: {
                dismiss();
            }
            break;
        }
    }

    @Override
    public void show() {
        // The close icon is made visible on every show before the dialog appears.
        findViewById(R.id.img_close_focus).setVisibility(View.VISIBLE);
        super.show();
    }

    public void setListener(OnFocusReadyListener listener) {
        mListener = listener;
    }

    public void showCode(QRCodeSavingBean bean) {
        // Reset so the two loads below count from zero. After a first showCode the count is
        // already 2, so without this reset the next loads would reach 3 and 4 and the == 2 checks
        // would never fire.
        mLoadedCount = 0;
        findViewById(R.id.img_close_focus).setOnClickListener(this);
        findViewById(R.id.rl_down_pic_focus).setOnClickListener(this);
        ImageView imgLogo = (ImageView) findViewById(R.id.img_logo_focus);
        ImageView imgPic = (ImageView) findViewById(R.id.img_pic_focus);
        TextView tvName = (TextView) findViewById(R.id.tv_name_focus);
        TextView tvProduct = (TextView) findViewById(R.id.tv_product_focus);
        TextView tvMiand = (TextView) findViewById(R.id.tv_miand_focus);
        TextView tvMinds = (TextView) findViewById(R.id.tv_minds_focus);
        StringUtils.setText(tvMiand, bean.getContent());
        StringUtils.setText(tvMinds, bean.getIntroduce());
        StringUtils.setText(tvName, bean.getTitle());
        StringUtils.setText(tvProduct, bean.getSummery());

        // The QR code load counts on both completion and failure, so a broken URL still lets the
        // poster reach the ready state.
        ImageLoader2.getInstance().loadImage(bean.getQrcode(), R.drawable.list_loading_rectangle, imgPic, new ImageLoadListener() {
            @Override
            public void onLoadingComplete(ImageView imageView, String url) {
                mLoadedCount++;
                // Only the load that brings the count to exactly two notifies. If no listener is
                // set at that moment, the automatic callback is skipped and is not replayed later.
                if (mListener != null && mLoadedCount == 2) {
                    mListener.onReady(mFocusView, true);
                }
            }

            @Override
            public void onLoadingFailed(ImageView imageView, String url) {
                mLoadedCount++;
                if (mListener != null && mLoadedCount == 2) {
                    mListener.onReady(mFocusView, true);
                }
            }
        });
        // The logo load counts the same way, so it does not matter which of the two images
        // finishes first.
        ImageLoader2.getInstance().loadImage(bean.getLogo(), R.drawable.list_loading_rectangle, imgLogo, new ImageLoadListener() {
            @Override
            public void onLoadingComplete(ImageView imageView, String url) {
                mLoadedCount++;
                if (mListener != null && mLoadedCount == 2) {
                    mListener.onReady(mFocusView, true);
                }
            }

            @Override
            public void onLoadingFailed(ImageView imageView, String url) {
                mLoadedCount++;
                if (mListener != null && mLoadedCount == 2) {
                    mListener.onReady(mFocusView, true);
                }
            }
        });

        ImageView focusCodeLogoIv = (ImageView) findViewById(R.id.focus_code_logo_iv);
        // The business logo overlay appears only when the bean has a QR code URL, the poster-logo
        // preference is on and the guider has a business logo. It is loaded without a listener, so
        // it never counts toward the two images needed for readiness.
        if (!StringUtils.isEmpty(bean.getQrcode()) && AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
            focusCodeLogoIv.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(AppConfig.getGuider().getBusinessLogo(), focusCodeLogoIv);
        } else {
            focusCodeLogoIv.setVisibility(View.GONE);
        }
    }

    public interface OnFocusReadyListener {
        /**
         * @param view          海报视图
         * @param isAutoSaving  true：两张图片都加载完成后自动回调；false：只有图片都加载完成，并且保存按钮被点击才会回调view(点击几次，会被回调几次)
         */
        void onReady(View view, boolean isAutoSaving);
    }
}
