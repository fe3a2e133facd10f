/*
 * A search result page: a list of GoodsBean items, a total and three commission tip strings. Every
 * value is stored and returned exactly as given, with no parsing.
 */
package app.valrelin.model.javabean.store;

import java.util.List;

/**
 * Unlike MyShopBean, getTotal here returns the raw String, so callers must parse it themselves.
 * This class does not implement Serializable, unlike the category and decoration beans.
 */
public class SearchGoodsBean {
    private String commissionCalculateTips;
    private String total;
    private String spreadCommissionTips;
    /**
     * GoodsBean resolves from this same package because no import names it. The list is null until
     * setLocalItemListModel is called.
     */
    private List<GoodsBean> localItemListModel;
    private String serverCommissionTips;


    public String getCommissionCalculateTips() {
        return commissionCalculateTips;
    }

    public void setCommissionCalculateTips(String commissionCalculateTips) {
        this.commissionCalculateTips = commissionCalculateTips;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSpreadCommissionTips() {
        return spreadCommissionTips;
    }

    public void setSpreadCommissionTips(String spreadCommissionTips) {
        this.spreadCommissionTips = spreadCommissionTips;
    }

    public String getServerCommissionTips() {
        return serverCommissionTips;
    }

    public void setServerCommissionTips(String serverCommissionTips) {
        this.serverCommissionTips = serverCommissionTips;
    }

    public List<GoodsBean> getLocalItemListModel() {
        return localItemListModel;
    }

    public void setLocalItemListModel(List<GoodsBean> localItemListModel) {
        this.localItemListModel = localItemListModel;
    }
}
