/*
 * Holds five strings, an IM token and key plus a domain, an app id and an app key, each null until
 * its setter runs.
 */
package app.valrelin.model.javabean;

/**
 * Does not implement Serializable, unlike BaseBean, so it can't be put into an Intent as a
 * Serializable extra.
 */
public class RongTokenBean {
    private String guiderIMToken;
    private String guiderIMKey;
    private String domain;
    private String appId;
    private String appKey;

    public String getGuiderIMToken() {
        return guiderIMToken;
    }

    public void setGuiderIMToken(String guiderIMToken) {
        this.guiderIMToken = guiderIMToken;
    }

    public String getGuiderIMKey() {
        return guiderIMKey;
    }

    public void setGuiderIMKey(String guiderIMKey) {
        this.guiderIMKey = guiderIMKey;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

}
