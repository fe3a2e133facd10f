package app.valrelin.view.microshop.decorate;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.storeDecorate.CouponModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;
import app.valrelin.model.javabean.storeDecorate.MicroShopBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches store decoration data and turns the raw module array into typed beans kept in
 * modularList.
 */
public class DecorateModel implements DecorateContract.DataSource {

    /**
     * Shared across loads; parseModularList clears it before refilling, and the same list instance
     * is handed to each MicroShopBean.
     */
    private List<HomeDataBean> modularList = new ArrayList<>();
    @Override
    public Observable<MicroShopBean> loadMicroShop( final Context context, final String pageIndex, final String pageSize) {
        return  Observable.create(new Observable.OnSubscribe<MicroShopBean>() {
            @Override
            public void call(Subscriber<? super MicroShopBean> subscriber) {
                subscribeMicroShop(subscriber);
            }

            public void subscribeMicroShop(final Subscriber<? super MicroShopBean> subscriber) {

                ShopSupportApi.getInstance().getMicroShopList(pageIndex,pageSize,new ApiCallback(context, true,true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        MicroShopBean microShopBean = null;
                        // An empty or null result emits null rather than an error, so subscribers
                        // must accept a null bean.
                        if( response != null && !StringUtils.isEmpty(response.getResult())){

                            microShopBean = JsonUtils.getInstance().fromJson(response.getResult(),MicroShopBean.class);

                            // The module array is parsed here separately from the bean so each
                            // entry gets its own typed data class.
                            String homeDataList = response.getString("homeDataList");
                            parseModularList(homeDataList);
                            microShopBean.setHomeDataList(modularList);
                        }
                        subscriber.onNext(microShopBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Raw status failures now end the observable with an error.
                    @Override
                    public void onError(int rawStatus) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

    /**
     * Despite the name, this sends the rearranged module content for the store and emits the raw
     * result string.
     */
    @Override
    public Observable<String> loadShopInfo( final Context context, final String storeId, final String content) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeShopInfo(subscriber);
            }

            public void subscribeShopInfo(final Subscriber<? super String> subscriber) {

                ApiCallback callback = new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int rawStatus) {
                        subscriber.onError(new Throwable());
                    }
                };
                ShopSupportApi.getInstance().reRangeModularData(storeId,content,callback);

            }
        });

    }

    /**
     * Despite the name, this calls the module-delete endpoint and emits its raw result string.
     */
    @Override
    public Observable<String> loadQrCode( final Context context, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeQrCode(subscriber);
            }

            public void subscribeQrCode(final Subscriber<? super String> subscriber) {

                ApiCallback callback = new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int rawStatus) {
                        subscriber.onError(new Throwable());
                    }
                };
                ShopSupportApi.getInstance().deleteMicroShopModularData(storeId,callback);

            }
        });
    }

    /**
     * Empty input returns before clearing, so the previous modules stay in the list.
     */
    public void parseModularList(String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        modularList.clear();
        JSONArray jsonArray = JSON.parseArray(json);
        int size = jsonArray.size();
        if (jsonArray.size() > 0) {
            for (int index = 0; index < size; index++) {
                JSONObject modular = jsonArray.getJSONObject(index);

                // A missing modularType reads as 0 and falls to the default branch.
                int type = modular.getIntValue("modularType");
                switch (type) {
                    case 1:
                        ShopSignModularBean shopSign = JsonUtils.getInstance().fromJson(modular.toJSONString(), ShopSignModularBean.class);
                        HomeDataBean<ShopSignModularBean> bean1 = new HomeDataBean<>();
                        bean1.setModularType(String.valueOf(shopSign.getModularType()));
                        bean1.setModularStyle(String.valueOf(shopSign.getModularStyle()));
                        bean1.setModularId(String.valueOf(shopSign.getModularId()));
                        bean1.setData(shopSign);
                        modularList.add(bean1);
                        break;
                    case 2:
                        GoodsModularBean goods = JsonUtils.getInstance().fromJson(modular.toJSONString(), GoodsModularBean.class);
                        HomeDataBean<GoodsModularBean> bean2 = new HomeDataBean<>();
                        bean2.setModularType(String.valueOf(goods.getModularType()));
                        bean2.setModularStyle(String.valueOf(goods.getModularStyle()));
                        bean2.setModularId(String.valueOf(goods.getModularId()));
                        bean2.setData(goods);
                        modularList.add(bean2);
                        break;
                    case 3:
                        GroupModularBean group = JsonUtils.getInstance().fromJson(modular.toJSONString(), GroupModularBean.class);
                        HomeDataBean<GroupModularBean> bean3 = new HomeDataBean<>();
                        // Group beans already expose type and style as strings, so no conversion
                        // is applied here.
                        bean3.setModularType(group.getModularType());
                        bean3.setModularStyle(group.getModularStyle());
                        bean3.setModularId(String.valueOf(group.getModularId()));
                        bean3.setData(group);
                        modularList.add(bean3);
                        break;
                    case 4:
                        CouponModularBean coupon = JsonUtils.getInstance().fromJson(modular.toJSONString(), CouponModularBean.class);
                        HomeDataBean<CouponModularBean> bean4 = new HomeDataBean<>();
                        bean4.setModularType(String.valueOf(coupon.getModularType()));
                        bean4.setModularStyle(String.valueOf(coupon.getModularStyle()));
                        bean4.setModularId(String.valueOf(coupon.getModularId()));
                        bean4.setData(coupon);
                        modularList.add(bean4);
                        break;
                    // Unknown types are parsed with the shop sign bean for their ids only; no data
                    // object is attached, so the adapter must not expect one.
                    default:
                        ShopSignModularBean unknow = JsonUtils.getInstance().fromJson(modular.toJSONString(), ShopSignModularBean.class);
                        HomeDataBean<ShopSignModularBean> bean5 = new HomeDataBean<>();
                        bean5.setModularType(""+ unknow.getModularType());
                        bean5.setModularStyle(""+unknow.getModularStyle());
                        bean5.setModularId(unknow.getModularId());
                        modularList.add(bean5);
                        break;
                }
            }
        }
    }
}
