/*
 * View callbacks reporting whether a save succeeded, with no failure detail.
 */
package app.valrelin.view.send;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class SaveResultContract {
    interface SaveResultView extends BaseView {
        void onSaveSuccess();

        void onSaveFailed();
    }
}
