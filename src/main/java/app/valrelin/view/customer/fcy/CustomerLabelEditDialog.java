/*
 * A dialog for naming a customer label, used both to create a label and to rename one. The
 * constructor lays out the window and binds the views; the caller then passes a label and position
 * to setLabel and shows the dialog. A null label switches the title and button to the new-label
 * wording; otherwise the current name is filled in. Confirm with empty input shows the empty hint
 * and keeps the dialog open. Confirm with text passes the stored label, the raw input and the
 * position to the LabelEditListener, clears the field and closes.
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
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerLabelBean;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 标签页分类编辑
 */
public class CustomerLabelEditDialog extends Dialog {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.label_input_et)
    EditText mLabelInputEt;
    @Bind(R.id.empty_hint_tv)
    TextView mEmptyHintTv;
    @Bind(R.id.confirm_tv)
    TextView mConfirmTv;
    private Context context;
    private LabelEditListener listener;
    /**
     * Null while a new label is being created; otherwise the label being renamed.
     */
    private CustomerLabelBean label;
    private int position;

    public CustomerLabelEditDialog(@NonNull Context context, LabelEditListener listener) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_customer_label_edit, null);
        setContentView(layout);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 82% of the screen width, and the height wraps the content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.82f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        //点击空白区域框不消失
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        ViewStyler viewStyler = ViewStyler.getInstance();
        // Styling runs after binding because mLabelInputEt is set only once ButterKnife.bind
        // returns.
        viewStyler.applyRadiusTint(layout, SizeUtils.dp2px(5.0F), R.color.white);
        viewStyler.applyRoundedStyle(mLabelInputEt, R.color.transparents, R.color.color_BEBEBE, 5);
    }

    public void setLabel(CustomerLabelBean bean, int position) {
        label = bean;
        this.position = position;
        if (label == null) {
            mTitleTv.setText("新标签名称");
            mConfirmTv.setText("下一步");
        } else {
            mTitleTv.setText("修改标签名称");
            mConfirmTv.setText("确认");
            // The name is filled in only when one exists, and the cursor goes after the last
            // character. With a null label the field keeps whatever text it already had.
            if (!StringUtils.isEmpty(bean.getTagName())) {
                mLabelInputEt.setText(bean.getTagName());
                mLabelInputEt.setSelection(bean.getTagName().length());
            }
        }
    }

    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confirm_tv:
                // The input is sent as typed, without trimming.
                String input = mLabelInputEt.getText().toString();
                if (StringUtils.isEmpty(input)) {
                    mEmptyHintTv.setVisibility(View.VISIBLE);
                } else {
                    listener.onConfirm(label, input, position);
                    // Clearing the field means the reused dialog opens empty for the next new
                    // label. Cancel does not clear it.
                    mLabelInputEt.setText("");
                    dismiss();
                }
                break;
        }
    }
}
