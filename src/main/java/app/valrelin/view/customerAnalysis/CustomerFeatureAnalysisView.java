/*
 * Contract through which the analysis presenter drives the screen: it reaches the host activity,
 * toggles loading, and receives the label list and the analysis result.
 */
package app.valrelin.view.customerAnalysis;

import app.valrelin.model.javabean.customerAnalysis.CustomerFeatureAnalysisBean;
import app.valrelin.model.javabean.customerAnalysis.LabelBean;

import com.sylarix.module.base.ModuleBaseActivity;

import java.util.List;

@Deprecated
public interface CustomerFeatureAnalysisView {
    ModuleBaseActivity getBaseView();
    void showLoading();
    void hideLoading();

    void showLabels(List<LabelBean> labels);
    void showFeatureAnalysis(CustomerFeatureAnalysisBean bean);
}
