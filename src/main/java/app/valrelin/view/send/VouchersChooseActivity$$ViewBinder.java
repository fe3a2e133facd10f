/*
 * Binds the voucher chooser's layout views to its annotated fields and clears them again. bind
 * looks up each of the four views by id in the source, casts it to the field's type and assigns
 * it; unbind sets the same four fields back to null.
 */
package app.valrelin.view.send;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VouchersChooseActivity$$ViewBinder<T extends VouchersChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is missing from the source, and the quoted field name
        // is what the resulting error reports.
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rcvVoucherList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_choose_voucher, "field 'rcvVoucherList'"), R.id.rcv_choose_voucher, "field 'rcvVoucherList'");
        target.srlVoucherList = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_choose_voucher, "field 'srlVoucherList'"), R.id.srl_choose_voucher, "field 'srlVoucherList'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcvVoucherList = null;
        target.srlVoucherList = null;
    }
}
