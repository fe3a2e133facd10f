/*
 * Binds the fragment's list view and refresh layout into its fields by id, and clears both fields
 * on unbind so the fragment stops holding the views.
 */
package app.valrelin.view.order;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ConsumeOnStoreRecordFragment$$ViewBinder<T extends ConsumeOnStoreRecordFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field description if the id is missing or the view has
        // the wrong type.
        target.rcvOnStoreRecord = finder.castView(finder.<View>findRequiredView(source, R.id.rcv_online_record, "field 'rcvOnStoreRecord'"), R.id.rcv_online_record, "field 'rcvOnStoreRecord'");
        target.srlOnStoreRecord = finder.castView(finder.<View>findRequiredView(source, R.id.srl_online_record, "field 'srlOnStoreRecord'"), R.id.srl_online_record, "field 'srlOnStoreRecord'");
    }

    @Override
    public void unbind(T target) {
        target.rcvOnStoreRecord = null;
        target.srlOnStoreRecord = null;
    }

}
