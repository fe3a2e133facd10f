/*
 * Shows a customer's remarks in a pull-to-refresh, paged list and lets the user add, edit or
 * delete them. initView registers for ACTION_REFRESH_REMARK_MESSAGE, reads customerId, wires the
 * toolbar and add button, then builds the list and starts an automatic refresh. RemarkPresenter
 * loads and deletes, and reports back through showRemarks, showLoadError and showDeleteSuccess.
 * Adding and editing open RemarkEditActivity; a save there or a delete here returns as the refresh
 * broadcast, which reloads from the first page.
 */
package app.valrelin.view.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.customer.RemarkBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.customView.ConfirmDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RemarkMessageActivity extends DgBaseMvpActivity implements RemarkContract.View2 {

	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.rcv_remark_list)
	RecyclerView rcvRemarkList;
	@Bind(R.id.srl_remark_list)
	SmartRefreshLayout srlRemarkList;
	@Bind(R.id.add_remark)
	TextView addRemark;
	@Bind(R.id.root_view)
	LinearLayout rootView;

	private int customerId;
	private RemarkAdapter adapter;

	@Override
	protected void initView() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstants.ACTION_REFRESH_REMARK_MESSAGE);
		// Registering this action lets onReceiveBroadcast see the refresh sent by
		// RemarkEditActivity after a save and by showDeleteSuccess.
		registerBroadcast(intentFilter);

		initTitleBar();
		// readIntent must run before initList, whose autoRefresh starts the first load with
		// customerId (0 if the extra was missing).
		readIntent();
		initToolbar();
		initAddButton();
		initList();
	}

	/**
	 * Presenter factory; createPresenter delegates here.
	 */
	@NonNull
	public RemarkPresenter newPresenter() {
		return new RemarkPresenter(this);
	}

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public void initTitleBar() {
		getToolbarHelper().setupToolbar(toolbar, false);
	}

	public void initToolbar() {
		toolbarTitle.setText("备注信息");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeActivity();
			}
		});
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			customerId = intent.getIntExtra("customerId", 0);
		}
	}

	/**
	 * isRefresh true requests the first page, false the next page; the cast relies on
	 * createPresenter returning a RemarkPresenter.
	 */
	private void loadRemarks(boolean isRefresh) {
		((RemarkPresenter) getPresenter()).loadRemarks(isRefresh, customerId);
	}

	private void initAddButton() {

		RxView.clicks(addRemark).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {

				Intent intent = new Intent();
				intent.setClass(RemarkMessageActivity.this, RemarkEditActivity.class);
				intent.putExtra("customerId", customerId);
				// "0" as remarkId marks a new remark, and with no customerRemark extra the editor
				// opens empty.
				intent.putExtra("remarkId", "0");
				openActivity(intent, false);
			}
		});
	}

	private void initList() {

		// SmartRefreshLayout's own load-more is off and it only handles pull-to-refresh; paging
		// comes from the adapter's load-more listener below.
		srlRemarkList.setEnableLoadMore(false);
		srlRemarkList.setEnableAutoLoadMore(true);

		adapter = new RemarkAdapter();
		rcvRemarkList.setLayoutManager(new LinearLayoutManager(RemarkMessageActivity.this));
		rcvRemarkList.setAdapter(adapter);

		srlRemarkList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
				loadRemarks(true);
			}
		});

		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadRemarks(false);
			}
		}, rcvRemarkList);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
				// position indexes the adapter's current data, which showRemarks either replaces
				// or extends.
				RemarkBean.Remark remark = adapter.getData().get(position);
				showRemarkPopup(remark.getRemarkId(), remark.getCustomerRemark());
			}
		});

		// Starts a refresh, which calls onRefresh above and so performs the first load.
		srlRemarkList.autoRefresh();
	}

	/**
	 * Bottom menu for one remark; each action first dismisses the popup if it is still showing.
	 */
	private void showRemarkPopup(final String remarkId, final String customerRemark) {
		final MenuPopupWindow popup = new MenuPopupWindow(this, getWindow());
		popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popup.setListener(new MenuPopupWindow.OnMenuItemClickListener() {
			@Override
			public void onEditClick(View v) {
				if (popup.isShowing()) {
					popup.dismiss();
				}

				Intent intent = new Intent();
				intent.setClass(RemarkMessageActivity.this, RemarkEditActivity.class);
				intent.putExtra("customerId", customerId);
				// Passing the id and text opens the editor prefilled and makes the save update
				// this remark.
				intent.putExtra("remarkId", remarkId);
				intent.putExtra("customerRemark", customerRemark);
				openActivity(intent, false);
			}

			@Override
			public void onDeleteClick(View v) {
				if (popup.isShowing()) {
					popup.dismiss();
				}
				confirmDelete(remarkId);
			}
		});
	}

	/**
	 * The delete request goes to the presenter only after the user confirms; cancel just closes
	 * the dialog.
	 */
	private void confirmDelete(final String remarkId) {
		final ConfirmDialog dialog = new ConfirmDialog(RemarkMessageActivity.this);
		dialog.showDialog();
		dialog.getMessageView().setText("确定要删除该备注信息?");
		dialog.getCancelButton().setText("取消");
		dialog.getConfirmButton().setText("确定");

		dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
			}
		});

		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
				((RemarkPresenter) getPresenter()).deleteRemark(customerId + "", remarkId);
			}
		});
	}

	@Override
	public void onReceiveBroadcast(Context context, Intent intent) {
		super.onReceiveBroadcast(context, intent);
		String action = intent.getAction();
		// Any refresh broadcast reloads from the first page, whether it came from the editor or
		// from showDeleteSuccess.
		if (AppConstants.ACTION_REFRESH_REMARK_MESSAGE.equals(action)) {
			loadRemarks(true);
		}
	}

	@Override
	public void showRemarks(boolean isRefresh, RemarkBean data) {
		// Stops the pull-to-refresh indicator for refreshes and page loads alike.
		srlRemarkList.finishRefresh();
		if (isRefresh) {
			// A refresh replaces the list; a page load appends, e.g. 20 shown items plus a page of
			// 20 gives 40.
			adapter.setNewData(data.getRemarkList());
		} else {
			adapter.addData(data.getRemarkList());
		}

		// total arrives as a string and is converted with NumberUtils.toInt before it goes with
		// the adapter and the presenter's page size to updateLoadMoreState.
		updateLoadMoreState(isRefresh, adapter, NumberUtils.toInt(data.getTotal()), ((RemarkPresenter) getPresenter()).getPageSize());
	}

	@Override
	public void showLoadError() {
		// Ends any pull-to-refresh and tells the adapter its load-more failed.
		srlRemarkList.finishRefresh();
		adapter.loadMoreFail();
	}

	@Override
	public void showDeleteSuccess() {
		// This activity also receives its own broadcast, which reloads the list once.
		sendBroadcast(new Intent(AppConstants.ACTION_REFRESH_REMARK_MESSAGE));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_remark_message;
	}
}
