/*
 * Requests one achievement's detail from ShopSupportApi by type and id, parses the JSON result
 * into an AchievementDetailBean and hands it to the attached view. Error responses that carry a
 * message pass through the base callback first and then reach the view's showError.
 */
package app.valrelin.view.achievement;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.achievement.AchievementDetailBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class AchievementDetailPresenter extends BasePresenter<AchievementDetailContract.AchievementDetailView> {
    public AchievementDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadAchievementDetail(String type,String achievementId){
        ShopSupportApi.getInstance().getGuiderOutlineAchievementDetail(type,achievementId,new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                AchievementDetailBean bean = JsonUtils.getInstance().fromJson(response.getResult(),AchievementDetailBean.class);
                getView().showAchievementDetail(bean);
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onError(JsonResponse response) {
                // The base ApiCallback handling runs before the view is told, and the view gets
                // the server's message text rather than a code.
                super.onError(response);
                getView().showError(response.getMessage());
            }
        });
    }
}
