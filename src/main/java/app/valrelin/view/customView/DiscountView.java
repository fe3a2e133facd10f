/*
 * Custom RelativeLayout that inflates a discount badge and shows either a discount rating or a
 * money amount, chosen by the class-wide displayMode. Construction inflates the layout into this
 * view and makes the text for the current mode visible. setDiscount then fills that text, or hides
 * it when the input is out of range or empty. Because displayMode is static, every instance uses
 * the same mode.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 折扣自定义view
 */
public class DiscountView extends RelativeLayout {

    /**
     * Only 1 and 2 are handled; with any other value both texts keep their layout-defined
     * visibility and setDiscount changes nothing.
     */
    private static int displayMode = 1;  //显示模式     1代表折扣    2代表金额

    private RelativeLayout discountLayout;
    private TextView discountNumText;
    private TextView discountMoneyText;

    public DiscountView(Context context) {
        this(context, null);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.model_discount, this, true);

        discountLayout = (RelativeLayout) findViewById(R.id.rlyt_discount);
        discountNumText = (TextView) findViewById(R.id.tv_discount_num);
        discountMoneyText = (TextView) findViewById(R.id.tv_discount_money);

        switch (displayMode) {
            case 1:
                discountNumText.setVisibility(VISIBLE);
                break;
            case 2:
                discountMoneyText.setVisibility(VISIBLE);
                break;

        }
    }

    public void setDiscount(String discountNum, String discountMoney) {
        if (displayMode == 1) {
            // Accepts values strictly between 0 and 10: for example "8.5" is shown as "8.5折",
            // while "10" or "0" hides the label.
            if (NumberUtils.toFloat(discountNum) < 10 && NumberUtils.toFloat(discountNum) > 0) {
                discountNumText.setText(discountNum + "折");
                discountNumText.setVisibility(View.VISIBLE);
            } else {
                discountNumText.setVisibility(View.GONE);
            }
        } else if (displayMode == 2) {
            // In mode 2 the amount is shown exactly as given, with no formatting or suffix; null
            // or empty hides it.
            if (StringUtils.isEmpty(discountMoney)) {
                discountMoneyText.setVisibility(View.GONE);
            } else {
                discountMoneyText.setText(discountMoney);
                discountMoneyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
