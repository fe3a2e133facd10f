/*
 * Declares the two answers AboutQuestionsPresenter can give its view.
 */
package app.valrelin.view.homepage;

import app.valrelin.model.javabean.homepage.QuestionListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Contract of the FAQ list: a page of questions, or the load failed.
 */
public interface AboutQuestionsContract {

    interface QuestionView extends BaseView {
        /**
         * isRefresh is passed through unchanged from loadQuestions.
         */
        void showQuestions(boolean isRefresh, QuestionListBean bean);

        void showLoadFailure();
    }
}
