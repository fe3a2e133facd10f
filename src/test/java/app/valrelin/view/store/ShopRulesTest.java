package app.valrelin.view.store;

import android.app.Activity;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.valrelin.model.javabean.store.GoodsAllBrandBean;

import static org.junit.Assert.assertEquals;

/** The filters the shop goods screen sends: category, order and brand JSON. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    private final ShopInfoPresenter presenter = new ShopInfoPresenter(null);

    @Test
    public void categoryAndOrderFiltersCarryTheirIds() throws Exception {
        JSONObject category = new JSONObject(presenter.buildCategoryJson("1", "11", "")).getJSONObject("CategoryInfo");
        assertEquals("1", category.getString("FirstCategoryId"));
        assertEquals("11", category.getString("SecondCategoryId"));
        assertEquals("", category.getString("ThirdCategoryId"));
        assertEquals("{\"OrderTypeInfo\":[{\"OrderType\":\"2\",\"OrderTypeIndex\":\"1\"}]}", presenter.buildOrderTypeJson(2, 1));
    }

    @Test
    public void brandFilterHoldsOnlyTheCheckedBrands() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsSecondDrawerLayoutView panel = new GoodsSecondDrawerLayoutView(activity, new RelativeLayout(activity), () -> { });
        List<GoodsAllBrandBean> brands = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C"}) {
            GoodsAllBrandBean brand = new GoodsAllBrandBean();
            brand.setBrandName(name);
            brands.add(brand);
        }
        brands.get(1).setChecked(true);
        panel.setData(brands);

        JSONObject filter = new JSONObject(presenter.buildBrandJson(false, panel.getAdapter()));
        assertEquals(1, filter.getJSONArray("BrandInfo").length());
        assertEquals("B", filter.getJSONArray("BrandInfo").getJSONObject(0).getString("BrandName"));
        // all brands, or none checked, means no brand filter
        assertEquals("", presenter.buildBrandJson(true, panel.getAdapter()));
        brands.get(1).setChecked(false);
        assertEquals("", presenter.buildBrandJson(false, panel.getAdapter()));
    }
}
