/*
 * Base for adapters that give WheelView one text row per index. Subclasses supply the count and
 * the text. getItem reuses convertView or creates a new row, then finds the TextView to fill
 * either by itemTextResource or by the row itself being a TextView.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项适配器：每项由布局 itemResource 生成（为 0 时用一个 TextView），文字写入 id 为
 * itemTextResource 的 TextView（为 0 时布局本身就是 TextView）。
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    private final int itemResource;
    /**
     * Not final, so it can change after construction; the change affects only rows filled
     * afterwards.
     */
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * 第 index 项的视图。
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, and WheelView puts an empty placeholder in that slot.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : createView(parent);
        // If the id is set but not found, or the row is not a TextView, nothing is written and the
        // row keeps whatever text it had.
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
                : (view instanceof TextView ? (TextView) view : null);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // Null text shows as empty, so a reused row never keeps a stale label.
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    private View createView(ViewGroup parent) {
        if (itemResource != 0) {
            return inflater.inflate(itemResource, parent, false);
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF333333);
        // 10 dp in pixels, for example 30 px at density 3.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }
}
