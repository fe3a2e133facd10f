/*
 * Fetches one page of home modules for a template and turns them into BaseDataBean rows for the
 * sub-tab view. loadData wraps the callback-based ShopSupportApi call in an Observable, binds it
 * to the activity lifecycle with a loading indicator, and forwards the result to onResponse.
 * onResponse advances the page counter and hands the homeDataList text to parseHomeData.
 * parseHomeData picks a bean class by modularType. Paging state lives in BasePresenter and is read
 * through getIndexPage and getPageSize, so refresh calls and page advances must happen in that
 * order.
 */
package app.valrelin.view.homepage.maintab.child;

import android.content.Context;
import android.support.annotation.CheckResult;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.model.javabean.customized.InfoBean;
import app.valrelin.model.javabean.customized.SpaceItemBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class MainTabSubPagePresenter extends BasePresenter<MainTabSubPageContract.MainTabSubPageView> {

    MainTabSubPagePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * The paging is reset before the Observable is created, so the request reads the first page
     * index when refresh is true.
     */
    void loadData(final boolean refresh, final String templateId) {
        if (refresh) {
            resetPage();
        }
        // The callback API is turned into a single-item stream. Success emits the response and
        // completes it, and either error path ends it with a Throwable whose message is the server
        // message or the status code as text.
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {

            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderHomeList(templateId, getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse responseObject) {
                        subscriber.onNext(responseObject);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse responseObject) {
                        super.onError(responseObject);
                        subscriber.onError(new Throwable(responseObject.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false)).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object t) {
                onResponse((JsonResponse) t);
            }

            @Override
            public void _onError(Throwable e) {
                // Any request failure, including a status-code error, leaves the current rows in
                // place and only shows the empty state.
                getView().showEmpty();
            }

            public void onResponse(JsonResponse response) {
                // The page is advanced before parsing, so it moves forward even when the list
                // turns out empty or parsing throws.
                addPage();
                try {
                    JSONObject jsonObject = response.getResultJson();
                    String homeDataListJsonStr = jsonObject.optString("homeDataList");
                    // A missing key makes optString return an empty string, which is routed to
                    // showEmpty instead of being parsed.
                    if (StringUtils.isEmpty(homeDataListJsonStr)) {
                        getView().showEmpty();
                    } else {
                        // optInt gives 0 when total is absent.
                        getView().showData(refresh, parseHomeData(homeDataListJsonStr), jsonObject.optInt("total"));
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and the view is left with its refresh
                    // spinner still running.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析home数据
     *
     * @param homeDataListJsonStr homeDataList json字符串
     */
    @CheckResult
    private List<BaseDataBean> parseHomeData(String homeDataListJsonStr) {
        // Builds one bean per array element, except for spacing modules with no data, which are
        // skipped.
        List<BaseDataBean> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(homeDataListJsonStr);

        // An empty array returns an empty list, which the fragment then treats as the end of
        // loading.
        if (array.size() <= 0) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            com.alibaba.fastjson.JSONObject dataJsonObject = array.getJSONObject(i);
            // getIntValue returns 0 when modularType is missing, so such an element is parsed as a
            // banner.
            int modularType = dataJsonObject.getIntValue("modularType");
            switch (modularType) {
                case 0:
                    // The whole element is re-serialised and parsed into the bean class. The type,
                    // style and size fields are also copied onto the wrapper as strings.
                    BannarAd dataBean = JSON.parseObject(dataJsonObject.toJSONString(), BannarAd.class);
                    BaseDataBean<BannarAd> baseDataBean = new BaseDataBean<>();
                    baseDataBean.setModularType(dataJsonObject.getString("modularType"));
                    baseDataBean.setModularStyle(dataJsonObject.getString("modularStyle"));
                    baseDataBean.setModularHeight(dataJsonObject.getString("modularHeight"));
                    baseDataBean.setModularWidth(dataJsonObject.getString("modularWidth"));
                    baseDataBean.setData(dataBean);
                    list.add(baseDataBean);
                    break;
                case 1:
                    // Here the type and style come from the parsed bean and not from the raw JSON.
                    HomeGoodsModulesBean goodsModulesBean = JSON.parseObject(dataJsonObject.toJSONString(), HomeGoodsModulesBean.class);
                    BaseDataBean rollingNewsData;
                    rollingNewsData = new BaseDataBean<>();
                    rollingNewsData.setModularType(String.valueOf(goodsModulesBean.getModularType()));
                    rollingNewsData.setModularStyle(String.valueOf(goodsModulesBean.getModularStyle()));
                    rollingNewsData.setData(goodsModulesBean);
                    list.add(rollingNewsData);
                    break;
                case 4:
                    InfoBean infoBean = JSON.parseObject(dataJsonObject.toJSONString(), InfoBean.class);
                    BaseDataBean infoData = new BaseDataBean<>();
                    infoData.setModularStyle(infoBean.getModularStyle());
                    infoData.setModularType(infoBean.getModularType());
                    infoData.setData(infoBean);
                    list.add(infoData);
                    break;
                case 5:
                    // Inside the switch, continue moves the for loop on to the next element. A
                    // spacing module with no data therefore adds no row at all.
                    String modularDataListJson = dataJsonObject.getString("modularDataList");
                    if (StringUtils.isEmpty(modularDataListJson)) {
                        continue;
                    }
                    JSONArray spaceArray = JSON.parseArray(modularDataListJson);
                    if (spaceArray.size() == 0) {
                        continue;
                    }
                    // Only the first entry of modularDataList is read, for its height and colour.
                    // For example, a list of two spacings yields one row that uses the first
                    // entry's values.
                    com.alibaba.fastjson.JSONObject spaceJsonObject = JSON.parseObject(spaceArray.getString(0));
                    String spacingHeight = spaceJsonObject.getString("spacingHeight");
                    String spacingColor = spaceJsonObject.getString("spacingColor");
                    SpaceItemBean spaceBean = new SpaceItemBean();
                    spaceBean.setSpacingColor(spacingColor);
                    spaceBean.setSpacingHeight(spacingHeight);
                    BaseDataBean spaceData = new BaseDataBean<>();
                    spaceData.setData(spaceBean);
                    spaceData.setModularType(dataJsonObject.getString("modularType"));
                    spaceData.setModularStyle(dataJsonObject.getString("modularStyle"));
                    list.add(spaceData);
                    break;
                default:
                    // An unrecognised type still gets a row, with type and style but no data. For
                    // example, types 0, 5 with empty data and 7 give two rows: a banner and an
                    // unknown row.
                    BaseDataBean unknownDataBean = new BaseDataBean<>();
                    unknownDataBean.setModularType(dataJsonObject.getString("modularType"));
                    unknownDataBean.setModularStyle(dataJsonObject.getString("modularStyle"));
                    list.add(unknownDataBean);
                    break;
            }
        }
        return list;
    }
}
