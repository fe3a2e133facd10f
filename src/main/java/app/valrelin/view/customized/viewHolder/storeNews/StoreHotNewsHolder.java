/*
 * Shows a store news row: a rolling carousel of single-line news titles and a header row that
 * opens the guide news screen. The constructor binds the views and installs both click handlers.
 * bindData keeps the InfoBean and rebuilds the carousel's text views from its list. A carousel
 * click uses its position as an index into the stored bean's list, so positions must match the
 * list last passed to setNewsViews.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;
import app.valrelin.core.App;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.InfoBean;
import app.valrelin.model.javabean.customized.InfoItemBean;
import app.valrelin.view.customView.RollingCarouselView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class StoreHotNewsHolder {

    private Context context;
    private View rootView;
    private InfoBean infoBean;
    @Bind(R.id.hot_news_border_tv)
    TextView hotNewsBorderTv;
    @Bind(R.id.hot_news_iv)
    ImageView hotNewsIv;
    @Bind(R.id.hot_news_border_view)
    View hotNewsBorderView;
    @Bind(R.id.hot_news_message_note_tv)
    TextView hotNewsMessageNoteTv;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView rollingCarouselNewsView;
    @Bind(R.id.hot_news_ll)
    LinearLayout hotNewsLl;

    /**
     * context is used for navigation. The carousel text views are built from App.getInstance()
     * instead.
     */
    public StoreHotNewsHolder(View rootView, final Context context) {
        this.context = context;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        rollingCarouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The item's wiki id is turned into a string. "0" and false are passed to the
                // navigator unchanged.
                AppNavigator.openH5UrlWithLocation(context,infoBean.getModularDataList().get(position).getItemWikipediaId() + "","0",false);
            }
        });
        hotNewsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openGuiderNews(context,false);
            }
        });
    }

    public void bindData(BaseDataBean<InfoBean> infoBeanBaseDataBean) {
        InfoBean data = infoBeanBaseDataBean.getData();

        // A null bean or an empty list keeps the previous carousel views and the previous infoBean.
        if (data == null || data.getModularDataList().size() == 0) {
            return;
        }

        infoBean = data;
        setNewsViews(infoBean.getModularDataList());
    }


    /**
     * 资讯
     */
    private void setNewsViews(List<InfoItemBean> list) {
        // Holds one TextView per news item, despite the name.
        List<View> images = new ArrayList<>();

        for (InfoItemBean modularData : list) {
            TextView textView = new TextView(App.getInstance());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(params);
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.normal_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // setTextSize with a single float argument uses sp units, so this is 15sp.
            textView.setTextSize(15);
            // One line with an end ellipsis, so long titles are cut with "…".
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(modularData.getTitle());
            images.add(textView);
        }

        // Views are passed in list order, so carousel position n maps to list index n, which the
        // click handler relies on.
        rollingCarouselNewsView.setViews(images);
    }

    /**
     * Returns the view passed to the constructor.
     */
    public View getRootView() {
        return rootView;
    }
}
