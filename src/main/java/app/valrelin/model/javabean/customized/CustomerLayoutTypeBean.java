/*
 * Holds the home page type and the template id as raw strings, with no parsing or checks; callers
 * interpret both values.
 */
package app.valrelin.model.javabean.customized;

import java.io.Serializable;

public class CustomerLayoutTypeBean implements Serializable{
    private String homePageType;
    private String homeTemplateId;

    public String getHomePageType() {
        return homePageType;
    }

    public void setHomePageType(String homePageType) {
        this.homePageType = homePageType;
    }

    public String getHomeTemplateId() {
        return homeTemplateId;
    }

    public void setHomeTemplateId(String homeTemplateId) {
        this.homeTemplateId = homeTemplateId;
    }
}
