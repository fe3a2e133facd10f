/*
 * Bottom dialog that lists tag names in a MultiLabelView, with a close icon. showDialog turns the
 * given beans into tag-name strings and shows the fragment. onCreateDialog inflates the layout,
 * binds the views and passes the labels to the label view, and onStart pins the window to full
 * screen width and a fixed height. The labels survive recreation because they are saved in
 * onSaveInstanceState and read back in onCreateDialog whenever the field is empty.
 */
package app.valrelin.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.TagFromOtherGuiderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelDialog extends DialogFragment {

    private static final String TAG = "LabelDialog";
    /**
     * Bundle key under which the labels are saved and restored.
     */
    private static final String KEY_LABELS = "labels";

    @LayoutRes
    private static final int layoutId = R.layout.dialog_labels;

    @LayoutRes
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Fixed window height of 300 converted to pixels by SizeUtils.dp2px, fixed once when the class loads.
     */
    private static final int maxHeight = SizeUtils.dp2px(300.0F);

    @Bind(R.id.labels_mlv)
    MultiLabelView mMultiLabelView;
    @Bind(R.id.labels_close_iv)
    ImageView mIvClose;

    private Context context;
    private List<String> labels;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mine_dialog_ani;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getContext();
        // After recreation the field is null, so the list saved under KEY_LABELS is restored
        // before initViews reads it.
        if (labels == null && savedInstanceState != null) {
            labels = savedInstanceState.getStringArrayList(KEY_LABELS);
        }
        Dialog dialog = new Dialog(context, R.style.dialog_fullscreen);
        dialog.setContentView(createContentView());
        // Outside taps are ignored, but the back key still cancels; the close icon is the other
        // way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    private View createContentView() {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onStart() {
        if (getDialog() != null && getDialog().getWindow() != null)
            configureWindow(getDialog().getWindow());
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because putStringArrayList accepts only that type.
        if (labels != null) {
            outState.putStringArrayList(KEY_LABELS, new ArrayList<>(labels));
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    protected void configureWindow(@NonNull Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        // The height is fixed at maxHeight however many labels there are.
        params.height = maxHeight;
        window.setAttributes(params);
    }

    protected void initViews() {
        mMultiLabelView.setLabels(labels, Integer.MAX_VALUE);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the dismiss go through even when the click arrives
                // after the state has been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    public void showDialog(FragmentManager fm, @NonNull List<TagFromOtherGuiderBean.SubGuiderBean> list) {
        // Returns early while the fragment is attached, so a second call neither rebuilds the
        // labels nor adds a duplicate.
        if (isAdded()) return;
        // A fresh list on each call; an empty input shows the dialog with no labels.
        labels = new ArrayList<>();
        for (TagFromOtherGuiderBean.SubGuiderBean bean: list) {
            labels.add(bean.getTagName());
        }
        show(fm, TAG);
    }
}
