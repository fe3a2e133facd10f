/*
 * Declares the two callbacks through which the presenter returns the uploaded banner URL and the
 * saved sign to the screen.
 */
package app.valrelin.view.microshop;

import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface MicroShopSignsContract {

    interface View2 extends MvpView {
        void onBackPicUploaded(String backPic);

        void showShopSign(ShopSignModularBean shopSignModularBean);
    }

}
