/*
 * Defines the callbacks the invite guider presenter calls on its view: share info, guider info, an
 * error tip and a log message. InviteGuiderActivity implements them.
 */
package app.valrelin.view.distribution.inviteguider;

import android.support.annotation.NonNull;

import app.valrelin.model.javabean.GuiderInvitationShareInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface InviteGuiderContract {

    interface InviteGuiderView extends BaseView {
        void showShareInfo(GuiderInvitationShareInfoBean info);

        void showGuiderInfo(InviteGuiderBean guiderInfo);

        void showErrorTip(@NonNull String message);

        void logMessage(String message);
    }
}
