/*
 * Header placed above the customer list: it inflates its own layout into itself, shows a
 * highlighted new-customer count when there is one, and turns taps on five shortcut rows into
 * navigation or activity launches using the Context given at construction.
 */
package app.valrelin.view.customer.fcy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customer.Latest7DayCustomerActivity;
import app.valrelin.view.customerAnalysis.NewCustomerFeatureAnalysisActivity;
import app.valrelin.view.customerGroup.CustomerGroupActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

public class MyCustomerListHeadView extends LinearLayout {
    @Bind(R.id.customer_new_title_tv)
    TextView mCustomerNewTitleTv;
    @Bind(R.id.customer_new_num_tv)
    TextView mCustomerNewNumTv;
    /**
     * Used for navigation and analytics in onViewClicked; startActivity is called on it directly,
     * with no extra intent flags.
     */
    private Context context;

    public MyCustomerListHeadView(Context context) {
        super(context);
        this.context = context;
        // Width matches the parent so the header spans the whole list row.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passing this as root attaches the layout's views to this LinearLayout, where the bind
        // call below looks up the annotated ids.
        inflate(context, R.layout.headview_my_customer_list, this);
        ButterKnife.bind(this);
    }

    public void unbindViews() {
        // After this both bound fields are null, so a later setNewCustomerNum call would throw.
        ButterKnife.unbind(this);
    }

    public void setNewCustomerNum(int newCustomerNum) {
        // Only positive counts show text: a count of 3 becomes the fixed prefix, 3 in the
        // highlight color, then the fixed suffix; zero or a negative count clears the field.
        if (newCustomerNum > 0) {
            mCustomerNewNumTv.setText(new SpanUtils().append("今日新增").append(String.valueOf(newCustomerNum)).setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56)).append("人").create());
        } else {
            mCustomerNewNumTv.setText("");
        }
    }

    @OnClick({R.id.customer_new_rl, R.id.customer_group_rl, R.id.customer_label_rl, R.id.customer_latest_rl, R.id.customer_analysis_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_new_rl:
                AppNavigator.openCustomerNew(context);
                break;
            case R.id.customer_group_rl:
                // The group row records an analytics event before opening CustomerGroupActivity;
                // the other rows open their screens directly.
                MobclickAgent.onEvent(context, "MyCustomersGroupEvent");
                Intent intent = new Intent(context, CustomerGroupActivity.class);
                context.startActivity(intent);
                break;
            case R.id.customer_label_rl:
                AppNavigator.openCustomerLabel(context);
                break;
            case R.id.customer_latest_rl:
                context.startActivity(new Intent(context, Latest7DayCustomerActivity.class));
                break;
            case R.id.customer_analysis_rl:
                context.startActivity(new Intent(context, NewCustomerFeatureAnalysisActivity.class));
                break;
        }
    }
}
