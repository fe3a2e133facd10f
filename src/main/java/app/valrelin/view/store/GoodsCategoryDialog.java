/*
 * Shows a two-level goods category picker as a bottom dialog. showCategories feeds the first-level
 * list to a FirstLevelController. Each first-level selection, whether it comes from the
 * controller's callback or from showCategories itself, refills a GoodsClassShowView with that
 * entry's second-level list. The dialog listens to the controller and also passes itself to the
 * second-level view. Its buttons dismiss the dialog and then report the last chosen first-level
 * index to the caller's OnGoodsClassListener. showCategories must run before any selection,
 * because onFirstLevelSelected reads the stored category bean.
 */
package app.valrelin.view.store;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsCategoryBean;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.dialog.BaseDialog;

import java.util.List;

public class GoodsCategoryDialog extends BaseDialog implements FirstLevelController.OnFirstLevelSelectedListener {
    /**
     * Starts at 0, so the button callbacks report index 0 if no first-level entry has been
     * selected yet.
     */
    private int selectedIndex;//当前选中的一级分类,最上层的右边列表选中的index

    private Context context;
    private ListView listView;
    private RecyclerView classRecyclerView;
    private RelativeLayout allLayout; //进入全部商品页
    private View emptyLayout;
    private ImageButton closeButton;

    private GoodsCategoryBean categoryBean;
    private FirstLevelController firstLevelController;
    private GoodsClassShowView secondLevelView;
    private GoodsClassShowView.OnGoodsClassListener listener;

    public GoodsCategoryDialog(Activity activity, GoodsClassShowView.OnGoodsClassListener listener) {
        super(activity, R.layout.dialog_goods_class, R.style.dialog_bottom);
        this.context = activity;
        this.listener = listener;
        Window window = getWindow();
        // The window spans the full width and is 95dp shorter than the screen, which leaves a
        // strip above the bottom-anchored dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenHeight((Context) activity) - DisplayUtils.dpToPx(activity, 95.0F));
        window.setGravity(Gravity.BOTTOM);

        initDialog();
    }

    @Override
    public void initViews() {
        super.initViews();
        classRecyclerView = (RecyclerView) findViewById(R.id.dialog_goods_class_rv);
        allLayout = (RelativeLayout) findViewById(R.id.dialog_class_all_rl);
        emptyLayout = findViewById(R.id.goods_category_empty_rl);
        closeButton = (ImageButton) findViewById(R.id.dialog_class_close_btn);
        findViewById(R.id.goods_category_empty_bt).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.fragment_goods_new_lv);
        initAdapter();
    }

    /**
     * The controller is created only once, so later calls keep the same controller and its list;
     * the selection listener is registered again on each call.
     */
    private void initAdapter() {
        if (firstLevelController == null) {
            firstLevelController = new FirstLevelController(context, listView);
        }
        firstLevelController.setSelectionListener(this);
    }

    public void showCategories(GoodsCategoryBean goodsCategoryBean) {
        if (goodsCategoryBean == null) {
            return;
        }
        this.categoryBean = goodsCategoryBean;
        // Built on the first non-null bean and reused afterwards, so the listener captured here
        // stays fixed for the dialog's life.
        if (secondLevelView == null) {
            secondLevelView = new GoodsClassShowView(context, classRecyclerView, listener, this);
        }
        firstLevelController.updateFirstLevel(goodsCategoryBean.getFirstLevelList());
        // Reads back the adapter's current selection. For a valid position, for example 2 in a
        // five-entry list, the second-level panel is filled before show() so the dialog opens with
        // that entry's panel. With an empty list or a negative index the panel is left as it was.
        int index = firstLevelController.getAdapter().getSelectedIndex();
        if (index >= 0 && index < goodsCategoryBean.getFirstLevelList().size()) {
            onFirstLevelSelected(index);
        }
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_class_all_rl:
                // Each action dismisses first and then notifies the listener with the remembered
                // first-level index.
                dismiss();
                listener.onSecondLevelSelected(selectedIndex);
                break;
            case R.id.goods_category_empty_bt:
                dismiss();
                listener.onItemSelected(selectedIndex);
                break;
            case R.id.dialog_class_close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFirstLevelSelected(int index) {
        this.selectedIndex = index;
        // Indexes the stored bean directly, so index must lie within the first-level list and
        // categoryBean must already be set.
        List<GoodsCategoryBean.SecondLevel> secondLevelList = categoryBean.getFirstLevelList().get(index).getSecondLevelList();
        // An empty second-level list hides the grid and shows the empty layout, whose button
        // reports the first-level index through onItemSelected.
        if (secondLevelList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            classRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            classRecyclerView.setVisibility(View.GONE);
        }
        // The chosen entry's third-level flag is passed along with its list, and initRecycler then
        // rebuilds the grid from this data.
        secondLevelView.setSecondLevelData(index, secondLevelList, categoryBean.getFirstLevelList().get(index).getIsThirdLevel());
        secondLevelView.initRecycler();
    }
}
