package app.valrelin.view.homepage;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

/**
 * Contract of the head image / nickname / signature screen.
 */
public interface ModifyGuiderInfoView {

    interface Callback extends BaseView {
        void onHeadUploaded(JsonResponse jsonResponse);

        void onLoadFailed(String error);

        void onSaveSucceeded(String msg);

        void onSaveFailed(String error);
    }
}
