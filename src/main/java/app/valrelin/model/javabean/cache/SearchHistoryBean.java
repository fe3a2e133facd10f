/*
 * One LitePal table row per saved search: an id, a customer id, a search type, the text and a time
 * string, saved and queried through DataSupport.
 */
package app.valrelin.model.javabean.cache;

import org.litepal.crud.DataSupport;

/**
 * Search text kept with LitePal per guider and search type.
 */
public class SearchHistoryBean extends DataSupport {
    /**
     * LitePal treats a field named id as the row key and fills it in when the row is saved.
     */
    private int id;
    private String customerId;
    private String searchType;
    private String searchText;
    /**
     * A string, so ordering by it follows text order, which matches time order only if every value
     * has the same format.
     */
    private String searchTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

}
