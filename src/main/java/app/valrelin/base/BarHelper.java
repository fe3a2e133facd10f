/*
 * Gives the base screens one status bar helper with many names for a few inherited calls. Every
 * (view, darkFont) method funnels into setupToolbar, which calls the inherited
 * setTitleBarDarkFont, so overriding setupToolbar changes all of them at once. apply and its
 * synonyms rerun initImmersionBar. hideStatusBar and applyFullScreen share
 * setTransparentBarHidden.
 */
package app.valrelin.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sylarix.androidframe.immersion.ImmersionHelper;

/**
 * Status bar helper of the base screens, behind getToolbarHelper(), getStatusBarHelper() and
 * their synonyms. The (view, darkFont) methods fit the status bar to a title view: the view gets
 * the status bar height as padding, and darkFont chooses dark status bar icons.
 */
public class BarHelper extends ImmersionHelper {

    /**
     * Screen form, built by DgActivity.getToolbarHelper() with the activity alone.
     */
    public BarHelper(Activity activity) {
        super(activity);
    }

    /**
     * Fragment form, built by DgFragment.getToolbarHelper() with the host activity and the
     * fragment itself.
     */
    public BarHelper(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public void setupToolbar(View titleView, boolean darkFont) {
        setTitleBarDarkFont(titleView, darkFont);
    }

    public void bindToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    /**
     * Unlike the two-argument bindToolbar, this goes to the inherited one-argument setTitleBar and
     * passes no darkFont choice.
     */
    public void bindToolbar(View titleView) {
        setTitleBar(titleView);
    }

    public void initToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void setup(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void setToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void init(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void attach(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void attachToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void bind(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void applyToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void applyToToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void fitToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void fitStatusBar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void fitTopView(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    /**
     * Overloads the inherited setTitleBar(View); this two-argument form goes through setupToolbar
     * like the other synonyms.
     */
    public void setTitleBar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void setupTitleBar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void setSupportToolbar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    public void setSupportActionBar(View titleView, boolean darkFont) {
        setupToolbar(titleView, darkFont);
    }

    /** Applies the settings made so far again. */
    public void apply() {
        initImmersionBar();
    }

    public void applyDefaultStyle() {
        apply();
    }

    public void refresh() {
        apply();
    }

    /**
     * Not the same as init(View, boolean), which fits a title view; this one only reruns
     * initImmersionBar.
     */
    public void init() {
        apply();
    }

    public void setColor(int colorRes) {
        // Goes to the inherited one-argument setStatusBarColor, not the two-argument overload
        // below, so no darkFont choice is passed.
        setStatusBarColor(colorRes);
    }

    public void setStatusBarColor(int colorRes, boolean darkFont) {
        // Shares the inherited name but takes darkFont as well and routes to
        // setStatusBarColorDarkFont instead.
        setStatusBarColorDarkFont(colorRes, darkFont);
    }

    public void hideStatusBar() {
        // hideStatusBar and applyFullScreen make the same call.
        setTransparentBarHidden();
    }

    public void applyFullScreen() {
        setTransparentBarHidden();
    }
}
