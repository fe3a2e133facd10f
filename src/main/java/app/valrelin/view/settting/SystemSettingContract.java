/*
 * Defines the callbacks the settings presenter uses to return remote settings, comment status
 * changes, version results and errors to the settings screen.
 */
package app.valrelin.view.settting;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public interface SystemSettingContract {

    public static interface SystemSettingView extends BaseView {

        void showToast(String toast);

        void showErrorToast(String toast);

        void showVersionError();

        void showSettings(JsonResponse jsonResponse);

        void showVersionInfo(JsonResponse jsonResponse);

        void setCommentEnabled(int status);
    }


}
