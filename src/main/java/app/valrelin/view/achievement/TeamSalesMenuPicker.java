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
    /**
     * Bottom picker listing menu names; the selected entry's id and name go to the listener.
     */
    private Activity activity;
    private List<TeamSalesMenuBean> menuList;
    private OnMenuSelectedListener onMenuSelectedListener;

    public TeamSalesMenuPicker(Activity context,List<TeamSalesMenuBean> menuList) {
        this.activity = context;
        this.menuList = menuList;
    }

    public void show(){
        // An empty or null menu list shows nothing.
        if(CollectionUtils.isEmpty(menuList)){
            return;
        }
        final List<String> dataList = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            dataList.add(menuList.get(i).getMenuName());
        }

        com.bigkoo.pickerview.f.b approvalPicker = new com.bigkoo.pickerview.b.a(activity, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(null!=onMenuSelectedListener&&CollectionUtils.isNotEmpty(menuList)){
                    onMenuSelectedListener.onMenuSelected(menuList.get(options1).getMenuId(),menuList.get(options1).getMenuName());
                }
            }
        })
                .a("确定")
                .b("取消")
                .l(activity.getResources().getColor(R.color.color_FE3C61))
                .m(activity.getResources().getColor(R.color.light_text_color))
                .a(activity.getResources().getColor(R.color.dark_text_color))
                .b(activity.getResources().getColor(R.color.light_text_color))
                .f(Color.parseColor("#F3F3F3"))
                .a(false)
                .a((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .a();

        approvalPicker.a(dataList);
        approvalPicker.d();
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    public interface OnMenuSelectedListener{
        void onMenuSelected(String menuId,String menuName);
    }
}
