/*
 * Uploads a base64 head image and then saves the head URL, nickname and signature in a separate
 * request. Each request reports its outcome to the attached ModifyGuiderInfoView.Callback, and
 * results that arrive after the view has detached are dropped.
 */
package app.valrelin.view.homepage;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Uploads the head image (PostGuiderPostImageTwoUrl) and saves head, nickname and signature
 * (SubmitModifyGuiderInfo).
 */
public class ModifyGuiderInfoPresenter extends BasePresenter<ModifyGuiderInfoView.Callback> {

    public ModifyGuiderInfoPresenter(Context context) {
        super(context);
    }

    /**
     * A view must be attached when this is called, because the loading indicator is shown without
     * a null check.
     */
    public void uploadHead(String imageBase64) {
        getView().showRequestLoading();
        ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext, false, false) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (getView() != null) {
                    // Every path that ends the upload dismisses the loading indicator before
                    // reporting.
                    getView().dismissRequestLoading();
                    // The raw response is handed over; reading the uploaded address from it is
                    // left to the view.
                    getView().onHeadUploaded(response);
                }
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                if (getView() != null) {
                    getView().dismissRequestLoading();
                    // The server message is used as the error text.
                    getView().onLoadFailed(response.getMessage());
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().dismissRequestLoading();
                    // A transport failure has no server message, so a fixed text is shown instead.
                    getView().onLoadFailed("头像上传失败");
                }
            }
        }, imageBase64, "0");
    }

    public void saveInfo(String headUrl, String nickName, String signature) {
        // Unlike the upload, saving shows no loading indicator.
        ShopSupportApi.getInstance().submitModifyGuiderInfo(headUrl, nickName, signature, new ApiCallback(mContext, false, false) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (getView() != null) {
                    getView().onSaveSucceeded(response.getMessage());
                }
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                if (getView() != null) {
                    getView().onSaveFailed(response.getMessage());
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().onSaveFailed("保存失败");
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
