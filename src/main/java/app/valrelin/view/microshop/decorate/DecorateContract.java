/*
 * Declares the contract between the decorate screen's view, its presenter and the data source. The
 * presenter turns DataSource observables into DecorateView callbacks. ItemActionListener describes
 * row actions with string positions.
 */
package app.valrelin.view.microshop.decorate;

import android.content.Context;

import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.storeDecorate.MicroShopBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import rx.Observable;

public interface DecorateContract {

	/**
	 * Each request has a success callback that receives its result and a separate callback for
	 * when that request fails.
	 */
	interface DecorateView extends BaseView {
		void showMicroShop(MicroShopBean result);

		void showWechatConfig(WechatMiniAppConfigInfo result);

		void showModuleDeleted(String result);

		void showModuleMovedUp(String result);

		void showLoadError(String msg);

		void onLoadFailed();

		void onDeleteModuleFailed();

		void onMoveModuleUpFailed();

		void onSuccess();
	}

	interface DataSource {

		/**
		 * Paging values travel as strings; the presenter converts its numbers with string
		 * concatenation.
		 */
		Observable<MicroShopBean> loadMicroShop(Context context, String pageIndex, String pageSize);

		/**
		 * The endpoint receives the moved module's id together with the id of the module it moves
		 * above.
		 */
		Observable<String> moveModuleUp(Context context, String modularId, String prevModularId);

		Observable<String> deleteModule(Context context, String modularId);

	}

	/**
	 * Positions and directions are passed as strings, not ints.
	 */
	interface ItemActionListener {

		void onItemMoved(String startPosition, String endPosition);

		void onItemInserted(String moveIndex, String insertDirection);

		void onItemDeleted(String moveIndex);
	}

}
