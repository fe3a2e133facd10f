/*
 * Drives a two-level category picker built from two list views and an outside select-all checkbox.
 * bindData stores the first-level entries and calls selectAll. selectAll checks the entries,
 * stamps each second-level entry with its parent's id and index, and shows every child at once in
 * the second list. Taps on first-level rows, their checkboxes and second-level names all go
 * through one shared listener. It updates the beans, redraws the lists and recomputes the
 * select-all box. selectedPosition is shared state: the click and select-all paths set it, and
 * FirstTypeAdapter reads it to highlight one row, with -1 meaning none.
 */
package app.valrelin.view.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.message.CustomGoodsBean;
import app.valrelin.model.javabean.message.CustomGoodsFirstBean;
import app.valrelin.model.javabean.message.CustomGoodsSecondBean;

import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomGoodsFirstView {

    private static final String TAG = "CustomGoodsFirstView";

    private FirstTypeAdapter firstAdapter;
    private SecondTypeAdapter secondAdapter;
    private Context context;
    private ListView secondListView;
    private CheckBox selectAllBox;

    private List<CustomGoodsFirstBean> firstTypes;
    private List<CustomGoodsSecondBean> allSeconds;
    /**
     * Index of the highlighted first-level row; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private OnSelectAllListener listener;

    /**
     * The first-level adapter is attached to listView here; the second-level adapter is created
     * later, on the first selectAll call.
     */
    public CustomGoodsFirstView(Context context, ListView listView, ListView secondListView, CheckBox selectAllBox) {
        this.context = context;
        this.secondListView = secondListView;
        this.selectAllBox = selectAllBox;
        this.allSeconds = new ArrayList<>();
        if (firstAdapter == null) {
            firstAdapter = new FirstTypeAdapter();
            listView.setAdapter(firstAdapter);
        }
    }

    /**
     * A null bean is ignored and the current lists stay as they are; otherwise selectAll(true)
     * checks the entries.
     */
    public void bindData(CustomGoodsBean customGoodsBean) {
        if (customGoodsBean != null) {
            firstTypes = customGoodsBean.getOneTypes();
            selectAll(true);
        }
    }

    /**
     * Applies one check state to both levels and rebuilds both lists; it returns at once when no
     * data is bound. A null entry at either level ends the method there, before the adapters are
     * refreshed. The select-all box is not set here.
     */
    public void selectAll(boolean isAll) {
        if (firstTypes == null) return;
        allSeconds.clear();
        for (int i = 0; i < firstTypes.size(); i++) {
            CustomGoodsFirstBean firstBean = firstTypes.get(i);
            if (firstBean == null) return;
            firstBean.setCheck(isAll);
            List<CustomGoodsSecondBean> secondBeans = firstBean.getTwoTypes();
            for (CustomGoodsSecondBean secondBean : secondBeans) {
                if (secondBean == null) return;
                secondBean.setFirstId(firstBean.getId());
                // onSecondChecked uses this index to find the parent in firstAdapter, which holds
                // firstTypes in the same order. For example, a child of the entry at index 2 gets
                // firstPosition 2.
                secondBean.setFirstPosition(i);
                secondBean.setCheck(isAll);
                // allSeconds is cleared at the start of each call, so each child is gathered
                // once.
                allSeconds.add(secondBean);
            }
        }

        firstAdapter.clearItems();
        firstAdapter.appendItems(firstTypes);
        // Clears the highlight, since the second list now shows the children of every entry, not
        // of one.
        setSelectedPosition(-1);

        if (secondAdapter == null) {
            secondAdapter = new SecondTypeAdapter();
            secondListView.setAdapter(secondAdapter);
        }
        secondAdapter.clearItems();
        secondAdapter.appendItems(allSeconds);
    }

    /**
     * Each view's tag under the tag_position key carries what its case needs: an Integer row index
     * for the first-level row layout, and the bean itself for the checkbox and the second-level
     * name.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_custom_first_rl:
                    int position = (Integer) v.getTag(R.id.tag_position);
                    CustomGoodsFirstBean firstBean = (CustomGoodsFirstBean) firstAdapter.getItem(position);
                    // Highlights the tapped row and narrows the second list to that entry's
                    // children.
                    setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.clearItems();
                    secondAdapter.appendItems(firstBean.getTwoTypes());
                    break;
                case R.id.item_custom_second_tv:
                    CustomGoodsSecondBean secondBean = (CustomGoodsSecondBean) v.getTag(R.id.tag_position);
                    // Only this child is toggled; its new state is then copied to its parent.
                    secondBean.toggle();
                    secondAdapter.notifyDataSetChanged();
                    onSecondChecked(secondBean);
                    break;
                case R.id.item_custom_select_cb:
                    CustomGoodsFirstBean firstBean1 = (CustomGoodsFirstBean) v.getTag(R.id.tag_position);
                    // Toggling a first-level checkbox changes that entry only; its children keep
                    // their own state.
                    firstBean1.toggle();
                    firstAdapter.notifyDataSetChanged();
                    updateSelectAllState();
                    break;
            }
        }
    };

    /**
     * Sets the parent's check to match this one child, whatever its siblings hold. Example:
     * children A and B are both checked; unchecking A unchecks the parent, and checking A again
     * checks the parent even while B stays unchecked.
     */
    private void onSecondChecked(CustomGoodsSecondBean secondBean) {
        ((CustomGoodsFirstBean) firstAdapter.getItem(secondBean.getFirstPosition())).setCheck(secondBean.isCheck());
        firstAdapter.notifyDataSetChanged();
        updateSelectAllState();
    }

    /**
     * The box ends checked only if every first-level entry is checked, and the loop stops at the
     * first unchecked one. With no entries it ends checked; a null entry returns without touching
     * the box.
     */
    private void updateSelectAllState() {
        boolean isAllChecked = true;
        for (int i = 0; i < firstAdapter.getCount(); i++) {
            CustomGoodsFirstBean bean = (CustomGoodsFirstBean) firstAdapter.getItem(i);
            if (bean == null) return;
            isAllChecked = bean.isCheck();
            if (!isAllChecked) {
                break;
            }
        }
        setSelectAllChecked(isAllChecked);
    }

    /**
     * Redrawing lets FirstTypeAdapter.getView apply the new highlight.
     */
    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        firstAdapter.notifyDataSetChanged();
    }

    private void setSelectAllChecked(boolean isChecked) {
        selectAllBox.setChecked(isChecked);
        // Once everything is checked, any highlighted row is cleared.
        if (isChecked && selectedPosition != -1) {
            setSelectedPosition(-1);
        }
    }


    class FirstTypeAdapter extends ItemListAdapter {

        private final LayoutInflater inflater2 = LayoutInflater.from(context);

        public FirstTypeAdapter() {
            super(CustomGoodsFirstView.this.context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomGoodsFirstBean bean = (CustomGoodsFirstBean) getItem(position);
            if (convertView == null) {
                convertView = inflater2.inflate(R.layout.item_custom_first, null);
            }

            View layout = ViewFinder.find(convertView, R.id.item_custom_first_rl);
            CheckBox checkBox = (CheckBox) ViewFinder.find(convertView, R.id.item_custom_select_cb);
            TextView nameTv = (TextView) ViewFinder.find(convertView, R.id.item_custom_name_tv);
            StringUtils.setText(nameTv, bean.getName());
            TextView numTv = (TextView) ViewFinder.find(convertView, R.id.item_custom_num_tv);
            checkBox.setChecked(bean.isCheck());
            // Both branches set a background because reused views would otherwise keep an earlier
            // row's color.
            if (selectedPosition == position)
                convertView.setBackgroundResource(R.color.background_color);
            else
                convertView.setBackgroundResource(R.color.white);

            // The row gets its index and the checkbox gets its bean, matching what the click
            // listener casts each tag to.
            layout.setTag(R.id.tag_position, position);
            layout.setOnClickListener(clickListener);
            checkBox.setTag(R.id.tag_position, bean);
            checkBox.setOnClickListener(clickListener);

            return convertView;
        }
    }

    class SecondTypeAdapter extends ItemListAdapter {
        private LayoutInflater inflater3 = LayoutInflater.from(context);

        public SecondTypeAdapter() {
            super(CustomGoodsFirstView.this.context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomGoodsSecondBean bean = (CustomGoodsSecondBean) getItem(position);
            if (convertView == null) {
                convertView = inflater3.inflate(R.layout.item_custom_second, null);
            }

            TextView second_name_tv = (TextView) ViewFinder.find(convertView, R.id.item_custom_second_tv);
            StringUtils.setText(second_name_tv, bean.getName());
            // The text color is the only sign of a child's check state: the main color when
            // checked, the dark text color otherwise.
            if (bean.isCheck()) {
                second_name_tv.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                second_name_tv.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            }
            second_name_tv.setTag(R.id.tag_position, bean);
            second_name_tv.setOnClickListener(clickListener);
            return convertView;
        }
    }

    public void setListener(OnSelectAllListener listener) {
        this.listener = listener;
    }

    public interface OnSelectAllListener {
        void onSelectAllChanged(boolean isAllChecked);
    }


}
