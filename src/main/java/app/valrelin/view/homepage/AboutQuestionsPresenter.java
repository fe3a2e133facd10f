/*
 * Fetches one page of the guider question list using paging state kept in BasePresenter. A page
 * index and size go out, and the JSON result is mapped to QuestionListBean. Success and failure
 * are both reported to the view only while it is still attached.
 */
package app.valrelin.view.homepage;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.homepage.QuestionListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Loads the FAQ list page by page (GetGuiderQuestionList).
 */
public class AboutQuestionsPresenter extends BasePresenter<AboutQuestionsContract.QuestionView> {

    public AboutQuestionsPresenter(Context context) {
        super(context);
    }

    /**
     * A refresh starts again from the first page; the page moves on once a page has arrived.
     */
    public void loadQuestions(final boolean isRefresh) {
        if (isRefresh) {
            // Starts again from the first page.
            resetPage();
        }
        ShopSupportApi.getInstance().getGuiderQuestionList(getIndexPage(), getPageSize(), new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                // The view may have detached while the request was in flight; then the result is
                // dropped.
                if (getView() == null) {
                    return;
                }
                QuestionListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), QuestionListBean.class);
                // The page advances only after a successful answer, so after a failure the next
                // call asks for the same page again.
                addPage();
                // A missing or unmappable result becomes an empty bean, so the view never receives
                // null.
                getView().showQuestions(isRefresh, bean == null ? new QuestionListBean() : bean);
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                if (getView() != null) {
                    getView().showLoadFailure();
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().showLoadFailure();
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
