/*
 * Builds a live-show poster. The constructor inflates and binds the layout, gives the top image a
 * fixed aspect ratio, rounds the content background and computes a height cap. setData fills the
 * title, time, cover and QR code, then waits for the first layout pass to clamp the scroll view to
 * that cap. getPrintLayout returns the rounded content layout.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

import moncity.umengcenter.share.PosterShareInfo;

public class LiveShowPosterView extends BasePosterView {
    @Bind(R.id.top_bg_iv)
    ImageView mTopBgIv;
    @Bind(R.id.cover_iv)
    ImageView mCoverIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.base_ll)
    LinearLayout mBaseLl;
    @Bind(R.id.base_sv)
    ScrollView mBaseSv;
    private Context context;

    public LiveShowPosterView(Context context) {
        this(context, null);
    }

    public LiveShowPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_live_show_poster, this);
        ButterKnife.bind(this);
        // The top background height is 0.616 of the poster width, and the width is the
        // PosterDialog ratio of the screen width. For example, a width of 800 px gives a height of
        // 492 px.
        int width = (int) (ScreenUtils.getScreenWidth() * PosterDialog.screenWidthRatio);
        mTopBgIv.setLayoutParams(new LinearLayout.LayoutParams(width,
                (int) (width * 0.616F)));
        // Gives mBaseLl a white background with a 10dp corner radius.
        ViewStyler.getInstance().applyRadiusTint(mBaseLl, SizeUtils.dp2px(10), R.color.white);
        // Height cap of 67% of the screen height, applied after layout in setData. For example, a
        // 1920 px screen gives 1286 px.
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.67f);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    protected void setData(PosterShareInfo shareInfo) {
        ImageLoader.getInstance().displayImage(shareInfo.getImageUrl(), R.drawable.ic_defaule_no_pic, mCoverIv);

        // A non-empty posterData overrides the title. Index 0 is the title and the optional index
        // 1 is the live time, and entries that are not Strings are skipped.
        List<Object> p = shareInfo.getPosterData();
        if (!CollectionUtils.isEmpty(p)) {
            if (p.get(0) instanceof String) {
                mTitleTv.setText((String) p.get(0));
            }
            if (p.size() > 1 && p.get(1) instanceof String) {
                String time = (String) p.get(1);
                // A 19-character time loses its last three characters, leaving 16, before the
                // label prefix is added. Times of any other length pass through unchanged.
                if (!StringUtils.isEmpty((CharSequence) time) && time.length() == 19) {
                    time = time.substring(0, time.length() - 3);
                }
                mTimeTv.setText("直播时间：" + time);
            }
        } else {
            mTitleTv.setText(shareInfo.getTitle());
        }
        // Here a QR URL is an image to load, not content to encode. Only when it is empty is a
        // 58dp code generated from the share URL.
        if (StringUtils.isEmpty((CharSequence) shareInfo.getQrCodeUrl())) {
            String url = shareInfo.getShareUrl();
            QrImageCreator qrImageCreator = new QrImageCreator();
            qrImageCreator.setQrSize(SizeUtils.dp2px(58), SizeUtils.dp2px(58));
            qrImageCreator.generateCompactQrCode(url, mQrcodeIv);
        } else {
            ImageLoader.getInstance().displayImage(shareInfo.getQrCodeUrl(), mQrcodeIv);
        }
        mBaseSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs only once. The height check needs
                // a finished layout, and it can only lower the height to maxHeight.
                mBaseSv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mBaseSv.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = mBaseSv.getLayoutParams();
                    layoutParams.height = maxHeight;
                    mBaseSv.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected View getPrintLayout() {
        // Returns the rounded content layout rather than the height-capped scroll view around it.
        return mBaseLl;
    }
}
