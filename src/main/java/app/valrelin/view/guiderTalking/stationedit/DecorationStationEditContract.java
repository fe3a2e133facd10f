/*
 * Lists the callbacks StationEditPresenter uses to drive DecorationStationEditActivity: loaded
 * guider info, debug text, upload success or failure, and save success or error.
 */
package app.valrelin.view.guiderTalking.stationedit;

import app.valrelin.model.javabean.guider.MyInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

/**
 * 个人中心, 装修小站页面
 * 属于 MVP 框架中 (View)
 */
public interface DecorationStationEditContract {

    interface DecorationStationEditView extends BaseView{

        /**
         * Receives the loaded profile; the activity keeps its image URLs for later saves.
         */
        void showGuiderInfo(MyInfoBean bean);

        void logDebug(String message);

        /**
         * 图片上传服务成功
         */
        void onUploadSuccess(JsonResponse response);

        void onUploadError(String message);

        /**
         * Carries no data; the activity rereads the nickname and logo from its own state.
         */
        void onSaveSuccess();

        void showError(String error);
    }

}
