/*
 * Holds a page of articles to choose from: an int total and the ArticleInfoBean list, with total
 * reading 0 and the list null until set.
 */
package app.valrelin.model.javabean.send;

import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import java.util.List;

public class ArticleChooseListBean {
    private int total;
    private List<ArticleInfoBean> articleList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ArticleInfoBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleInfoBean> articleList) {
        this.articleList = articleList;
    }

}
