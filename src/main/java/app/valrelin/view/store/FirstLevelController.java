/*
 * Drives a ListView of first-level goods categories, keeping one row highlighted as selected and
 * reporting the selection to a listener. A row click or reset() first moves the adapter's
 * selectedIndex, which redraws the list, and then calls selectionListener with the new position.
 * updateFirstLevel() swaps in new items and puts the selection back to row 0 when the old index no
 * longer exists. setSelectionListener() must be called before any click or reset(), because both
 * call the listener without a null check.
 */
package app.valrelin.view.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.nav.ViewStyler;

import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ItemListAdapter;

import java.util.List;

public class FirstLevelController {
    private Context context;

    private ListView listView;

    private final FirstLevelAdapter adapter;

    private OnFirstLevelSelectedListener selectionListener;

    public FirstLevelController(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        adapter = new FirstLevelAdapter();
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * The highlight moves before the listener runs, so whatever the listener loads matches the row
     * already shown as selected.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter.setSelectedIndex(position);
            selectionListener.onFirstLevelSelected(position);
        }
    };

    public void updateFirstLevel(List<GoodsCategoryBean.FirstLevel> firstLevels) {
        adapter.setItems(firstLevels);
        // The index is clamped without calling the listener. For example, with row 5 selected and
        // a new list of 3 items, 5 >= 3, so row 0 becomes selected. An empty list also gives 0 >=
        // 0, so the index goes back to 0.
        if (adapter.getSelectedIndex() >= firstLevels.size()) {
            adapter.setSelectedIndex(0);
        }
    }

    /**
     * selectedIndex starts at 0, so the first row is highlighted before any click. getView colours
     * each row by comparing its position with that index.
     */
    public class FirstLevelAdapter extends ItemListAdapter {
        private int selectedIndex;
        private LayoutInflater inflater;

        public FirstLevelAdapter() {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            // Redrawing every row is how the previous row loses its highlight, because each row's
            // colour is decided only in getView.
            notifyDataSetChanged();
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsCategoryBean.FirstLevel bean = (GoodsCategoryBean.FirstLevel) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_left, null);
            }
            TextView textView = (TextView) ViewFinder.find(convertView, R.id.item_goods_left_title_tv);
            View eventLayout = ViewFinder.find(convertView, R.id.item_goods_left_title_ll);
            textView.setTag(position);
            StringUtils.setText(textView, bean.getFirstLevelName());
            // Both branches set the text colour and the background, because a recycled convertView
            // may still carry the other state. The selected row gets white text on a rounded red
            // tint, and the other rows get dark text on the plain background colour.
            if (selectedIndex == position) {
                textView.setTextColor(getColor(R.color.white));
                ViewStyler.getInstance().applyRadiusTintAlt(eventLayout, Color.parseColor("#f25d56"),
                        100);
            } else {
                textView.setTextColor(getColor(R.color.dark_text_color));
                eventLayout.setBackgroundColor(getColor(R.color.background_color));
            }
            return convertView;
        }
    }

    /**
     * Selects row 0, tells the listener, and scrolls the list back to the top.
     */
    public void reset() {
        adapter.setSelectedIndex(0);
        selectionListener.onFirstLevelSelected(0);
        listView.setSelection(0);
    }

    private int getColor(int color) {
        return context.getResources().getColor(color);
    }

    public interface OnFirstLevelSelectedListener {
        void onFirstLevelSelected(int position);
    }

    public void setSelectionListener(OnFirstLevelSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public FirstLevelAdapter getAdapter() {
        return adapter;
    }
}
