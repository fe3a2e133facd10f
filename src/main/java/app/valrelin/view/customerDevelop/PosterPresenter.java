/*
 * Presenter for the poster view that only passes the context to BasePresenter. It starts no
 * requests, and destroy releases nothing.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

public class PosterPresenter extends BasePresenter<PosterCodeContract.PosterCodeView> {

    public PosterPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        
    }
}
