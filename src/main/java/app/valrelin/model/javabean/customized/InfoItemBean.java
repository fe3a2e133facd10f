/*
 * Holds one item as nine text fields (an id, type, title, summary, picture URL, active status,
 * start and end times and a creation time) and can be serialized.
 */
package app.valrelin.model.javabean.customized;

import java.io.Serializable;

public class InfoItemBean implements Serializable {
    private String itemWikipediaId;
    private String type;
    private String title;
    private String summary;
    private String picUrl;
    /**
     * Stored separately from startTime and endTime and never computed from them, so an item can
     * carry a status that disagrees with its time window.
     */
    private String activeStatus;
    private String startTime;
    /**
     * Start and end are unparsed Strings with no check that end follows start; comparing them as
     * text follows time order only when both share one zero-padded format.
     */
    private String endTime;
    private String created;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
