/*
 * Lets the user edit the shop notice in a text field; the toolbar's save text decides the outcome.
 * An empty notice after trimming shows a toast and stays on screen. An unchanged notice finishes
 * without setting a result. A changed notice sets the result code and extra and then finishes.
 */
package app.valrelin.view.store;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Edits the shop notice. It returns result code 3 with extra "daRenShopInfo" only if the trimmed
 * notice is non-empty and differs from the one passed in.
 */
public class GuiderShopDymicEditActivity extends DgBaseActivity {

    private EditText mShopDymicEt;
    private String mOriginalNotice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guider_shop_dymic_edit;
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getToolbarHelper().setToolbar(toolbar, false);
        setToolbarTitle(toolbar, "店铺公告");
        TextView saveTv = (TextView) findViewById(R.id.toolbar_right_tv);
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        mShopDymicEt = (EditText) findViewById(R.id.shop_dymic_et);

        // Without the extra, mOriginalNotice stays "", so setText and setSelection below never
        // receive null.
        if (getIntent() != null && getIntent().getStringExtra("daRenShopInfo") != null) {
            mOriginalNotice = getIntent().getStringExtra("daRenShopInfo");
        }
        mShopDymicEt.setText(mOriginalNotice);
        // Places the cursor at the end of the existing text so typing continues it.
        mShopDymicEt.setSelection(mOriginalNotice.length());

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the edited text is trimmed. Original "abc" and input "  abc " count as
                // unchanged, but original "abc " and input "abc" differ and return "abc".
                String notice = mShopDymicEt.getText().toString().trim();
                if (StringUtils.isEmpty(notice)) {
                    showToast("店铺公告不能为空~");
                } else if (notice.equals(mOriginalNotice)) {
                    // No result is set on this path, so the caller gets no new notice.
                    finishActivity();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("daRenShopInfo", notice);
                    // The caller has to match result code 3, which differs from RESULT_OK.
                    setResult(3, intent);
                    finishActivity();
                }
            }
        });
    }
}
