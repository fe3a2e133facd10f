/*
 * Holds a row view that needs no data binding, keeping it as rootView and handing it out through
 * getRootView.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.helper.Helper;

public class SimpleViewHolder extends BaseViewHolder {

	private Helper helper=new Helper();
	protected View rootView;
	
	public SimpleViewHolder(View view) {
		super(view);
		rootView = view;
	}

	public View getRootView() {
		return rootView;
	}

}
