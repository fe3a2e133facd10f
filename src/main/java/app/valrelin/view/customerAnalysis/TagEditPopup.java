/*
 * A single shared instance keeps two label lists, selected and unselected, that outlive each popup
 * window. show inflates a new full-screen PopupWindow over the given activity, dims that
 * activity's window, and binds both lists to flow layouts; tapping a label moves it from one list
 * to the other. Confirming posts a sticky copy of the selection to EventBus, which the analysis
 * activity receives. dismiss restores the window alpha and drops the window. clearSelectedLabels
 * empties the selection and removes the sticky event.
 */
package app.valrelin.view.customerAnalysis;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.valrelin.R;
import app.valrelin.model.javabean.customerAnalysis.LabelBean;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

@Deprecated
public class TagEditPopup {

    /**
     * 弹框
     */
    private PopupWindow popupWindow;
    /**
     * Holds the activity from the last show call. dismiss uses it to restore the window alpha.
     */
    private Activity activity;
    /**
     * Looked up again on each show from the newly inflated popup layout.
     */
    TagFlowLayout selectedTagView;
    TagFlowLayout unselectedTagView;

    /**
     * This field can be replaced: setUnselectedLabels swaps in the caller's list, and tag clicks
     * then add to and remove from that very instance.
     */
    private List<LabelBean> unselectedLabels = new ArrayList<>();
    /**
     * Survives between shows because there is only one popup instance; only clearSelectedLabels
     * empties it.
     */
    private List<LabelBean> selectedLabels = new ArrayList<>();

    private TagAdapter<LabelBean> selectedAdapter;
    private TagAdapter<LabelBean> unselectedAdapter;

    private static TagEditPopup instance;

    /**
     * Creates the single instance lazily behind a double-checked lock, so every caller shares the
     * same lists and window.
     */
    public static TagEditPopup getInstance() {
        if (instance == null) {
            synchronized (TagEditPopup.class) {
                if (instance == null) {
                    instance = new TagEditPopup();
                }
            }
        }
        return instance;
    }

    /**
     * Each call inflates a new window and new adapters over the current lists and replaces any
     * earlier window reference. It also remembers the activity so dismiss can undo the dimming.
     */
    public void show(Activity activity, View mRootView) {
        this.activity = activity;
        View pop = LayoutInflater.from(activity).inflate(R.layout.layout_customer_feature_analysis_tag_edit, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Half alpha dims the activity while the popup is up, and dismiss sets it back to 1.
        setWindowAlpha(activity, 0.5f);

        // Taps on the outside area close the popup; both this handler and the OK button ignore
        // repeat taps within 500 ms.
        RxView.clicks(ButterKnife.findById(pop, R.id.outside_layout))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });
        RxView.clicks(ButterKnife.findById(pop, R.id.ok_btn))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Posts a copy of the list the popup keeps editing. Subscribers copy
                        // from it, and it stays as the sticky event.
                        EventBus.getDefault().postSticky(new ArrayList<LabelBean>(selectedLabels));

                        // An empty selection is still posted, which moves the activity back to its
                        // no-tag state, and the toast asks the user to pick a label.
                        if (CollectionUtils.isEmpty(selectedLabels)) {
                            Toast.makeText(TagEditPopup.this.activity, "请选择标签", Toast.LENGTH_SHORT).show();
                        }

                        dismiss();
                    }
                });

        selectedTagView = (TagFlowLayout) pop.findViewById(R.id.already_select_tag_view);
        unselectedTagView = (TagFlowLayout) pop.findViewById(R.id.un_select_tag_view);

        // Both adapters wrap the live lists, so moving a label and notifying both adapters redraws
        // both flow layouts.
        selectedAdapter = new TagAdapter<LabelBean>(selectedLabels) {

            @Override
            public View getView(FlowLayout parent, int position, LabelBean bean) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_customer_feature_analysis_tag, selectedTagView, false);
                TextView tv = ButterKnife.findById(view, R.id.tag_ctv);
                tv.setText(bean.getTagName() + "(" + bean.getTagCustNum() + ")");
                tv.setTextColor(ContextCompat.getColor(activity, R.color.tag_select));
                tv.setBackgroundResource(R.drawable.bg_solid_fde7e6_corners_3);
                return view;
            }

            @Override
            public boolean setSelected(int position, LabelBean label) {
                return true;
            }
        };
        selectedTagView.setAdapter(selectedAdapter);

        unselectedAdapter = new TagAdapter<LabelBean>(unselectedLabels) {

            @Override
            public View getView(FlowLayout parent, int position, LabelBean bean) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_customer_feature_analysis_tag, selectedTagView, false);
                TextView tv = ButterKnife.findById(view, R.id.tag_ctv);
                tv.setText(bean.getTagName() + "(" + bean.getTagCustNum() + ")");

                tv.setBackgroundResource(R.drawable.bg_stroke_666666_corners_3);
                tv.setTextColor(Color.parseColor("#666666"));
                return view;
            }

            @Override
            public boolean setSelected(int position, LabelBean label) {
                return true;
            }
        };
        unselectedTagView.setAdapter(unselectedAdapter);

        // Tapping a selected label moves it to the end of the unselected list. For example,
        // selected [A, B] and unselected [C] become [B] and [C, A] after tapping A.
        selectedTagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                LabelBean bean = selectedLabels.get(i);
                selectedLabels.remove(i);
                unselectedLabels.add(bean);

                selectedAdapter.notifyDataChanged();
                unselectedAdapter.notifyDataChanged();
                return false;
            }
        });
        unselectedTagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                LabelBean bean = unselectedLabels.get(i);
                // Only a label with a nonzero customer count can move into the selection. A label
                // with a count of 0 stays where it is, and a toast explains why.
                if (bean.getTagCustNum() != 0) {
                    unselectedLabels.remove(i);
                    selectedLabels.add(bean);

                    selectedAdapter.notifyDataChanged();
                    unselectedAdapter.notifyDataChanged();
                } else {
                    Toast.makeText(TagEditPopup.this.activity, "无法添加人数为0的标签，不能被选中", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Restores full alpha before closing. The popup is then dropped, so isShowing reports false
     * until the next show.
     */
    public void dismiss() {
        // Acts only while a window is showing, so later calls from the back key, an outside tap or
        // OK do nothing once the popup is closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            setWindowAlpha(activity, 1.0f);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Changes the alpha of the whole activity window and sets FLAG_DIM_BEHIND; show calls it with
     * 0.5 and dismiss with 1.0.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setUnselectedLabels(List<LabelBean> unselectedLabels) {
        this.unselectedLabels = unselectedLabels;
    }

    /**
     * Empties the shared selection in place. Any holder of this list instance sees it empty, and
     * the posted copy is dropped, so the next visit starts with no tags selected.
     */
    public void clearSelectedLabels() {
        if (!CollectionUtils.isEmpty(selectedLabels)) {
            selectedLabels.clear();
        }
        // The key is ArrayList.class, the class of the copy that the OK button posts, so that
        // posted selection is the event removed.
        EventBus.getDefault().removeStickyEvent(ArrayList.class);
    }
}
