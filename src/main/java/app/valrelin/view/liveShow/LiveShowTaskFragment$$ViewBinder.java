/*
 * Connects LiveShowTaskFragment's rcvLive and srlLive fields to the views with ids rcv_live and
 * srl_live, casting each to its field's type, and clears both on unbind.
 */
package app.valrelin.view.liveShow;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class LiveShowTaskFragment$$ViewBinder<T extends LiveShowTaskFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the layout has no such id.
		view = finder.findRequiredView(source, R.id.rcv_live, "field 'rcvLive'");
		target.rcvLive = finder.castView(view, R.id.rcv_live, "field 'rcvLive'");
		view = finder.findRequiredView(source, R.id.srl_live, "field 'srlLive'");
		target.srlLive = finder.castView(view, R.id.srl_live, "field 'srlLive'");
	}

	@Override
	public void unbind(T target) {
		target.rcvLive = null;
		target.srlLive = null;
	}
}
