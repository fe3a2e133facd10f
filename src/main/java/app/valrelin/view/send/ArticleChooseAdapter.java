/*
 * Binds each ArticleInfoBean to one row of a selectable article list: a coloured type label, the
 * title, the creation time and a checkbox. convert hands every row to bindArticle, which calls
 * bindTypeLabel for the label. The checkbox shows the check state stored in the bean, and its
 * clicks go to the adapter's child-click listener, so whoever owns the adapter is the one that
 * updates that state.
 */
package app.valrelin.view.send;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import app.valrelin.view.homepage.guidernews.GuiderNewsType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ArticleChooseAdapter extends BaseQuickAdapter<ArticleInfoBean,BaseViewHolder> {
    public ArticleChooseAdapter() {
        super(R.layout.item_article_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfoBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, ArticleInfoBean bean) {
        TextView markTv = (TextView) helper.getView(R.id.article_choose_mark_tv);
        bindTypeLabel(markTv, bean);

        helper.setText(R.id.article_choose_title_tv, bean.getTitle())
                .setText(R.id.article_choose_time_tv, bean.getCreated());

        CheckBox checkBox = ((CheckBox) helper.getView(R.id.article_choose_checkbox));
        // The state is read from the bean rather than kept in the view, so a recycled row is reset
        // to the value the bean holds each time it is bound.
        checkBox.setChecked(bean.isCheck());
        helper.addOnClickListener(R.id.article_choose_checkbox);
    }

    /**
     * Picks the text, text colour and frame drawable from the bean's type, with one set for each
     * of the three known types. Any other value keeps an empty label, grey #999999 text and
     * drawable id 0, which clears the background.
     */
    private void bindTypeLabel(TextView markTv, ArticleInfoBean bean) {
        String bgColorStr = "#999999";
        String labelStr = "";
        int bgDrawableId = 0;
        String itemWikipediaType = bean.getItemWikipediaType();
        if(itemWikipediaType.equals(GuiderNewsType.TYPE_KNOWLEDGE)) {
            labelStr = "知识";
            bgColorStr = "#ffa72d";
            bgDrawableId = R.drawable.bg_yellow_frame;

        }else if(itemWikipediaType.equals(GuiderNewsType.TYPE_ACTIVITY)) {
            labelStr = "活动";
            bgColorStr = "#f25d56";
            bgDrawableId = R.drawable.bg_red_frame;

        }else if(itemWikipediaType.equals(GuiderNewsType.TYPE_NEW)){
            //专题
            labelStr = "专题";
            bgColorStr = "#2fadfc";
            bgDrawableId = R.drawable.bg_blue_frame;
        }
        markTv.setBackgroundResource(bgDrawableId);
        markTv.setText(labelStr);
        markTv.setTextColor(Color.parseColor(bgColorStr));
    }
}
