/*
 * Plain data holder for a guider's ids, nick, alias and business name. Setters fill it and getters
 * read it back with no checks, so every field stays null until it is set.
 */
package com.sylarix.rongcloud.bean;

/**
 * The guider's details carried as JSON in the IM user info's extra field.
 */
public class GuiderExtraInfoForRc {
    /**
     * Ids are kept as strings, so each value is stored exactly as given, leading zeros included.
     */
    private String guiderId;
    private String storeId;
    private String guiderNick;
    private String guiderAlias;
    private String businessName;

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
