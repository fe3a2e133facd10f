/*
 * Loads a customer's feature analysis and tag list for a view and hands the parsed results back to
 * it. Each load shows the view's loader and gets a raw JSON string from AnalysisService. It runs
 * the request on the io scheduler and delivers on the Android main thread. There it parses the
 * string with JsonUtils and passes the bean or list to the view. Both loads hide the loader on
 * success and on error, and an error shows nothing else. The class is marked deprecated.
 */
package app.valrelin.presenter.analysis;

import app.valrelin.model.javabean.customerAnalysis.CustomerFeatureAnalysisBean;
import app.valrelin.model.javabean.customerAnalysis.LabelBean;
import app.valrelin.view.customerAnalysis.CustomerFeatureAnalysisView;

import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

import rx.functions.Action1;

@Deprecated
public class AnalysisPresenter {

    /**
     * Receives loading state and results, and also supplies the lifecycle-bound activity through
     * getBaseView().
     */
    private CustomerFeatureAnalysisView view;
    private AnalysisService service;

    public AnalysisPresenter(CustomerFeatureAnalysisView view) {
        this.view = view;
        this.service = new AnalysisService();
    }


    public void loadFeatureAnalysis(String customerId, String shopId) {
        view.showLoading();
        // Bound to the view's activity lifecycle; an error handler hides the loader on failure.
        service.getFeatureAnalysis(view.getBaseView(), customerId, shopId)
                .compose(view.getBaseView().<String>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The loader is hidden before parsing here, while loadTags hides it only
                        // after the labels are shown.
                        view.hideLoading();
                        CustomerFeatureAnalysisBean customerFeatureAnalysisBean = JsonUtils.getInstance().fromJson(s, CustomerFeatureAnalysisBean.class);
                        view.showFeatureAnalysis(customerFeatureAnalysisBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure only clears the loader, so the view keeps whatever it showed
                        // last.
                        view.hideLoading();
                    }
                });

    }


    public void loadTags(String customerId) {
        view.showLoading();
        service.getTagList(view.getBaseView(), customerId)
                .compose(view.getBaseView().<String>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The response string is parsed into a list of LabelBean in one call, with
                        // no per-item handling.
                        List<LabelBean> data = JsonUtils.getInstance().fromJsonList(s, LabelBean.class);
                        view.showLabels(data);
                        view.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                    }
                });
    }
}
