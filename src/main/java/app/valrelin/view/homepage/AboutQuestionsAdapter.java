/*
 * Binds each FAQ question to a row by putting its title into item_question_title_tv.
 */
package app.valrelin.view.homepage;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.QuestionListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * FAQ rows: the question title; a tap opens its page.
 */
public class AboutQuestionsAdapter extends BaseQuickAdapter<QuestionListBean.QuestionBean, BaseViewHolder> {

    public AboutQuestionsAdapter() {
        // The row layout; item_question_title_tv must exist in it.
        super(R.layout.item_about_question);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionListBean.QuestionBean item) {
        holder.setText(R.id.item_question_title_tv, item.getTitle());
    }
}
