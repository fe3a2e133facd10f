/*
 * Deprecated screen that lists the current guider's knowledge articles in a pull-to-refresh list.
 * The base pull-list activity asks loadData for each page with its current page and page size; the
 * reply is parsed into an ArticleListResponse and handed back through onDataLoaded, and refreshing
 * is stopped whether the request succeeds or fails. Rows are drawn by ArticleAdapter through
 * getItemView, and a tapped row opens a web page for the article's wiki id. The back button
 * finishes the screen with RESULT_OK.
 */
package app.valrelin.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import app.valrelin.model.response.ArticleListResponse;
import app.valrelin.nav.AppNavigator;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BasePullListActivity;
import com.sylarix.module.base.ItemListAdapter;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.VolleyResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

@Deprecated
public class ArticleListActivity extends BasePullListActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Tag for the log line written with each successful article response.
     */
    protected static final String TAG = "ArticleListActivity";
    private int pageIndex;
    /** Makes the rows of the list's adapter. */
    private ArticleAdapter articleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the list layout and the default title layout to the base class's layout setup.
        super.initLayout(savedInstanceState, R.layout.activity_msg_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("");
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The row renderer is created before the base data setup runs, so getItemView has it when
        // rows are first drawn.
        articleAdapter = new ArticleAdapter(this);
        setAdapter(adapter);
        super.initData();
        // Item clicks are attached after the base setup, once the refresh view exists.
        getRefreshView().setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // Reads the id from the global AppConfig.guider, which must be set or this throws a
        // NullPointerException.
        int guiderId = AppConfig.guider.getGuiderId();
        ShopSupportApi.getInstance().getGuiderKnowledge(guiderId, getCurrentPage(), getPageSize(), new VolleyResponseHandler(this) {

            @Override
            public void onSuccess(JSONObject response) {
                LogUtils.error(TAG, "GetGuiderKnowledge:" + response.toString());
                // The reply is read with "total" holding the item count and "articleList" holding
                // the rows.
                ArticleListResponse listResp = new ArticleListResponse(response, "total", "articleList");
                // A reply that is not marked successful leaves the list unchanged, but refreshing
                // still stops below.
                if (listResp.isSuccess()) {
                    ArticleListActivity.this.onDataLoaded(listResp.getArticles(), listResp.getTotal(), isRefresh);
                }
                ArticleListActivity.this.stopRefreshing();
            }

            @Override
            public void onFailure(VolleyError error) {
                // Network failures only stop the refresh indicator; the list keeps its current
                // rows.
                ArticleListActivity.this.stopRefreshing();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // An empty result intent is set before the closing animation so the caller sees
                // RESULT_OK.
                setResult(RESULT_OK, new Intent());
                finishAnimation();
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list position is shifted down by one before the lookup, so tapping position 1
            // reads item 0; a null item ends the click.
            ArticleInfoBean articleInfo = (ArticleInfoBean) adapter.getItem(position - 1);
            if (articleInfo == null) {
                return;
            }

            AppNavigator.openH5UrlWithLocation(ArticleListActivity.this, String.valueOf(articleInfo.getItemWikipediaId()), "0", false);
        }
    };

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        return articleAdapter.getView(position, view, parent);
    }

    class ArticleAdapter extends ItemListAdapter {

        public ArticleAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            // Reads the row's data from the list's adapter field, not from this renderer.
            ArticleInfoBean articleInfo = (ArticleInfoBean) adapter.getItem(i);
            // A recycled row view is reused and only a null one is inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.item_article, null);
            }

            ImageView iv_pic = (ImageView) ViewFinder.find(view, R.id.iv_pic);
            TextView tv_title = (TextView) ViewFinder.find(view, R.id.tv_title);
            TextView tv_content = (TextView) ViewFinder.find(view, R.id.tv_content);
            TextView tv_time = (TextView) ViewFinder.find(view, R.id.tv_time);

            tv_title.setText(articleInfo.getTitle());
            tv_content.setText(articleInfo.getSummary());
            tv_time.setText(articleInfo.getCreated());
            //加载图片
            if (!StringUtils.isEmpty(articleInfo.getPicUrl())) {
                ImageLoader2.getInstance().displayImage(articleInfo.getPicUrl(), iv_pic);
                iv_pic.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
            } else {
                iv_pic.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Redraws the rows whenever a started screen returns, whatever its result code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }
}
