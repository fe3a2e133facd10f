/*
 * Shows a single-column option picker that lists menu names and reports the chosen entry's id and
 * name to a listener. show builds the name list in the same order as the menu list, so the
 * picker's selected index maps straight back to a menu entry. The listener is read at selection
 * time, so it may be set before or after show.
 */
package app.valrelin.view.achievement;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.valrelin.R;
import app.valrelin.model.javabean.achievement.TeamSalesMenuBean;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队--销售额
 * 底部的菜单列表弹出框
 */

public class TeamSalesMenuPicker {
    private Activity activity;
    private List<TeamSalesMenuBean> menuList;
    private OnMenuSelectedListener onMenuSelectedListener;

    public TeamSalesMenuPicker(Activity context,List<TeamSalesMenuBean> menuList) {
        this.activity = context;
        this.menuList = menuList;
    }

    public void show(){
        // A null or empty menu list shows nothing.
        if(CollectionUtils.isEmpty(menuList)){
            return;
        }
        final List<String> dataList = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            dataList.add(menuList.get(i).getMenuName());
        }

        // The picker is attached inside the activity's content view rather than shown as a dialog,
        // with the activity's colors for the centre text, the outer text and the buttons.
        com.bigkoo.pickerview.view.OptionsPickerView approvalPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(null!=onMenuSelectedListener&&CollectionUtils.isNotEmpty(menuList)){
                    // Nothing is reported when no listener is set.
                    onMenuSelectedListener.onMenuSelected(menuList.get(options1).getMenuId(),menuList.get(options1).getMenuName());
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTextColorCenter(activity.getResources().getColor(R.color.color_FE3C61))
                .setTextColorOut(activity.getResources().getColor(R.color.light_text_color))
                .setSubmitColor(activity.getResources().getColor(R.color.dark_text_color))
                .setCancelColor(activity.getResources().getColor(R.color.light_text_color))
                .setTitleBgColor(Color.parseColor("#F3F3F3"))
                .isDialog(false)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // setPicker gets a single list, so options1 is the index into both dataList and menuList;
        // e.g. picking the third name reports menuList.get(2).
        approvalPicker.setPicker(dataList);
        approvalPicker.show();
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    /**
     * Receives the selected menu's id and display name.
     */
    public interface OnMenuSelectedListener{
        void onMenuSelected(String menuId,String menuName);
    }
}
