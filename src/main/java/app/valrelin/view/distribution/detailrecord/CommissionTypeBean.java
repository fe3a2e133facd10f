/*
 * Serializable holder for the list of commission type options. Each CommissionType keeps an id and
 * a name set through setters, and exposes them through the TypeOption getters that the filter
 * adapters read.
 */
package app.valrelin.view.distribution.detailrecord;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommissionTypeBean implements Serializable {
    private List<CommissionType> commissionTypeList;

    public List<CommissionType> getCommissionTypeList() {
        return commissionTypeList;
    }

    public void setCommissionTypeList(List<CommissionType> commissionTypeList) {
        this.commissionTypeList = commissionTypeList;
    }

    /**
     * getTypeId returns the commissionType field and getTypeName returns commissionTypeName, so
     * each setter feeds its getter directly.
     */
    public static class CommissionType implements TypeOption, Serializable {
        private String commissionType;
        private String commissionTypeName;

        public void setCommissionType(String commissionType) {
            this.commissionType = commissionType;
        }

        public void setCommissionTypeName(String commissionTypeName) {
            this.commissionTypeName = commissionTypeName;
        }

        @Override
        public String getTypeId() {
            return commissionType;
        }

        @Override
        public String getTypeName() {
            return commissionTypeName;
        }
    }
}
