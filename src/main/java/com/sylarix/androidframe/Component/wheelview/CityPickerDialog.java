/*
 * A dialog built entirely in code: a bar with cancel and confirm text buttons above three
 * side-by-side wheels for province, city and district. The JSON array is read once from assets.
 * Choosing a province rebuilds the city wheel, and choosing a city rebuilds the district wheel,
 * through change listeners on the wheels. Each level is looked up by the current indexes of the
 * levels above it, so an index missing anywhere simply yields an empty list. Confirm copies the
 * three selected names into public fields before calling the listener.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省市区选择对话框：三个联动的滚轮，数据取自 assets/{@value #DATA_ASSET}
 * （[{"name":省,"city":[{"name":市,"area":[区,...]}]}]）。点“确定”后 {@link #province}、{@link #city}、
 * {@link #district} 为所选值并回调 {@link OnCityPickListener#onConfirm}；点“取消”回调 {@link OnCityPickListener#onCancel}。
 */
public class CityPickerDialog extends Dialog {

    public static final String DATA_ASSET = "city_data.json";

    public interface OnCityPickListener {
        void onCancel(CityPickerDialog dialog);

        void onConfirm(String address, CityPickerDialog dialog);
    }

    /**
     * These stay empty until confirm is pressed, and each is empty when its wheel has no items.
     */
    public String province = "";
    public String city = "";
    public String district = "";

    private final OnCityPickListener listener;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    /**
     * Starts as an empty array so children and names still work if loading fails.
     */
    private JSONArray data = new JSONArray();

    /**
     * @param cancelOnTouchOutside 点对话框外是否关闭
     */
    public CityPickerDialog(Context context, int themeResId, OnCityPickListener listener, boolean cancelOnTouchOutside) {
        super(context, themeResId);
        this.listener = listener;
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        float density = context.getResources().getDisplayMetrics().density;
        // 15 dp rounded to the nearest pixel, for example 15 * 2.75 + 0.5 = 41.75, which gives 41
        // px.
        int pad = (int) (15 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", 0xFF666666, pad);
        TextView ok = button(context, "确定", 0xFFFF4B4B, pad);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free space, pushing confirm to the right
        // edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(context, wheels);
        cityWheel = wheel(context, wheels);
        districtWheel = wheel(context, wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Data must be loaded before the province adapter is built from it.
        loadData(context);
        provinceWheel.setViewAdapter(new ListAdapter(context, names(data)));
        // The listeners are added after the province adapter is set, and setViewAdapter does not
        // fire them. updateCities is therefore called directly below to fill the lower wheels for
        // the first time.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });
        updateCities();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener present, closing the dialog is left to the listener; the dialog
                // dismisses itself only when there is none.
                if (CityPickerDialog.this.listener != null) {
                    CityPickerDialog.this.listener.onCancel(CityPickerDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                province = selected(provinceWheel);
                city = selected(cityWheel);
                district = selected(districtWheel);
                if (CityPickerDialog.this.listener != null) {
                    // The names are joined by spaces and trimmed, so an empty district turns "A B
                    // " into "A B".
                    CityPickerDialog.this.listener.onConfirm((province + " " + city + " " + district).trim(), CityPickerDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static WheelView wheel(Context context, LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void loadData(Context context) {
        try {
            // The whole asset is read into memory and decoded as UTF-8 before parsing.
            InputStream in = context.getAssets().open(DATA_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            data = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // A missing or malformed file gives empty wheels rather than an error.
            data = new JSONArray();
        }
    }

    private void updateCities() {
        JSONArray cities = children(data, provinceWheel.getCurrentItem(), "city");
        cityWheel.setViewAdapter(new ListAdapter(getContext(), names(cities)));
        // setCurrentItem(0) fires the city listener only if the index actually changes. When it
        // was already 0, no event comes, so updateDistricts is also called directly.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        // It reads both wheels' current indexes, so it works whether it is called from
        // updateCities or from the city listener.
        JSONArray cities = children(data, provinceWheel.getCurrentItem(), "city");
        JSONArray areas = children(cities, cityWheel.getCurrentItem(), "area");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < areas.length(); i++) {
            list.add(areas.optString(i));
        }
        districtWheel.setViewAdapter(new ListAdapter(getContext(), list));
        districtWheel.setCurrentItem(0);
    }

    private static JSONArray children(JSONArray array, int index, String key) {
        // optJSONObject gives null for an out-of-range index or a non-object entry, so the result
        // falls back to an empty array.
        JSONObject item = array.optJSONObject(index);
        JSONArray children = item == null ? null : item.optJSONArray(key);
        return children == null ? new JSONArray() : children;
    }

    private static List<String> names(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // Entries that are not objects are skipped, and a missing name becomes an empty
                // string.
                list.add(item.optString("name"));
            }
        }
        return list;
    }

    private static String selected(WheelView wheel) {
        // The cast holds because this class only sets ListAdapter on its wheels. The wheel keeps
        // currentItem within the item count, so the get stays in range.
        ListAdapter adapter = (ListAdapter) wheel.getViewAdapter();
        if (adapter == null || adapter.getItemsCount() == 0) {
            return "";
        }
        return adapter.items.get(wheel.getCurrentItem());
    }

    private static class ListAdapter extends AbstractWheelTextAdapter {

        private final List<String> items;

        ListAdapter(Context context, List<String> items) {
            super(context);
            // A null list becomes an empty one, so getItemsCount and getItemText never see null.
            this.items = items == null ? Collections.<String>emptyList() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
