/*
 * Pair of start and stop callbacks for lifecycle-bound components.
 */
package app.valrelin.presenter.liveshow.mvp;

public interface Lifecycle {
    void onStart();

    void onStop();
}
