/*
 * Binds donation record rows: the day text, and a two-colour message made of a grey label followed
 * by a red amount.
 */
package app.valrelin.view.commission.donate;

import app.valrelin.R;
import app.valrelin.model.javabean.commission.donate.DonateRecordItemBean;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * @func: 捐赠记录表 adapter
 */

public class DonateRecordAdapter extends BaseQuickAdapter {


    public DonateRecordAdapter() {
        super(R.layout.item_donate_record);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (DonateRecordItemBean) item);
    }

    protected void bindRecord(BaseViewHolder viewHolder, DonateRecordItemBean mBatch_one) {
        viewHolder.setText(R.id.tv_day, mBatch_one.getDonateTimeString());
        // Each setForegroundColor applies to the segment appended just before it. An empty or null
        // amount prints as 0.0, so the row reads 捐赠了¥0.0, while an amount of "50" reads 捐赠了¥50.
        viewHolder.setText(R.id.tv_msg, new SpanUtils()
                .append("捐赠了")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_333333))
                .append("¥" + (StringUtils.isEmpty(mBatch_one.getDonateAmount()) ? (Object) 0.0 : mBatch_one.getDonateAmount()))
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FF5252)).create());
    }
}
