/*
 * Fetches the guider phone area codes once the screen is built. It flattens them into one list
 * with the hot codes on top, and a tap returns the chosen row to the caller. initView creates the
 * adapter before loadAreaCodes runs, because the response callback fills that adapter. Hot rows
 * are tagged with HOT_TITLE, so the adapter's header logic groups them like the server's own
 * titled groups. choose cleans the code, sets RESULT_OK and finishes the screen.
 */
package app.valrelin.view.login;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.login.PhoneAreaCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Country / area code picker: the server's hot codes first, then all codes. The pick goes back
 * to the caller as "AreaCode" (without the "+") and "CountryName".
 */
public class ChoiceCountryActivity extends DgBaseActivity {

    /**
     * Title given to every hot row; the adapter shows it once, as the header over that leading
     * block.
     */
    private static final String HOT_TITLE = "热门";

    private Toolbar mToolbar;
    private CountryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(mToolbar, "选择国家和地区");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.country_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The tapped position indexes the adapter's current data, which is the flattened
                // list set in loadAreaCodes.
                choose(adapter.getData().get(position));
            }
        });
        loadAreaCodes();
    }

    private void loadAreaCodes() {
        ShopSupportApi.getInstance().getGuiderPhoneAreaCodeList(new ApiCallback(this) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                PhoneAreaCodeBean bean = JsonUtils.getInstance().fromJson(response.getResult(), PhoneAreaCodeBean.class);
                // A null bean returns before setNewData, so the list keeps whatever it showed.
                if (bean == null) {
                    return;
                }
                List<PhoneAreaCodeBean.PhoneAreaCodeItemBean> items = new ArrayList<>();
                if (bean.getHotPhoneAreaCodeList() != null) {
                    for (PhoneAreaCodeBean.PhoneAreaCodeItemBean item : bean.getHotPhoneAreaCodeList()) {
                        // Overwrites the server's title on each hot item so all hot rows share one
                        // header.
                        item.setTitle(HOT_TITLE);
                        items.add(item);
                    }
                }
                if (bean.getPhoneAreaCodeList() != null) {
                    items.addAll(bean.getPhoneAreaCodeList());
                }
                // Replaces the whole list: hot rows first, then the full list in server order.
                adapter.setNewData(items);
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    private void choose(PhoneAreaCodeBean.PhoneAreaCodeItemBean item) {
        // Example: " +44 " trims to "+44" and drops the plus to give "44"; a null code gives an
        // empty string.
        String code = item.getPhoneAreaCode() == null ? "" : item.getPhoneAreaCode().trim();
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        Intent data = new Intent();
        data.putExtra("AreaCode", code);
        data.putExtra("CountryName", item.getCountryName() == null ? "" : item.getCountryName());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Rows with the group title shown above the first row of each group.
     */
    private static class CountryAdapter extends BaseQuickAdapter<PhoneAreaCodeBean.PhoneAreaCodeItemBean, BaseViewHolder> {

        CountryAdapter() {
            super(R.layout.item_choice_country);
        }

        @Override
        protected void convert(BaseViewHolder holder, PhoneAreaCodeBean.PhoneAreaCodeItemBean item) {
            // The row's position is looked up in the data so its title can be compared with the
            // previous row's. Titles [HOT, HOT, A, A, B] show headers on rows 0, 2 and 4; an empty
            // title never shows a header.
            int position = getData().indexOf(item);
            String previousTitle = position > 0 ? getData().get(position - 1).getTitle() : null;
            boolean showTitle = !TextUtils.isEmpty(item.getTitle()) && !TextUtils.equals(item.getTitle(), previousTitle);
            holder.setText(R.id.country_title_tv, item.getTitle());
            holder.getView(R.id.country_title_tv).setVisibility(showTitle ? View.VISIBLE : View.GONE);
            holder.setText(R.id.country_name_tv, item.getCountryName());
            holder.setText(R.id.country_code_tv, item.getPhoneAreaCode());
        }
    }
}
