/*
 * MVP view contract for sharing a code: it displays a share-info response or a plain message.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.response.BaseResponse;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface ShareCodeContract {
    interface ShareInfoView extends BaseView{
        void showShareInfo(BaseResponse response);
        void showMessage(String message);
    }

}
