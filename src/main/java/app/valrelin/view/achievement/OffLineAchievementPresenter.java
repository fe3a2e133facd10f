/*
 * Loads pages of offline achievements for the current guider, with the page index kept in
 * BasePresenter. A refresh resets that index before the request. A successful reply advances the
 * index, parses the result, copies each order's time into its top-float string and passes the bean
 * with the refresh flag to the view. Both error callbacks end in the view's showError.
 */
package app.valrelin.view.achievement;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.OffLineAchievementBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class OffLineAchievementPresenter extends BasePresenter<OffLineAchievementContract.OffLineAchievementView>{


    public OffLineAchievementPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadOffLineAchievements(final boolean refresh, String startDate, String endDate, String keyWord){
        if(refresh){
            resetPage();
        }

        ShopSupportApi.getInstance().getGuiderOutlineArchievementList(AppConfig.getGuider().getGuiderId()+"",getIndexPage()+"",getPageSize()+"",startDate,endDate,keyWord,new ApiCallback(mContext) {

            @Override
            public void onError(int code) {
                // A failure that has only a code shows that number as the message text.
                getView().showError(String.valueOf(code));
            }

            @Override
            public void onResult(JsonResponse jsonResponse) {
                // The page advances only on success, so a failed load-more asks for the same page
                // next time.
                addPage();
                OffLineAchievementBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),OffLineAchievementBean.class);
                setTopFloatStrings(bean);
                getView().showOffLineAchievements(refresh,bean);
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().showError(jsonResponse.getMessage());
            }
        });
    }

    /**
     * Sets each order's topFloatStr to its time, in place, before the view sees the bean. A null
     * bean or an empty order list is left untouched.
     */
    private void setTopFloatStrings(OffLineAchievementBean bean) {
        if(bean == null || CollectionUtils.isEmpty(bean.getStoreOrderList()))return;
        for(int i=0; i<bean.getStoreOrderList().size(); i++){
            bean.getStoreOrderList().get(i).setTopFloatStr(bean.getStoreOrderList().get(i).getTime());
        }
    }
}
