/*
 * Serializable holder for a single RTMP publish URL, which stays null until setPublishUrl is
 * called.
 */
package app.valrelin.model.javabean.liveShow;

import java.io.Serializable;

public class RTMPPublishBean implements Serializable {

    private String publishUrl;

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }
}
