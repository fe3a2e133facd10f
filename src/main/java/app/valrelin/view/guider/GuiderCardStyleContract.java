package app.valrelin.view.guider;

import app.valrelin.model.javabean.guider.CardStyleBean;
import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

/**
 * Contract for a card-style screen: it shows the styles, takes the uploaded picture, and confirms
 * a save.
 */
public class GuiderCardStyleContract {
    interface View2 extends BaseView {
        void showCardStyles(List<CardStyleBean> cardStyles);

        void onPictureUploaded(JsonResponse response);

        void onSaveSuccess();
    }
}
