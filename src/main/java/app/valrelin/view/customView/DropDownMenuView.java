/*
 * Drop-down filter menu: this view owns a PopupWindow that holds a RecyclerView list of MenuBean
 * entries above a mask. Callers fill the list with setData or loadDefaultData, then call toggle
 * with an anchor view to open or close it. Tapping an item marks the entries of its type as
 * selected, closes the popup and reports the title and type to the registered
 * OnMenuSelectListener. Tapping the mask only closes the popup. The menu content lives only inside
 * the popup and is never added as a child of this layout.
 */
package app.valrelin.view.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.MenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenuView extends FrameLayout {
    private RecyclerView menuRecycler;
    private PopupWindow popupWindow;
    private MenuAdapter menuAdapter;

    private View maskView;
    private View contentView;

    private OnMenuSelectListener onMenuSelectListener;

    /**
     * Used for inflation and, in toggle on API level 24, cast to Activity, so on that level the
     * view must be created with an Activity context.
     */
    private Context context;

    public DropDownMenuView(Context context) {
        this(context, null);
    }

    public DropDownMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        // The order matters: initPopupWindow wraps contentView, which initViews must already have
        // inflated.
        initPopupWindow();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_drop_down_menu, null);
        menuRecycler = (RecyclerView) contentView.findViewById(R.id.rcv_menu);
        maskView = contentView.findViewById(R.id.view_mask);

        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(context);
        menuRecycler.setLayoutManager(menuLayoutManager);

        menuAdapter = new MenuAdapter();
        menuRecycler.setAdapter(menuAdapter);

        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection goes by type, not by position. Every entry whose type equals the
                // tapped entry's type becomes selected and all others are cleared. For example,
                // tapping type 1 in the default list selects only the second entry.
                for (MenuBean bean : menuAdapter.getData()) {
                    if (menuAdapter.getData().get(position).getType() != bean.getType()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                }
                // Rebinding runs convert again, so the highlight colours match the new selection
                // flags.
                menuAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                if (onMenuSelectListener != null)
                    onMenuSelectListener.onMenuSelect(menuAdapter.getData().get(position).getTitle(), menuAdapter.getData().get(position).getType());
            }
        });
    }

    public void setData(List<MenuBean> list) {
        menuAdapter.setNewData(list);
    }

    /**
     * Builds three entries with types 0, 1 and 2 in that order and preselects type 2. These are
     * the types listed on OnMenuSelectListener.
     */
    public void loadDefaultData() {
        List<MenuBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MenuBean bean = new MenuBean();
            bean.setType(i);
            bean.setSelect(i == 2 ? true : false);
            bean.setTitle(i == 0 ? "今日业绩" : (i == 1 ? "昨日业绩" : "本月业绩"));
            list.add(bean);
        }
        menuAdapter.setNewData(list);
    }

    private void initPopupWindow() {
        // The width follows the parent and the height wraps the list. The focusable flag passed
        // here is overridden to false just below.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void toggle(View underView) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // On API level 24 only, the popup is placed with showAtLocation on the activity's
            // decor view at the anchor's window y plus its height: an anchor at y 200 with height
            // 120 puts the popup's top at 320. All other levels use showAsDropDown.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // android 7.0 下按锚点在窗口中的位置显示在其下方
                int[] location = new int[2];
                underView.getLocationInWindow(location);
                popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + underView.getHeight());
            } else {
                popupWindow.showAsDropDown(underView);
            }
        }
    }

    public void setOnMenuSelectListener(OnMenuSelectListener onMenuSelectListener) {
        this.onMenuSelectListener = onMenuSelectListener;
    }

    public interface OnMenuSelectListener {
        /**
         * 选择过滤类型
         *
         * @param title 标题
         * @param type  类型  0：今日   1：昨日   2：本月
         */
        void onMenuSelect(String title, int type);
    }

    class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.item_drop_down_menu);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuBean item) {
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            tvType.setText(item.getTitle());
            // Selected entries use the highlight colour and the rest the normal text colour;
            // getResources resolves through the enclosing view.
            if (item.isSelect()) {
                tvType.setTextColor(getResources().getColor(R.color.color_FE3C61));
            } else {
                tvType.setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
    }
}
