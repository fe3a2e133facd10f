/*
 * Mutable holder for one goods card, filled through setters and handed to the config. When the
 * card is sent, ChatActivityPresenter uses the attached Product if there is one. Only without it
 * does it build the text from title and commodityUrl, so subTitle and the thumbnail URL never
 * reach the sent message.
 */
package com.sylarix.udesk.model;

import udesk.core.model.Product;

/**
 * The goods shown at the top of a chat, which the customer can send to the agent.
 */
public class UdeskCommodityItem {
    private String title;
    private String subTitle;
    private String thumbHttpUrl;
    private String commodityUrl;
    /**
     * Null unless set; it decides which fields a sent card uses.
     */
    private Product product;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getThumbHttpUrl() {
        return thumbHttpUrl;
    }

    public void setThumbHttpUrl(String thumbHttpUrl) {
        this.thumbHttpUrl = thumbHttpUrl;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
