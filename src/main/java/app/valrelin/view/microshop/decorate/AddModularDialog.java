/*
 * Shows a bottom sheet offering goods, group and coupon modules for a store, plus a cancel button.
 * Each choice opens the matching screen through AppNavigator, passing the store id and a true
 * flag. Every click then closes the dialog.
 */
package app.valrelin.view.microshop.decorate;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;

import com.sylarix.module.dialog.BaseDialog;

public class AddModularDialog extends BaseDialog {

    private Context context;
    private String storeId;

    /**
     * The four click targets are wired to this dialog's onClick. Their ids must exist in
     * dialog_add_modular, or findViewById returns null here.
     */
    public AddModularDialog(Activity context, String storeId) {
        super(context, R.layout.dialog_add_modular);
        this.context = context;
        this.storeId = storeId;
        findViewById(R.id.iv_goods).setOnClickListener(this);
        findViewById(R.id.iv_group).setOnClickListener(this);
        findViewById(R.id.iv_coupon).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The window is made full width, sized to its content, pinned to the bottom and given a
        // transparent background, so only the layout's own shape shows.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods:
                AppNavigator.openGoodsModule(context, storeId, true);
                break;
            case R.id.iv_group:
                // Only the store id and the true flag carry values here; the other arguments are
                // empty strings and zero.
                AppNavigator.openGroupBuySelect(context, "", "", 0, true,storeId);
                break;
            case R.id.iv_coupon:
                AppNavigator.openChoiceCoupon(context, "", true, storeId, "", "", "");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
        // This runs after every branch, including ids no case matches, so any click closes the
        // dialog.
        dismiss();
    }

}
