/*
 * Shows one storekeeper's profile and invitation figures, loaded by id, and opens a dialog for
 * saving that storekeeper's WeChat QR code. initView reads the guiderId extra and asks
 * MyInfoPresenter for the data. The presenter answers through showMyInfo, which fills the bound
 * views and keeps the bean in guiderInfo. The QR row's click handler and the share dialog both
 * read that stored bean, so taps before the data arrives do nothing.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.view.distribution.ContactInviterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.DecimalFormat;

public class StorekeeperInfoActivity extends DgBaseMvpActivity implements MyInfoContract.MyInfoView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.vip_level_tv)
    TextView mVipLevelTv;
    @Bind(R.id.invite_guider_num_tv)
    TextView mInviteGuiderNumTv;
    @Bind(R.id.invite_guider_title_tv)
    TextView mInviteGuiderTitleTv;
    @Bind(R.id.invite_customer_num_tv)
    TextView mInviteCustomerNumTv;
    @Bind(R.id.sale_amount_tv)
    TextView mSaleAmountTv;
    @Bind(R.id.date_time_title_tv)
    TextView mDateTimeTitleTv;
    @Bind(R.id.date_time_tv)
    TextView mDateTimeTv;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.wechat_qr_code_iv)
    ImageView mWechatQrCodeIv;
    @Bind(R.id.wechat_qr_code_layout)
    RelativeLayout mWechatQrCodeLayout;
    @Bind(R.id.guider_code_tv)
    TextView mGuiderCodeTv;
    @Bind(R.id.line2)
    View mLine2;
    private String guiderId;
    /**
     * Two fixed decimals for the sale amount, e.g. 12.5 gives "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private MyInfoBean guiderInfo;
    /**
     * Created on first use and reused afterwards, so it keeps the name and QR URL from the bean it
     * was built with.
     */
    private ContactInviterDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storekeeper_info;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bindToolbar(mToolbar);
        getToolbarHelper().apply();
    }

    @Override
    protected void initView() {
        setupToolbar();
        // Tapping the navigation icon calls goBack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        if (getIntent() != null) {
            guiderId = getIntent().getStringExtra("guiderId");
        }
        // Without an id nothing can be loaded, so the screen closes and skips the presenter call;
        // otherwise the id is converted with NumberUtils.toInt before loading.
        if (StringUtils.isEmpty(guiderId)) {
            finish();
            return;
        }

        ((MyInfoPresenter) getBoundPresenter()).loadMyInfo(NumberUtils.toInt(guiderId));
    }

    @NonNull
    public MyInfoPresenter newPresenter() {
        return new MyInfoPresenter(mContext);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMyInfo(MyInfoBean myInfoBean) {
        // A null bean leaves the views and guiderInfo unchanged.
        if (null == myInfoBean) {
            return;
        }
        this.guiderInfo = myInfoBean;
        ImageLoaderHelper.getInstance().displayHeadImage(this.guiderInfo.getGuiderLogo(), R.drawable.img_default_guider, mHeadIv);
        mNameTv.setText(this.guiderInfo.getName());
        if (StringUtils.isEmpty(this.guiderInfo.getVipLevel())) {
            mVipLevelTv.setVisibility(View.GONE);
        } else {
            mVipLevelTv.setVisibility(View.VISIBLE);
            mVipLevelTv.setText(this.guiderInfo.getVipLevel());
        }
        // Numbers are turned into strings first, because TextView.setText(int) would treat the
        // value as a string resource id.
        mInviteGuiderNumTv.setText(this.guiderInfo.getInviteGuiderNum() + "");

        String guiderAlias = AppConfig.getGuiderAlias(this);

        if (StringUtils.isEmpty(guiderAlias)) {
            // Same fallback alias as the invited-record list; both titles below are built from it.
            guiderAlias = "导购";
        }
        mInviteGuiderTitleTv.setText("发展" + guiderAlias + "数");
        mDateTimeTitleTv.setText("开通" + guiderAlias + "时间");

        mInviteCustomerNumTv.setText(this.guiderInfo.getInviteCustomerNum() + "");

        // Zero is written out directly; any other amount goes through priceFormat, e.g. 1234.5
        // shows as "¥1234.50".
        if (this.guiderInfo.getSaleAmount() == 0) {
            mSaleAmountTv.setText("¥0.00");
        } else {
            mSaleAmountTv.setText("¥" + priceFormat.format(this.guiderInfo.getSaleAmount()));
        }

        mDateTimeTv.setText(this.guiderInfo.getDateTime());

        // The QR image is loaded only when a URL exists, with the default guider image as
        // placeholder.
        if (!StringUtils.isEmpty(this.guiderInfo.getWechatQrCodeUrl())) {
            ImageLoaderHelper.getInstance().displayImage(this.guiderInfo.getWechatQrCodeUrl(), R.drawable.img_default_guider, mWechatQrCodeIv);
        }

        mGuiderCodeTv.setText(this.guiderInfo.getGuiderCode());

        // The row and its divider are only ever made visible here and never hidden again.
        if (!StringUtils.isEmpty(this.guiderInfo.getWechatQrCodeUrl())) {
            mWechatQrCodeLayout.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.wechat_qr_code_layout})
    public void onViewClicked(View view) {
        // Ignores taps that come before showMyInfo has stored a bean.
        if (guiderInfo == null) return;

        if (view.getId() == R.id.wechat_qr_code_layout) {


            // Without a QR URL there is nothing to save, so no dialog opens.
            if (StringUtils.isEmpty(guiderInfo.getWechatQrCodeUrl())) {
                return;
            }

            showShareDialog();
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ContactInviterDialog(this, guiderInfo.getName(), guiderInfo.getWechatQrCodeUrl());
            shareDialog.setListener(new ContactInviterDialog.OnSaveListener() {
                @Override
                public void onSaveSucceeded(String path) {
                    // On success the dialog closes; on failure it stays open and only a toast is
                    // shown.
                    shareDialog.dismiss();
                    showToast("保存图片成功！");
                }

                @Override
                public void onSaveFailed() {
                    showToast("图片保存失败");
                }
            });
        }
        shareDialog.show();
    }
}
