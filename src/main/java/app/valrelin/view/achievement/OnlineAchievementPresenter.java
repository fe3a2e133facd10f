/*
 * Requests one page of the current guider's online achievement orders and hands the parsed result,
 * or an error message, to the view. Paging state lives in the base presenter: a refresh resets it
 * and each result advances it. Before delivery, each order gets its top-float string copied from
 * its creation date.
 */
package app.valrelin.view.achievement;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.OnLineAchievementBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * 线上业绩
 */

public class OnlineAchievementPresenter extends BasePresenter<OnLineAchievementContract.OnLineAchievementView> {

    public OnlineAchievementPresenter(Context context) {
        super(context);
    }
    @Override
    public void destroy() {

    }
    /**
     * Unlike the team presenters, this calls the API callback directly, with no Rx wrapping or
     * lifecycle binding; type, keyword and range are passed through unchanged.
     */
    public void loadAchievement(final boolean refresh, int type, String keyword, int range){
        if (refresh){
            resetPage();
        }
        // Needs a current guider from AppConfig; its id scopes the query.
        int guiderId = AppConfig.getGuider().getGuiderId();
        ShopSupportApi.getInstance().getGuiderOnlineArchievementList(guiderId,type,keyword,range,getPageSize(),getIndexPage(), new ApiCallback(mContext) {

            @Override
            public void onResult(JsonResponse response) {
                // The page counter is advanced before the body is parsed or shown.
                addPage();
                OnLineAchievementBean result = JsonUtils.getInstance().fromJson(response.getResult(), OnLineAchievementBean.class);
                fillTopFloat(result);
                OnLineAchievementContract.OnLineAchievementView view = getView();
                view.showOnLineAchievements(refresh,result);
            }

            // Code-only errors are passed to the view with the code as the message.
            @Override
            public void onError(int code) {
                OnLineAchievementContract.OnLineAchievementView view = getView();
                view.showError(String.valueOf(code));
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                OnLineAchievementContract.OnLineAchievementView view = getView();
                view.showError(response.getMessage());
            }
        });
    }

    /**
     * Does nothing for a null bean or an empty order list; otherwise it sets each order's
     * top-float string to its createDate, in place, on the same bean that is then passed to the
     * view.
     */
    private void fillTopFloat(OnLineAchievementBean bean){
        if(bean==null||CollectionUtils.isEmpty(bean.getOrderList())){
            return;
        }
        for (int i = 0; i <bean.getOrderList().size(); i++) {
            bean.getOrderList().get(i).setTopFloatStr(bean.getOrderList().get(i).getCreateDate());
        }
    }
}
