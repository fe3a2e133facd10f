/*
 * Binds issued-voucher record rows: title, send time, the first non-empty of remark, user nick and
 * nickname, a status label, and a customer logo resized to ICON_SIZE with a default placeholder.
 * The adapter is untyped, so convert casts every item to VouchersRecordsBean.
 */
package app.valrelin.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.coupon.VouchersRecordsBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class VouchersRecordAdapter extends BaseQuickAdapter {

    /**
     * 64 dp converted to pixels once, when the class loads, and used as the requested size of each
     * resized logo URL.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(64.0F);
    private Context context;

    public VouchersRecordAdapter(Context context) {
        super(R.layout.item_issuerecord_list);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, VouchersRecordsBean vouchersRecordsBean) {

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title_issuer);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date_issuer);
        TextView tvName = (TextView) helper.getView(R.id.tv_name_issuer);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status_issuer);
        ImageView ivPortrait = (ImageView) helper.getView(R.id.item_issue_record_portrait_iv);

        StringUtils.setText(tvTitle, vouchersRecordsBean.getTitle());
        StringUtils.setText(tvDate, vouchersRecordsBean.getSendTime());

        if(!StringUtils.isEmpty(vouchersRecordsBean.getRemark())){
            tvName.setText(vouchersRecordsBean.getRemark());
        }else if(!StringUtils.isEmpty(vouchersRecordsBean.getUserNick())){
            tvName.setText(vouchersRecordsBean.getUserNick());
        }else if(!StringUtils.isEmpty(vouchersRecordsBean.getNickName())){
            tvName.setText(vouchersRecordsBean.getNickName());
        } else {
            // Cleared explicitly so a recycled row does not keep a previous customer's name.
            tvName.setText("");
        }

        // A missing or unparsable status becomes -1. Status 0 sets a highlight color and "未使用", 1
        // gives "已使用" and 2 "已过期"; only 0 changes the color, and any other value leaves the text
        // view as it was.
        int status = NumberUtils.toIntOrDefault(-1, vouchersRecordsBean.getStatus());
        if (status == 0) {
            tvStatus.setTextColor(Color.parseColor("#f25d56"));
            tvStatus.setText("未使用");
        } else if (status == 1) {
            tvStatus.setText("已使用");
        } else if (status == 2) {
            tvStatus.setText("已过期");
        }

        ImageLoader2.getInstance().loadImageWithPlaceholder(
                ImageUrlHelper.getResizedUrl(context, vouchersRecordsBean
                        .getCustLogo(), ICON_SIZE), R.drawable.img_default_customer, ivPortrait);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder,(VouchersRecordsBean) o);
    }
}
