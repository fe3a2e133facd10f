package app.valrelin.model.live;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.net.ApiCallback;

/**
 * Thin wrappers whose method names do not match the ShopSupportApi calls they make. Go by the
 * called method.
 */
public class GoodsApi {
    public void searchGoods(String keyWord, ApiCallback apiCallback) {
        // The keyword is the live id, converted with NumberUtils.toInt before being sent.
        ShopSupportApi.getInstance().getLiveTaskDetail(AppConfig.guider.getGuiderId(), NumberUtils.toInt(keyWord), apiCallback);
    }

    public void searchGoodsInBusiness(String keyWord, ApiCallback apiCallback) {
        // The keyword is passed as the third argument of getRtmpPublishUrl.
        ShopSupportApi.getInstance().getRtmpPublishUrl(AppConfig.guider.getGuiderId() + "", AppConfig.guider.getBusinessId(), keyWord, apiCallback);
    }

    public void fetchBusinessGoods(String storeId, ApiCallback callback) {
        // Calls endLiveWebcast with the current guider's business and the given storeId.
        ShopSupportApi.getInstance().endLiveWebcast(AppConfig.guider.getGuiderId() + "", AppConfig.guider.getBusinessId(), storeId, callback);
    }
}
