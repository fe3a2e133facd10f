/*
 * A fixed commission type entry whose id is always "0" and whose display label is constant.
 */
package app.valrelin.view.distribution.detailrecord;

public class AllTypeCommissionType extends CommissionTypeBean.CommissionType{
    @Override
    public String getTypeId() {
        return "0";
    }

    @Override
    public String getTypeName() {
        return "全部类型";
    }
}
