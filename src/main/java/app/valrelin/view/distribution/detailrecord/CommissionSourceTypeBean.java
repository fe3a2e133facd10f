/*
 * Source filter option built by the activity from SOURCE_FILTERS; both getters only return what
 * the parent class stores.
 */
package app.valrelin.view.distribution.detailrecord;

import android.support.annotation.Keep;

@Keep
public class CommissionSourceTypeBean extends CommissionTypeBean.CommissionType {
    @Override
    public String getTypeId() {
        return super.getTypeId();
    }

    @Override
    public String getTypeName() {
        return super.getTypeName();
    }
}
