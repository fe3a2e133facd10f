/*
 * Holds a total as text and a list of QuestionBean rows, each with a shopFaqId and a title.
 */
package app.valrelin.model.javabean.homepage;

import java.util.List;

public class QuestionListBean {
    private String total;
    /**
     * Stored and returned by reference and null until setRows is called; total is not derived from
     * it.
     */
    private List<QuestionBean> rows;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<QuestionBean> getRows() {
        return rows;
    }

    public void setRows(List<QuestionBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, built with new QuestionListBean.QuestionBean().
     */
    public static class QuestionBean {
        private String shopFaqId;
        private String title;

        public String getShopFaqId() {
            return shopFaqId;
        }

        public void setShopFaqId(String shopFaqId) {
            this.shopFaqId = shopFaqId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
