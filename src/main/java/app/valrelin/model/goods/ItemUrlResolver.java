/*
 * Turns a scanned or pasted string into one emitted string: an item code, a local item id, or a
 * rewritten share link. resolveUrl reads query-style parameters from the '&'-separated segments,
 * fills store and guide ids from AppConfig.guider when they are empty, and dispatches in priority
 * order. A businessItemId leads to a server check that emits the code itself. A productCode leads
 * to a local-id lookup. Text containing "http" goes to the link rewrite, and anything else is
 * treated as a barcode. Network-backed observables do their request at subscribe time and either
 * emit and complete or signal onError with the server message or the numeric code as text.
 */
package app.valrelin.model.goods;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;

import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述: 链接的各种解析
 *
 * 使用方法：
 *  ItemUrlResolver resolver=new ItemUrlResolver(context);
 *  resolver.resolveUrl(url);
 */
public class ItemUrlResolver {
    /**
     * matches() needs the whole input to fit, and because * allows zero digits the empty string
     * also counts as numeric; "123" matches, "12a" does not.
     */
    private static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]*");
    /**
     * Handed to every ApiCallback this class creates.
     */
    private Context context;

    public ItemUrlResolver(Context context) {
        this.context = context;
    }

    /**
     * 解析链接
     *
     * @param url 待解析的链接
     * @return
     */
    public Observable<String> resolveUrl(String url) {
        // The logged-in guider's ids as text, used when the url does not carry its own storeId or
        // guideId.
        String defaultStoreId = AppConfig.guider.getStoreId() + "";
        String defaultGuideId = AppConfig.guider.getGuiderId() + "";

        //业务代码
        if (!StringUtils.isEmpty(url)) {
            // Each lookup scans the segments independently, so parameter order does not matter.
            // For "p?businessItemId=12&storeNo=S1" this gives businessItemId "12" and storeNo
            // "S1", and no storeId or guideId.
            String businessItemId = extractParam(url, "businessItemId=");
            String storeId = extractParam(url, "storeId=");
            String guideId = extractParam(url, "guideId=");
            String storeNo = extractParam(url, "storeNo=");

            // An empty storeId or guideId is replaced by the logged-in guider's value.
            if (StringUtils.isEmpty(storeId)) {
                storeId = defaultStoreId;
            }
            if (StringUtils.isEmpty(guideId)) {
                guideId = defaultGuideId;
            }
            // businessItemId wins over productCode, and productCode wins over the link and barcode
            // cases.
            if (!StringUtils.isEmpty(extractParam(url, "businessItemId="))) {
            /*商品web详情：
                     guideId:导购id
                     storeNo:门店编号
                     storeId:门店id*/
                if (StringUtils.isEmpty(storeNo)) {//打开分享的界面
                    // Without a store number the item is checked by store id, either the one from
                    // the url or the default.
                    return loadItemByStoreCode(businessItemId, "", storeId, guideId);
                } else {
                    // The non-empty marker "storeNo" switches loadItemByStoreCode to the QR-code
                    // endpoint, and the store number travels in its storeId argument.
                    return loadItemByStoreCode(businessItemId, "storeNo", extractParam(url, "storeNo="), guideId);
                }
            } else if (!StringUtils.isEmpty(extractParam(url, "productCode="))) {
                //productCode:本地编码
                //通过productCode和门店编号，调用接口获取本地商品id
                String productCode = extractParam(url, "productCode=");
                // The extracted productCode is passed on as the code.
                return loadLocalItemId(guideId, productCode, storeNo);
            } else {
                //这是打开分享链接的标识，我们将其格式化为分享出去的url格式，并返回
                if (url.contains("http")) {
                    // Any text containing "http" is taken as a link and is either rewritten or
                    // passed through unchanged.
                    return appendShareParams(url);
                } else {//证明是扫描本地条码
                    // The whole scanned text is the code, and the empty store number sends it to
                    // the barcode lookup.
                    return loadLocalItemId(guideId, url, "");
                }
            }
        } else {
            // Empty input emits an empty string and completes without any request.
            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            });
        }
    }

    /**
     * 将url格式化成分享的url
     *
     * @param url
     * @return
     */
    private Observable<String> appendShareParams(String url) {
        // Links outside the configured H5 address are emitted exactly as given.
        if (url.contains(AppConfig.getH5Url())) {
            // Decided before the agent ids are stripped, because the removals erase what this test
            // looks for.
            boolean isLocalItem = false;
            //原链接带有代理人id时，去掉后换成当前导购的id
            if (url.contains("easyAgentId") || url.contains("shareAgentId")) {
                isLocalItem = true;
            }
            // Each name is removed twice. The '&' form handles a parameter after the first one,
            // and the bare form handles one right after '?'. For "H5/p?x=1&shareAgentId=7" the
            // result is "H5/p?x=1&app=1&easyAgentId=" followed by the current guider id.
            url = removeParam(url, "&shareAgentId");
            url = removeParam(url, "shareAgentId");
            url = removeParam(url, "&easyAgentId");
            url = removeParam(url, "easyAgentId");
            url = removeParam(url, "&guideId");
            url = removeParam(url, "guideId");
            // The separator depends on whether a '?' is still present after the removals.
            if (!url.contains("?")) {
                url = url + "?app=1";
            } else {
                url = url + "&app=1";
            }
            if (isLocalItem) {
                url += "&easyAgentId=" + AppConfig.guider.getGuiderId();
            }
        }
        final String result = url;
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Cuts from the first occurrence of paramName up to the next '&' and puts one '&' in its
     * place, or truncates the url there when no '&' follows. With "&guideId",
     * "h?a=1&guideId=9&b=2" becomes "h?a=1&b=2" and "h?a=1&guideId=9" becomes "h?a=1".
     * String.replace changes every copy of the cut text, not only the first.
     */
    private String removeParam(String url, String paramName) {
        if (url.contains(paramName)) {
            int andIndex = url.indexOf("&", url.indexOf(paramName) + paramName.length());
            if (andIndex != (-1)) {//如果不是最后一个
                url = url.replace(url.substring(url.indexOf(paramName), andIndex), "&");
            } else {
                url = url.substring(0, url.indexOf(paramName));
            }
        }
        return url;
    }

    // 从url中提取参数
    private String extractParam(String url, String paramPrefix) {
        String[] params = url.split("&");
        if (ArrayUtils.isEmpty(params)) {
            return null;
        } else {
            for (int i = 0; i < params.length; i++) {
                // Empty segments come from doubled or trailing '&' characters.
                if (StringUtils.isEmpty(params[i])) {
                    continue;
                }
                if (params[i].contains(paramPrefix)) {
                    return params[i].substring(params[i].indexOf(paramPrefix) + paramPrefix.length(), params[i].length());
                }
            }
        }
        return null;
    }

    //判断条码是否为纯数字,用来区分本地码和g码
    public boolean isNumeric(String str) {
        if (!DIGITS_PATTERN.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Checks the item with the server and then emits the given code itself, not anything from the
     * response. An empty paramName picks the product-info endpoint; any other value picks the
     * QR-code endpoint.
     */
    private Observable<String> loadItemByStoreCode(final String code, String paramName, final String storeId,
                                                   final String guiderId) {
        if (StringUtils.isEmpty(paramName)) {
            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // This endpoint takes the store before the code, while the QR-code call below
                    // takes the code first.
                    ShopSupportApi.getInstance().getProductInfo(guiderId, storeId, code, new ApiCallback<JsonResponse>(context, true, true) {
                        @Override
                        public void onResult(JsonResponse response) throws Exception {
                            subscriber.onNext(code);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(JsonResponse response) {
                            subscriber.onError(new Throwable(response.getMessage()));
                        }

                        @Override
                        public void onError(int rc) {
                            subscriber.onError(new Throwable(String.valueOf(rc)));
                        }
                    });
                }
            });
        } else {
            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    ShopSupportApi.getInstance().getGuiderItemInfoByQrCode(guiderId, code, storeId, new ApiCallback<JsonResponse>(context, true, true) {
                        @Override
                        public void onResult(JsonResponse response) throws Exception {
                            subscriber.onNext(code);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(JsonResponse response) {
                            subscriber.onError(new Throwable(response.getMessage()));
                        }

                        @Override
                        public void onError(int rc) {
                            subscriber.onError(new Throwable(String.valueOf(rc)));
                        }
                    });
                }
            });
        }
    }

    /*使用本地码，分为四种情况
    * 纯数字：通过g码+门店编号换取本地码--》重定向详情页面
    * 主条码：通过g码+门店编号+主条码，就相当于productCode，走productCode的分支--》重定向详情页面
    * 备条码：通过g码+门店编号+备条码换取本地码--》重定向详情页面
    * location地址信息：通过g码+门店编号换取本地码--》重定向详情页面
    * */
    private Observable<String> loadLocalItemId(String guiderId, String code, String storeNo) {
        // Both branches emit the response's localItemId, so subscribers get the same kind of value
        // whichever endpoint answers.
        if (StringUtils.isEmpty(storeNo)) {//若门店号为空，则表示除了本地编码，也没有别的条件，直接走扫码接口
            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    ShopSupportApi.getInstance().getGuiderItemInfoByBarCode(guiderId, code, new ApiCallback<JsonResponse>(context, true, true) {
                        @Override
                        public void onResult(JsonResponse response) throws Exception {
                            String localItemId = response.getString("localItemId");
                            subscriber.onNext(localItemId);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(JsonResponse response) {
                            subscriber.onError(new Throwable(response.getMessage()));
                        }

                        @Override
                        public void onError(int rc) {
                            subscriber.onError(new Throwable(String.valueOf(rc)));
                        }
                    });
                }
            });
        } else {//走prodterCode的分支
            return fetchLocalItemId(guiderId, code, storeNo);
        }
    }

    /**
     * Sends the code and store number together and emits the localItemId from the response. On
     * failure it signals onError with the server message or the numeric code as text.
     */
    private Observable<String> fetchLocalItemId(String guiderId, final String code, String storeNo) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().getGuiderItemInfoByProductCode(guiderId, code, storeNo, new ApiCallback<JsonResponse>(context, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        String localItemId = response.getString("localItemId");
                        subscriber.onNext(localItemId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int rc) {
                        subscriber.onError(new Throwable(String.valueOf(rc)));
                    }
                });
            }
        });
    }

    public interface ResultCallback {
        void onSuccess(JsonResponse response, int action);

        void onFailure(JsonResponse response, int action);
    }
}
