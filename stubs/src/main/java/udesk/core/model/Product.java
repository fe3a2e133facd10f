// Stand-in for the Udesk customer-service SDK (udesk.core.model.Product): a goods card sent in a service chat.
package udesk.core.model;

import java.util.List;

public class Product {
    private String name;
    private String url;

    public static class ParamsBean {

        public void setText(String text) {
        }

        public void setColor(String color) {
        }

        public void setFold(boolean fold) {
        }

        public void setBreakX(boolean breakX) {
        }

        public void setSize(int size) {
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * setImgUrl and setParams drop their values here, and ParamsBean keeps nothing; the Udesk
     * Product stores them.
     */
    public void setImgUrl(String imgUrl) {
    }

    public void setParams(List<ParamsBean> params) {
    }
}
