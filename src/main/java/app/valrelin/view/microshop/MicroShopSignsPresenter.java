/*
 * Runs the screen's two network steps through ShopSupportApi: uploading the banner image, and
 * adding or modifying the sign module. Each call shows the loading indicator first. A successful
 * reply is parsed and handed to the view before the indicator is dismissed. A JsonResponse error
 * runs the base ApiCallback handling and then dismisses the indicator.
 */
package app.valrelin.view.microshop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONObject;

public class MicroShopSignsPresenter extends BasePresenter<MicroShopSignsContract.View2> {
    public MicroShopSignsPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * The banner arrives as a Base64 string and is posted with the extra argument "0". The reply
     * is parsed as a JSON object, and its "all" string is taken as the uploaded URL. org.json's
     * getString throws when that key is missing, so neither call below runs in that case. An empty
     * URL is not forwarded, but the indicator is still dismissed.
     */
    public void uploadBackPicture(String imageData) {
        getView().showRequestLoading();
        ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                String jsonData = jsonResponse.getResult();
                JSONObject jsonObject = new JSONObject(jsonData);
                String data = jsonObject.getString("all");
                if (!StringUtils.isEmpty(data)) {
                    getView().onBackPicUploaded(data);
                }
                getView().dismissRequestLoading();
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().dismissRequestLoading();
            }

            @Override
            public void onError(int requestCode) {

            }
        }, imageData, "0");
    }

    /**
     * Used when there is no module id: addDecorationModularData creates the module from the given
     * values, and the reply is mapped to ShopSignModularBean by JsonUtils.
     */
    public void saveShopSign(String modularType, String modularSubType, String modularExtra, String logoUrl, String shopBack,
                             String shopNotice, String shopName, String showShopInfo) {
        getView().showRequestLoading();

        ShopSupportApi.getInstance().addDecorationModularData(modularType, modularSubType, modularExtra, logoUrl, shopBack,
                shopNotice, shopName, showShopInfo, new
                        ApiCallback(mContext, true) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                ShopSignModularBean shopSignModularBean = JsonUtils.getInstance().fromJson(jsonResponse
                                        .getResult(), ShopSignModularBean.class);
                                // showShopSign posts the result and closes the page, so
                                // dismissRequestLoading runs after the close has been requested.
                                getView().showShopSign(shopSignModularBean);
                                getView().dismissRequestLoading();
                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                super.onError(jsonResponse);
                                getView().dismissRequestLoading();
                            }

                            @Override
                            public void onError(int requestCode) {

                            }
                        });
    }

    /**
     * Same flow for an existing module: modifyDecorationModularData takes modularId ahead of the
     * other values.
     */
    public void saveShopSign(String modularId, String modularType, String modularSubType, String
            modularExtra, String logoUrl, String shopBack,
                             String shopNotice, String shopName, String showShopInfo) {
        getView().showRequestLoading();

        ShopSupportApi.getInstance().modifyDecorationModularData(modularId, modularType, modularSubType, modularExtra, logoUrl,
                shopBack,
                shopNotice, shopName, showShopInfo, new
                        ApiCallback(mContext, true) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                ShopSignModularBean shopSignModularBean = JsonUtils.getInstance().fromJson(jsonResponse
                                        .getResult(), ShopSignModularBean.class);
                                getView().showShopSign(shopSignModularBean);
                                getView().dismissRequestLoading();
                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                super.onError(jsonResponse);
                                getView().dismissRequestLoading();
                            }

                            @Override
                            public void onError(int requestCode) {

                            }
                        });
    }
}
