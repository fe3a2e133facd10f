/*
 * Builds a plain vertical page of two text views in code and fills them, along with the screen
 * title, from the store passed in the intent.
 */
package app.valrelin.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.model.javabean.coupon.SubbranchInfoBean;
import app.valrelin.nav.AppConstants;

import com.sylarix.module.base.ModuleBaseActivity;

/**
 * Where a store is: the store of the "SUBBRANCH_INFO" extra with its name and address (no map SDK
 * is served, so the place is given as text).
 */
public class BasicMapActivity extends ModuleBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The cast requires the extra to be a SubbranchInfoBean; a missing extra gives null.
        SubbranchInfoBean store = (SubbranchInfoBean) getIntent().getSerializableExtra(AppConstants.EXTRA_SUBBRANCH_INFO);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView nameTv = new TextView(this);
        TextView addressTv = new TextView(this);
        page.addView(nameTv);
        page.addView(addressTv);
        setContentView(page);
        // Without a store, both views stay empty and the title is left as it was.
        if (store != null) {
            setTitle(store.getStoreName());
            nameTv.setText(store.getStoreName());
            addressTv.setText(store.getAddress());
        }
    }
}
