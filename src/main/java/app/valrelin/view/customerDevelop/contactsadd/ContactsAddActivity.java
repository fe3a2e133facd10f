package app.valrelin.view.customerDevelop.contactsadd;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;


/**
 * 搜索通讯录: takes the keyword the contact list is filtered by and hands it back with result
 * code 9 under "key_word".
 */
public class ContactsAddActivity extends DgBaseActivity {

    public static final int RESULT_CODE = 0x9;

    private Toolbar mToolbar;
    private EditText mSearchEt;
    private TextView mToolbarRightTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_add;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mToolbarRightTv = (TextView) findViewById(R.id.toolbar_right_tv);
        getToolbarHelper().setupTitleBar(mToolbar, true);
        setToolbarTitle(mToolbar, "搜索联系人");
        mToolbarRightTv.setText("搜索");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnKeyword();
            }
        });
        String keyWord = getIntent().getStringExtra("key_word");
        if (keyWord != null) {
            mSearchEt.setText(keyWord);
            mSearchEt.setSelection(keyWord.length());
        }
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    returnKeyword();
                    return true;
                }
                return false;
            }
        });
    }

    private void returnKeyword() {
        Intent data = new Intent();
        data.putExtra("key_word", mSearchEt.getText().toString().trim());
        setResult(RESULT_CODE, data);
        finish();
    }
}
