/*
 * Declares the poster screen's view type, which adds no methods to BaseView.
 */
package app.valrelin.view.customerDevelop;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface PosterCodeContract {

    interface PosterCodeView extends BaseView{

    }
}
