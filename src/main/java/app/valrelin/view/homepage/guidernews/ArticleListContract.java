package app.valrelin.view.homepage.guidernews;

import android.support.annotation.IntRange;

import app.valrelin.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

/**
 * Contract between the article presenter and the list screens.
 */
public interface ArticleListContract {

    interface View2 extends BaseView {
        /**
         * page is zero or greater. refresh selects replacing the list over appending to it.
         */
        void showArticles(boolean refresh, List<ArticleInfoBean> articles, @IntRange(from = 0) int page);

        void finishRefresh();

        /**
         * A load-more failed: the list stops loading and offers to try that page again.
         */
        void loadMoreFail();
    }
}
