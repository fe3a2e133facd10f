/*
 * Declares the customer screen's view callbacks, which the presenter calls to show loaded info and
 * tags, other guiders' tags and error messages, and to confirm that info, a remark or tags were
 * saved.
 */
package app.valrelin.view.customer;

import app.valrelin.model.javabean.customer.CustomerInfoBean;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;
import app.valrelin.model.javabean.customer.TagFromOtherGuiderBean;

public interface CustomerContract {

	interface View2 extends com.sylarix.androidframe.framework.v1.support.BaseView {

		void showCustomerInfo(CustomerInfoBean customerInfoBean);

		void showCustomerTags(NewCustomerTagBean tagBean);

		void showErrorMessage(String message);

		void onInfoSaved(int result);

		void onRemarkAdded(int result);

		void onTagsAdded(int result);

        void showTagsFromOtherGuider(TagFromOtherGuiderBean tagBean);
    }
}
