/*
 * Sends a share-log entry to the server when a guider shares a link that contains one of three
 * detail-page keys. collectFromUrl picks the page type from the key it finds, reads the id from a
 * query parameter, and fires a request whose outcome is ignored. The single instance holds no
 * state.
 */
package app.valrelin.share;

import android.content.Context;
import android.net.Uri;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.presenter.H5.WebPageRouter;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Records what a guider shares: a shared goods, article or dynamic page is sent to the server
 * share log (SubmitGuiderShareLogDetail) with its page type (12 goods, 1 article, 3 dynamic, as
 * WebPageFactory numbers them) and its id. Other links are not recorded.
 */
public class ShareCollectionManager {

    /**
     * Holder is loaded on the first getInstance call, so the instance is made lazily and, by the
     * JVM's class-initialisation rules, only once across threads.
     */
    private static class Holder {
        private static ShareCollectionManager instance = new ShareCollectionManager();
    }

    private ShareCollectionManager() {
    }

    public static ShareCollectionManager getInstance() {
        return Holder.instance;
    }

    public void collectFromUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String shareType;
        String objectId;
        // The keys are tried in this order and the first match wins; goods pages carry their id in
        // businessItemId, and the other two pages in id.
        if (url.contains(WebPageRouter.businessItemDetailKey)) {
            shareType = "12";
            objectId = uri.getQueryParameter("businessItemId");
        } else if (url.contains(WebPageRouter.articleDetailKey)) {
            shareType = "1";
            objectId = uri.getQueryParameter("id");
        } else if (url.contains(WebPageRouter.dynamicDetailKey)) {
            shareType = "3";
            objectId = uri.getQueryParameter("id");
        } else {
            return;
        }
        // A matching link without its id parameter is dropped rather than logged with an empty id.
        if (StringUtils.isEmpty(objectId)) {
            return;
        }
        // Both callbacks are empty: the entry is sent and forgotten, and a failure changes nothing
        // for the user.
        ShopSupportApi.getInstance().submitGuiderShareLogDetail(shareType, objectId, new ApiCallback(context, false, false) {
            @Override
            public void onResult(JsonResponse response) {
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }
}
