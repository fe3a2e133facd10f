/*
 * Holds store-wide visitor, order and amount totals with a per-guider list of WeidianAnalysisBean
 * rows. The totals are stored as strings and converted to int or double through NumberUtils when
 * read, while the list is returned as the same reference that was set.
 */
package app.valrelin.model.javabean.analysis;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

/**
 * 访客分析bean
 */

public class WeidianAnalysisListBean {
    /**
     * 总访客数
     */
    private String totalVisitorCount;
    /**
     * 总订单数
     */
    private String totalOrderCount;
    /**
     * 总订单金额
     */
    private String totalOrderAmount;
    /**
     * 店员列表
     */
    private ArrayList<WeidianAnalysisBean> guiderSaleAnalysisList;

    public int getTotalVisitorCount() {
        return NumberUtils.toInt(totalVisitorCount);
    }

    public void setTotalVisitorCount(String totalVisitorCount) {
        this.totalVisitorCount = totalVisitorCount;
    }

    public int getTotalOrderCount() {
        return NumberUtils.toInt(totalOrderCount);
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    /**
     * The amount comes back as a double, so callers that format it as currency must round it
     * themselves; the two counts come back as int.
     */
    public double getTotalOrderAmount() {
        return NumberUtils.toDouble(totalOrderAmount);
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public ArrayList<WeidianAnalysisBean> getGuiderSaleAnalysisList() {
        return guiderSaleAnalysisList;
    }

    public void setGuiderSaleAnalysisList(ArrayList<WeidianAnalysisBean> guiderSaleAnalysisList) {
        this.guiderSaleAnalysisList = guiderSaleAnalysisList;
    }
}
