/*
 * Contract for a filter option that supplies an id used for filtering and a name to display.
 */
package app.valrelin.view.distribution.detailrecord;

public interface TypeOption {

    /**
     * 获取筛选数据
     */
    String getTypeId();

    /**
     * 数据名
     */
    String getTypeName();
}
