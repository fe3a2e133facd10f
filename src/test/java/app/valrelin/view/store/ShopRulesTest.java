/*
 * Robolectric tests of ShopInfoPresenter's filter builders and the brand drawer panel, with no
 * server involved. The presenter is built with a null argument and only its build methods are
 * called. The brand tests fill a GoodsSecondDrawerLayoutView with beans and pass its adapter to
 * buildBrandJson, so the filter follows each bean's checked flag.
 */
package app.valrelin.view.store;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsAllBrandBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The filters the shop goods screen sends: category, order and brand JSON. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    private final ShopInfoPresenter presenter = new ShopInfoPresenter(null);

    @Test
    public void categoryAndOrderFiltersCarryTheirIds() throws Exception {
        // The empty third id is still sent as an empty string rather than being left out of
        // CategoryInfo.
        JSONObject category = new JSONObject(presenter.buildCategoryJson("1", "11", "")).getJSONObject("CategoryInfo");
        assertEquals("1", category.getString("FirstCategoryId"));
        assertEquals("11", category.getString("SecondCategoryId"));
        assertEquals("", category.getString("ThirdCategoryId"));
        // The whole string is compared, so key order matters, and the int arguments 2 and 1 must
        // come out as the quoted strings "2" and "1".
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
        // Only B of A, B and C is checked, so the filter must hold exactly one entry.
        brands.get(1).setChecked(true);
        panel.setData(brands);

        JSONObject filter = new JSONObject(presenter.buildBrandJson(false, panel.getAdapter()));
        assertEquals(1, filter.getJSONArray("BrandInfo").length());
        assertEquals("B", filter.getJSONArray("BrandInfo").getJSONObject(0).getString("BrandName"));
        // all brands, or none checked, means no brand filter
        assertEquals("", presenter.buildBrandJson(true, panel.getAdapter()));
        brands.get(1).setChecked(false);
        // Unchecking the bean changes the result without another setData call, because the adapter
        // reads the same bean objects.
        assertEquals("", presenter.buildBrandJson(false, panel.getAdapter()));
    }

    @Test
    public void brandGridShowsEveryPageOfAWholeMultipleOfTwenty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout drawer = new RelativeLayout(activity);
        // The drawer is set as the activity's content so it is attached and the grid can be found
        // and laid out.
        activity.setContentView(drawer);
        GoodsSecondDrawerLayoutView panel = new GoodsSecondDrawerLayoutView(activity, drawer, () -> { });
        List<GoodsAllBrandBean> brands = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            GoodsAllBrandBean brand = new GoodsAllBrandBean();
            brand.setBrandName("brand" + i);
            brands.add(brand);
        }
        panel.setData(brands);
        GridView grid = (GridView) drawer.findViewById(R.id.activity_goods_second_right_gv);
        // the person scrolls to the grid's end, twice
        for (int i = 0; i < 2; i++) {
            grid.setSelection(panel.getAdapter().getCount() - 1);
            // Measuring and laying out by hand at 720 by 1280 makes the grid place its rows at the
            // new selection, and idling the main looper then runs the work that scroll posts.
            drawer.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            drawer.layout(0, 0, 720, 1280);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(40, panel.getAdapter().getCount());
    }
}
