/*
 * View callbacks for the article chooser: showArticles receives each loaded page together with the
 * refresh flag passed to the load, and onLoadFailed is called when a load fails.
 */
package app.valrelin.view.send;

import app.valrelin.model.javabean.send.ArticleChooseListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface ArticleChooseContract {
    interface ArticleChooseView extends BaseView{
        void showArticles(boolean refresh, ArticleChooseListBean articleChooseListBean);

        void onLoadFailed();
    }
}
