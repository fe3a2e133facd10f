/*
 * Shows a centered confirmation dialog for deleting one customer label. The constructor sets up
 * the window and binds the views, so setLabelInfo can be called right away; the caller sets the
 * label name and list position before each show. Confirm returns only the stored position to the
 * LabelEditListener, with a null label and an empty name, then closes the dialog. Cancel just
 * closes it.
 */
package app.valrelin.view.customer.fcy;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 标签页分类删除
 */
public class CustomerLabelDeleteDialog extends Dialog {
    @Bind(R.id.label_name_tv)
    TextView mLabelNameTv;
    private Context context;
    private LabelEditListener listener;
    /**
     * List position of the label being deleted. setLabelInfo sets it, and confirm passes it back
     * unchanged.
     */
    private int position;

    public CustomerLabelDeleteDialog(@NonNull Context context, LabelEditListener listener) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_customer_label_delete, null);
        setContentView(layout);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 82% of the screen: on a 1080 px screen, (int) 885.6 gives 885 px. The
        // height follows the content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.82f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        //点击空白区域框不消失
        setCanceledOnTouchOutside(false);
        // Binding must come after setContentView so the views exist, and before setLabelInfo uses
        // mLabelNameTv.
        ButterKnife.bind(this);
        ViewStyler.getInstance().applyRadiusTint(layout, SizeUtils.dp2px(5.0F), R.color.white);
    }

    public void setLabelInfo(String labelName, int position) {
        this.position = position;
        this.mLabelNameTv.setText(labelName);
    }


    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confirm_tv:
                // The listener gets no label object, so it has to find the label from the position
                // alone.
                listener.onConfirm(null, "", position);
                dismiss();
                break;
        }
    }
}
