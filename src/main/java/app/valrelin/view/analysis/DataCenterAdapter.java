/*
 * Binds each DataCenterBean to an item_data_analyze row. A non-empty nick selects the customer
 * block with logo, nick and time, plus the divider and the send_wx_tv button; otherwise only the
 * unknown-customer block with the time is shown. The title is then rebuilt with the keyword in
 * blue.
 */
package app.valrelin.view.analysis;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.analysis.DataCenterBean;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

public class DataCenterAdapter extends BaseQuickAdapter<DataCenterBean, BaseViewHolder> {

    /**
     * Row height of 42dp in pixels, passed to ImageUrlHelper.getSizedUrl as the size for the
     * requested logo.
     */
    private final int itemHeight = SizeUtils.dp2px(42.0F);

    public DataCenterAdapter() {
        super(R.layout.item_data_analyze);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataCenterBean item) {
        boolean hasCustomer = !StringUtils.isEmpty(item.getNick());
        // setGone shows a view when its flag is true and hides it otherwise, so these four calls
        // split the row between the two blocks.
        helper.setGone(R.id.customer_info_layout,hasCustomer)
                .setGone(R.id.customer_unknow_layout,!hasCustomer)
                .setGone(R.id.line1,hasCustomer)
                .setGone(R.id.send_wx_tv,hasCustomer);
        if (hasCustomer){
            ImageView logo_iv = helper.getView(R.id.logo_iv);
            String logoUrl = ImageUrlHelper.getSizedUrl(mContext, item.getLogo(), itemHeight);
            ImageLoader2.getInstance().displayImage(logoUrl, R.drawable.img_default_customer, logo_iv);
            helper.setText(R.id.nick_tv, item.getNick())
                .setText(R.id.time_tv, item.getTime() + "  顾客动态");
        }else{
            helper.setText(R.id.unknow_time_tv, item.getTime() + "  顾客动态");
        }

        String empty = "";
        // The keyword is matched as literal text. It is removed from the title and appended
        // once in colour #387AFF, which moves it
        // to the end.
        String preTitle = item.getTitle().replace(item.getKeyWord(), empty);

        // SpanUtils styles only the most recent append, so only the keyword turns blue; for title
        // "buy red shoes" and keyword "red" the row reads "buy  shoes" followed by a blue "red".
        SpannableStringBuilder ssb = new SpanUtils()
                .append((CharSequence) preTitle)
                .append((CharSequence) item.getKeyWord())
                .setForegroundColor(Color.parseColor("#387AFF"))
                .create();
        // send_wx_tv is hidden for rows without a nick, so child clicks on it come only from rows
        // that have one.
        helper.setText(R.id.title_tv, ssb)
                .addOnClickListener(R.id.send_wx_tv);
    }
}
