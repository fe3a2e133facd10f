/*
 * Edits the shop name passed in as "daRenShopName" and sends it back when it has changed. While
 * the user types, a watcher undoes any insertion that pushes the counted length over 30, or whose
 * non-space characters are not all Chinese, letters or digits. Saving an empty name shows a toast,
 * and an unchanged name just closes the screen. Any other name is returned with result code 3, the
 * code GuiderShopEditActivity waits for.
 */
package app.valrelin.view.store;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.string.TextCheckUtils;
import com.sylarix.androidframe.customView.ClearEditText;

public class GuiderShopNameEditActivity extends DgBaseActivity {


    @Bind(R.id.shop_name_cet)
    ClearEditText mShopNameCet;

    /**
     * Holds the name the screen opened with, which the save handler compares against to decide
     * whether anything changed.
     */
    private String mOriginalName = "";

    @Override
    public void setupToolbar() {
        getToolbarHelper().setToolbar(mToolbar, false);
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Override
    protected void initViews() {
        setupToolbar();
        setToolbarTitle(mToolbar, "K店名称");
        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        if (getIntent() != null) {
            mOriginalName = getIntent().getStringExtra("daRenShopName");
        }

        mShopNameCet.setClearDrawableRes(R.drawable.ic_edit_close);
        mShopNameCet.setText(mOriginalName);
        // Puts the cursor after the last character of the starting name.
        if (!StringUtils.isEmpty(mOriginalName)) {
            mShopNameCet.setSelection(mOriginalName.length());
        }

        addTextWatcher();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guider_shop_name_edit;
    }

    @OnClick({R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv://保存店铺名称
                // The input is trimmed first, so text of only spaces counts as empty. With an
                // original of "Shop A", the input " Shop A " trims to a match and closes without a
                // result.
                String dymic = mShopNameCet.getText().toString().trim();
                if (StringUtils.isEmpty(dymic)) {
                    showToast("K店名称不能为空~");
                }else if (dymic.equals(mOriginalName)) {
                    finishActivity();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("daRenShopName", dymic);
                    // Result code 3 is the value checked for REQUEST_SHOP_NAME in
                    // GuiderShopEditActivity.onActivityResult.
                    setResult(3, intent);
                    finishActivity();
                }

                break;
        }
    }

    /**
     * 给EditText添加监听事件
     */
    private void addTextWatcher() {
        mShopNameCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit counts characters as TextCheckUtils.getCharCount does, not by String
                // length. Text that goes over has the just-inserted count characters removed from
                // where they were inserted.
                if (TextCheckUtils.getCharCount(s.toString()) > 30) {
                    showToast("名称长度已达上限~");
                    // setText calls onTextChanged again with the shortened text. That text is back
                    // within the limit, so the second pass does not remove anything more.
                    mShopNameCet.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                    mShopNameCet.setSelection(mShopNameCet.getText().toString().trim().length());
                    return;
                }

                // The characters just inserted, spaces aside, are checked wherever they land.
                String added = s.subSequence(start, start + count).toString().replace(" ", "");
                // The check is skipped for deletions, where count is 0, and for insertions made
                // only of spaces. If any inserted character fails, the whole inserted chunk is
                // removed.
                if (added.length() > 0 && !TextCheckUtils.isChineseLetterOrDigit(added)) {
                    showToast("名称仅支持中文、数字、字母");
                    mShopNameCet.setText(s.subSequence(0, start).toString() + s.subSequence(start + count, s.length()));
                    // Puts the cursor back where the removed text began.
                    mShopNameCet.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
