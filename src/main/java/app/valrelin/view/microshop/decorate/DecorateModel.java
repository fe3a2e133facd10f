/*
 * Wraps each decorate-page endpoint of ShopSupportApi in an Observable. Each subscription starts a
 * fresh request, and its ApiCallback forwards a result to onNext and onCompleted, or a failure to
 * onError. Loading also turns the "homeDataList" array into typed HomeDataBean wrappers through
 * parseModularList. Those wrappers are set on the MicroShopBean, so the adapter can choose a
 * layout from each wrapper's type, style and id.
 */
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

public class DecorateModel implements DecorateContract.DataSource {

    /**
     * A single list instance is reused by every load. parseModularList clears it, refills it, and
     * it is then handed to setHomeDataList.
     */
    private List<HomeDataBean> modularList = new ArrayList<>();
    @Override
    public Observable<MicroShopBean> loadMicroShop( final Context context, final String pageIndex, final String pageSize) {
        // Nothing is requested until a subscriber arrives; each subscription sends its own
        // request.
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
                        // With a null response or an empty result, the subscriber gets a null bean
                        // and then completion, not an error.
                        if( response != null && !StringUtils.isEmpty(response.getResult())){

                            microShopBean = JsonUtils.getInstance().fromJson(response.getResult(),MicroShopBean.class);

                            // The module array is read from the response and parsed separately
                            // into typed wrappers, which then replace the bean's home data list.
                            String homeDataList = response.getString("homeDataList");
                            parseModularList(homeDataList);
                            microShopBean.setHomeDataList(modularList);
                        }
                        subscriber.onNext(microShopBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The API message becomes the Throwable message, which the presenter shows
                        // as a toast.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // Raw status failures now end the observable with an error.
                    @Override
                    public void onError(int rawStatus) {
                        // No message is available here, so getMessage on this Throwable is null
                        // downstream.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

    /**
     * Sends the module's move above the previous one to the re-range endpoint and emits the raw
     * result string.
     */
    @Override
    public Observable<String> moveModuleUp( final Context context, final String modularId, final String prevModularId) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeMoveModuleUp(subscriber);
            }

            public void subscribeMoveModuleUp(final Subscriber<? super String> subscriber) {

                ApiCallback callback = new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The result string is emitted unparsed; the presenter passes it straight
                        // to the view.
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
                // The request starts only once the callback is built, so every outcome reaches
                // this subscriber.
                ShopSupportApi.getInstance().reRangeModularData(modularId,prevModularId,callback);

            }
        });

    }

    /**
     * Calls the module-delete endpoint and emits its raw result string.
     */
    @Override
    public Observable<String> deleteModule( final Context context, final String modularId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeDeleteModule(subscriber);
            }

            public void subscribeDeleteModule(final Subscriber<? super String> subscriber) {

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
                // Failures here follow the same path as in moveModuleUp: an API message or a
                // messageless Throwable.
                ShopSupportApi.getInstance().deleteMicroShopModularData(modularId,callback);

            }
        });
    }

    /**
     * Empty input leaves the list empty, so a response without modules gives no modules.
     */
    public void parseModularList(String json) {
        // Clearing first means modules from an earlier load never remain, whatever the new input
        // holds.
        modularList.clear();
        if (StringUtils.isEmpty(json)) {
            return;
        }
        // The input must be JSON array text. The size is read once and used as the loop bound.
        JSONArray jsonArray = JSON.parseArray(json);
        int size = jsonArray.size();
        if (jsonArray.size() > 0) {
            for (int index = 0; index < size; index++) {
                JSONObject modular = jsonArray.getJSONObject(index);

                // fastjson's getIntValue gives 0 for a missing key, so an entry without
                // "modularType" falls to the default branch.
                int type = modular.getIntValue("modularType");
                switch (type) {
                    // Each known type is mapped with its own bean class. Type, style and id are
                    // copied into the wrapper as strings, so a type of 2 becomes "2".
                    case 1:
                        ShopSignModularBean shopSign = JsonUtils.getInstance().fromJson(modular.toJSONString(), ShopSignModularBean.class);
                        HomeDataBean<ShopSignModularBean> shopSignModel = new HomeDataBean<>();
                        shopSignModel.setModularType(String.valueOf(shopSign.getModularType()));
                        shopSignModel.setModularStyle(String.valueOf(shopSign.getModularStyle()));
                        shopSignModel.setModularId(String.valueOf(shopSign.getModularId()));
                        shopSignModel.setData(shopSign);
                        modularList.add(shopSignModel);
                        break;
                    case 2:
                        GoodsModularBean goods = JsonUtils.getInstance().fromJson(modular.toJSONString(), GoodsModularBean.class);
                        HomeDataBean<GoodsModularBean> goodsModel = new HomeDataBean<>();
                        goodsModel.setModularType(String.valueOf(goods.getModularType()));
                        goodsModel.setModularStyle(String.valueOf(goods.getModularStyle()));
                        goodsModel.setModularId(String.valueOf(goods.getModularId()));
                        goodsModel.setData(goods);
                        modularList.add(goodsModel);
                        break;
                    case 3:
                        GroupModularBean group = JsonUtils.getInstance().fromJson(modular.toJSONString(), GroupModularBean.class);
                        HomeDataBean<GroupModularBean> groupModel = new HomeDataBean<>();
                        // Unlike the other cases, type and style are passed on without
                        // String.valueOf conversion.
                        groupModel.setModularType(group.getModularType());
                        groupModel.setModularStyle(group.getModularStyle());
                        groupModel.setModularId(String.valueOf(group.getModularId()));
                        groupModel.setData(group);
                        modularList.add(groupModel);
                        break;
                    case 4:
                        CouponModularBean coupon = JsonUtils.getInstance().fromJson(modular.toJSONString(), CouponModularBean.class);
                        HomeDataBean<CouponModularBean> couponModel = new HomeDataBean<>();
                        couponModel.setModularType(String.valueOf(coupon.getModularType()));
                        couponModel.setModularStyle(String.valueOf(coupon.getModularStyle()));
                        couponModel.setModularId(String.valueOf(coupon.getModularId()));
                        couponModel.setData(coupon);
                        modularList.add(couponModel);
                        break;
                    default:
                        // Unknown types are mapped with the shop-sign class only to read the
                        // common fields. setData is never called, so the wrapper carries no data
                        // object.
                        ShopSignModularBean unknow = JsonUtils.getInstance().fromJson(modular.toJSONString(), ShopSignModularBean.class);
                        HomeDataBean<ShopSignModularBean> unknownModel = new HomeDataBean<>();
                        // Concatenation with "" does the string conversion here, so a type of 7
                        // becomes "7".
                        unknownModel.setModularType(""+ unknow.getModularType());
                        unknownModel.setModularStyle(""+unknow.getModularStyle());
                        unknownModel.setModularId(unknow.getModularId());
                        modularList.add(unknownModel);
                        break;
                }
            }
        }
    }
}
