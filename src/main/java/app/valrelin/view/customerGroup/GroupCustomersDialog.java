/*
 * Centered dialog that lists customer names in a ListView. It is sized to two thirds of the screen
 * width and one third of the height, and it closes on an outside touch or on the back image. The
 * name list given to the constructor is shown as is through the inner CustomerNameAdapter, which
 * reuses recycled row views.
 */
package app.valrelin.view.customerGroup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.base.ItemListAdapter;
import com.sylarix.module.dialog.BaseDialog;

import java.util.List;

/**
 * @功能 分组内顾客显示
 */

public class GroupCustomersDialog extends BaseDialog {

    private ListView listView;
    private List<String> customers;

    public GroupCustomersDialog(Activity context, List<String> customerNames) {
        super(context, R.layout.dialog_group_customers, R.style.dialog_common);
        // Must be stored before initView runs, because initView builds the adapter from this list.
        this.customers = customerNames;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer arithmetic. For a 1080x1920 screen the dialog is 720 px wide and 640 px high.
        p.width = DisplayUtils.getScreenWidth((Context) context) * 2 / 3;
        p.height = DisplayUtils.getScreenHeight((Context) context) / 3;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        // initView is called explicitly, after the window has been sized.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The back image routes to this dialog's onClick, which dismisses it.
        findViewById(R.id.img_back_group_customers).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_group_customers);
        listView.setAdapter(new CustomerNameAdapter(customers));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_group_customers:
                this.dismiss();
                break;

        }

    }

    /**
     * Serves the list's rows from the caller's list of names. Row count and item lookup both read
     * that list directly.
     */
    class CustomerNameAdapter extends ItemListAdapter {

        List<String> customerNames;

        public CustomerNameAdapter(List<String> customerNames) {
            super();
            this.customerNames = customerNames;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one only when it is not,
            // so each row view is inflated once.
            convertView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout
                    .item_dialog_group_customers, null);
            TextView conditionTv = ViewFinder.find(convertView, R.id.tv_condition_dynamic);
            conditionTv.setText(getNameAt(position));
            return convertView;
        }

        public String getNameAt(int position) {
            // Positions come from the ListView within getCount, so this stays within the list's
            // bounds.
            return customerNames.get(position);
        }

        @Override
        public int getCount() {
            return customerNames.size();
        }

        @Override
        public Object getItem(int position) {
            return getNameAt(position);
        }

    }
}
