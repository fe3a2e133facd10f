/*
 * Hosts the two-step flow for changing the bound phone. A verify-current-phone fragment is shown
 * first, and showUpdateStep swaps in the new-phone fragment; each step recolours the two step
 * labels and changes the indicator image to mark the active step. Leaving by the toolbar
 * navigation icon or the back button always goes through a confirmation dialog, and only its
 * positive button closes the page.
 */
package app.valrelin.view.settting.modifyphone;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.view.settting.modifyphone.updatenew.NewPhoneUpdateFragment;
import app.valrelin.view.settting.modifyphone.verifycur.CurPhoneVerifyFragment;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Description: 修改绑定手机页
 */
public class BindingPhoneModifyActivity extends DgBaseActivity {

    private static final String TITLE_TEXT = "修改绑定手机号";

    /**
     * setupToolbar registers the toolbar with the helper before initToolbar sets its title and
     * navigation listener, and the first fragment is added last.
     */
    @Override
    protected void initialize() {
        // Clearing the window background means only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        setupToolbar();
        initToolbar();
        showVerifyStep();
    }

    public void initToolbar() {
        mTvPageTitle.setText(TITLE_TEXT);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().setToolbar(mToolbar, false);
    }

    /**
     * Uses add, so a second call would put another fragment into the container on top of the first
     * one.
     */
    private void showVerifyStep() {
        mTvVerify.setTextColor(ContextCompat.getColor(this, R.color.color_FFFE3C61));
        mTvUpdate.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        mIvIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_binding_phone_modify_verify));
        CurPhoneVerifyFragment fragment = new CurPhoneVerifyFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.binding_phone_modify_fragment_root_fl, fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved; the change may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Public, so it can be called from outside the activity. replace removes the verify fragment
     * from the container, and no back-stack entry is added.
     */
    public void showUpdateStep() {
        mTvUpdate.setTextColor(ContextCompat.getColor(this, R.color.color_FFFE3C61));
        mTvVerify.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        mIvIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_binding_phone_modify_update));
        NewPhoneUpdateFragment fragment = new NewPhoneUpdateFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.binding_phone_modify_fragment_root_fl, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Back never leaves the screen directly; it only opens the cancel dialog.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(this)
                .content("确认放弃本次修改操作?")
                .positiveText(R.string.button_ok)
                .negativeText(R.string.button_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closePage();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // The negative handler is empty, so choosing cancel leaves the page as it is.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.binding_phone_modify_update_tv)
    TextView mTvUpdate;
    @Bind(R.id.binding_phone_modify_verify_tv)
    TextView mTvVerify;
    @Bind(R.id.binding_phone_modify_fragment_indicator_iv)
    ImageView mIvIndicator;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_binding_phone_modify;
}
