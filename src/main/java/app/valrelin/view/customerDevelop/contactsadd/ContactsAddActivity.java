/*
 * Searches the phone's contacts by keyword, lets the guider tick any of them, and hands the ticked
 * ones to the caller. Ticks live in mCheckedContacts, keyed by phone number, and it outlives each
 * new search. A contact ticked under one keyword is therefore still ticked under another and still
 * handed over. The adapter reads that map when it binds a row, and a tap toggles the entry and
 * redraws the row.
 */
package app.valrelin.view.customerDevelop.contactsadd;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.App;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.nav.AppConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * 搜索通讯录: lists the phone's contacts whose name or number holds the keyword (the keyboard's
 * search key filters again), the guider ticks them, and 确定 puts the ticked ones in
 * App.getCustomerMap() (keyed by number) and hands the keyword back with result code 9 under
 * "key_word".
 */
public class ContactsAddActivity extends DgBaseActivity {

    /**
     * Used as the result code in setResult rather than RESULT_OK.
     */
    public static final int RESULT_CODE = 0x9;

    private Toolbar mToolbar;
    private EditText mSearchEt;
    private TextView mToolbarRightTv;
    private RecyclerView mContactsRcv;
    private BaseQuickAdapter<CustomerBean, BaseViewHolder> mContactsAdapter;
    /** The ticked contacts, keyed by number. */
    private HashMap<String, CustomerBean> mCheckedContacts = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_add;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mToolbarRightTv = (TextView) findViewById(R.id.toolbar_right_tv);
        mContactsRcv = (RecyclerView) findViewById(R.id.rcv_contacts);
        getToolbarHelper().setupTitleBar(mToolbar, true);
        setToolbarTitle(mToolbar, "搜索联系人");
        mToolbarRightTv.setText("确定");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnKeyword();
            }
        });
        // The caller's keyword, if any, fills the box and drives the first search, with the cursor
        // placed at its end.
        String keyWord = getIntent().getStringExtra(AppConstants.EXTRA_KEY_WORD);
        if (keyWord != null) {
            mSearchEt.setText(keyWord);
            mSearchEt.setSelection(keyWord.length());
        }
        mContactsRcv.setLayoutManager(new LinearLayoutManager(this));
        mContactsAdapter = new BaseQuickAdapter<CustomerBean, BaseViewHolder>(R.layout.item_contacts_add) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerBean item) {
                // The tick comes from the map, not from the row, so recycled rows and re-searched
                // lists show the right state.
                helper.setText(R.id.tv_contact_name, item.getNickName())
                        .setText(R.id.tv_contact_phone, item.getPhone())
                        .setChecked(R.id.cb_contact, mCheckedContacts.containsKey(item.getPhone()));
            }
        };
        mContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerBean contact = mContactsAdapter.getData().get(position);
                // remove returns null when the number was not ticked, so one call both unticks and
                // decides whether to add. A first tap adds the contact and a second removes it.
                // Two contacts sharing a number share one entry, so ticking one ticks both.
                if (mCheckedContacts.remove(contact.getPhone()) == null) {
                    mCheckedContacts.put(contact.getPhone(), contact);
                }
                mContactsAdapter.notifyItemChanged(position);
            }
        });
        mContactsRcv.setAdapter(mContactsAdapter);
        // With no keyword, the search uses the empty string, whose pattern "%%" matches every
        // phone row.
        loadContacts(keyWord == null ? "" : keyWord);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key; event is null for a
                // plain IME action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The typed text is trimmed before searching, and ticks from earlier searches
                    // are kept.
                    loadContacts(mSearchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /** The phone's contacts whose name or number holds the keyword, read through the contacts provider. */
    private void loadContacts(String keyWord) {
        List<CustomerBean> contacts = new ArrayList<>();
        // Wrapping the keyword in % makes a substring match on the name or the number. For
        // example, "ann" becomes "%ann%". A % or _ typed by the user also acts as a wildcard.
        String like = "%" + keyWord + "%";
        // The Phone table holds one row per number, so a contact with two numbers appears twice;
        // rows are sorted by display name. The query needs the READ_CONTACTS permission to be
        // granted.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
                new String[]{like, like}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CustomerBean contact = new CustomerBean();
                // Columns are read by their index in the projection above: 0 is the id, 1 the name
                // and 2 the number.
                contact.setContactId(cursor.getInt(0));
                contact.setNickName(cursor.getString(1));
                contact.setPhone(cursor.getString(2));
                contacts.add(contact);
            }
            cursor.close();
        }
        // Replaces the shown rows only; the ticked map is untouched.
        mContactsAdapter.setNewData(contacts);
    }

    private void returnKeyword() {
        // putAll adds to the shared map without clearing it, so earlier entries stay, and an equal
        // number replaces the earlier entry.
        App.getInstance().getCustomerMap().putAll(mCheckedContacts);
        Intent data = new Intent();
        data.putExtra(AppConstants.EXTRA_KEY_WORD, mSearchEt.getText().toString().trim());
        // The result is set before finish(), so the caller receives it.
        setResult(RESULT_CODE, data);
        finish();
    }
}
