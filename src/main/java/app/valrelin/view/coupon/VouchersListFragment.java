/*
 * Lists vouchers in a pull-to-refresh RecyclerView and lets the user issue one. initData reads the
 * list type and customerId from the arguments, builds the adapter and dialog, then asks the
 * CouponPresenter for the first page. The presenter reports back through onCouponListLoaded,
 * onGuiderCouponListLoaded, onLoadError and onSendSuccess. A tap on a row's send button is gated
 * by a fast-click check, the send start date and the remaining count before an IssueVoucherDialog
 * offers direct issuing or choosing a customer. A successful send, or a return from any activity
 * started here, reloads the list from the first page.
 */
package app.valrelin.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CashCouponBean;
import app.valrelin.model.javabean.coupon.CashCouponListBean;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.date.DateUtil;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.umeng.analytics.MobclickAgent;

public class VouchersListFragment extends DgBaseMvpFragment implements CouponContract.CouponView {

	@Bind(R.id.rcv_voucher_list)
	RecyclerView rcvVoucherList;
	@Bind(R.id.srl_voucher_list)
	SmartRefreshLayout srlVoucherList;
	/**
	 * Read from the arguments. 1 loads the coupon library with a notice header; any other value
	 * loads the guider list for customerId.
	 */
	private int voucherListType = 1; //1：券库  2：发放列表

	/**
	 * Built from an int argument, so a missing value becomes "0".
	 */
	private String customerId;

	private VoucherAdapter voucherAdapter;

	/**
	 * Created in initViews and reused. Its listener and main text are replaced before each show.
	 */
	private IssueVoucherDialog confirmDialog;

	/**
	 * Blocks a send click that comes too soon after the previous one.
	 */
	FastClickChecker clickThrottle = new FastClickChecker();

	View.OnClickListener sendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The cast relies on the adapter storing the row's CashCouponBean as the button's tag.
			CashCouponBean coupon = (CashCouponBean) v.getTag();
			switch (v.getId()) {
				case R.id.item_vouchers_list_send_btn:
					if (clickThrottle.isFastClick()) {
						return;
					}
					DateUtil localDateUtil =new DateUtil();
					// The start time is checked with the yyyy-MM-dd pattern; a start date after
					// now blocks the send with a tip.
					localDateUtil.setPattern("yyyy-MM-dd");
					boolean issendDisabled = true;
					if (!StringUtils.isEmpty(coupon.getSendStartTime())) {
						//发放 实际未发放得时间日期晚于待发放得时间提示
						issendDisabled = localDateUtil.isAfterNow(coupon.getSendStartTime());
					}
					if (issendDisabled) {

						ToastUtils.showTip(getActivity(), "未到发放时间");
						return;
					}
					// Sending needs at least one coupon left. Otherwise a toast names the shortage
					// for type 1 or type 3, and other types show nothing.
					if (coupon.getRemainNum() > 0) {
						// isShow 1 sets the withdraw wording (showSendTip 0); any other value sets
						// the issue wording (showSendTip 1).
						if (coupon.getIsShow() == 1) {//显示到店员页面
							//１     发放到店员页面
							MobclickAgent.onEvent(getActivity(), "SendCouponToShoppingGuideStationEvent");
							showSendTip(0);
							showSendDialog(coupon);
						} else {
							//０    发放给顾客
							MobclickAgent.onEvent(getActivity(), "SendCouponToCustomerEvent");
							showSendTip(1);
							showSendDialog(coupon);
						}
					} else {
						if (coupon.getCouponType() == 1) {
							ToastUtils.showToast(getActivity(), "代金券不足无法发放");
						}else if(coupon.getCouponType() == 3){
							ToastUtils.showToast(getActivity(), "优惠券不足无法发放");
						}
					}
					break;
			}
		}

		// The listener is replaced on each call, so the callbacks always use the coupon from the
		// latest click.
		private void showSendDialog(final CashCouponBean coupon) {
			confirmDialog.setListener(new IssueVoucherDialog.IssueVoucherListener() {
				@Override
				public void onMainClick(IssueVoucherDialog dialog) {
					// The start date is checked again on confirm, so a dialog left open still
					// can't send early. An empty start time sends at once.
					boolean issendDisabled = false;
					if (StringUtils.isEmpty(coupon.getSendStartTime())) {
						sendCoupon(coupon);
						dialog.dismiss();
					} else {
						//发放 实际未发放得时间日期晚于待发放得时间提示
						DateUtil localDateUtil =new DateUtil();
						localDateUtil.setPattern("yyyy-MM-dd");
						issendDisabled = localDateUtil.isAfterNow(coupon.getSendStartTime());

						if (issendDisabled) {
							ToastUtils.showTip(getActivity(), "未到发放时间");
							// Returning here leaves the dialog open.
							return;
						}
						sendCoupon(coupon);
						dialog.dismiss();
					}
				}

				@Override
				public void onCustomerClick(IssueVoucherDialog dialog) {
					Intent intent = new Intent(getActivity(), ChooseCustomerActivity.class);
					intent.putExtra("CashCouponBean", coupon);
					// Request code 0; onActivityResult reloads the list whatever the result.
					openActivityForResult(intent, 0, false);
					dialog.dismiss();
				}
			});
			confirmDialog.show();
		}
	};

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		// Every later getPresenter() call casts to CouponPresenter, so the presenter created here
		// has to stay one.
		return newPresenter();
	}

	@Override
	protected void initData() {
		readArgumentsAndLoad();
	}

	@NonNull
	public CouponPresenter newPresenter() {
		return new CouponPresenter(getActivity());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_voucherslist;
	}

	@Override
	protected void initView() {

	}

	private void readArgumentsAndLoad() {
		Bundle bundle = getArguments();

		// Without arguments, voucherListType stays 1 and customerId stays null.
		if (bundle != null) {
			// getInt gives 0 for a missing key, and 0 takes the guider branch in requestList.
			voucherListType = bundle.getInt(AppConstants.EXTRA_VOUCHER_LIST_TYPE);
			customerId = "" + bundle.getInt("customerId");
		}
		// The adapter and dialog must exist before results arrive, since handleListData and the
		// send flow use them.
		initViews();
		requestList(true);
	}

	private void requestList(boolean refresh) {
		// Type 1 requests the coupon list with the fixed arguments 0 and ""; any other type
		// requests the guider list for customerId.
		if (voucherListType == 1) {
			((CouponPresenter) getPresenter()).loadCouponList(refresh, 0, "");
		} else {
			((CouponPresenter) getPresenter()).loadGuiderCouponList(refresh, "" + customerId, 0);
		}
	}

	public void initViews() {
		setupRecyclerView();
		confirmDialog = new IssueVoucherDialog(getActivity());
	}

	private void setupRecyclerView() {
		// Load-more is off on the refresh layout; paging comes from the adapter's load-more
		// listener instead.
		srlVoucherList.setEnableLoadMore(false);
		srlVoucherList.setEnableAutoLoadMore(true);
		rcvVoucherList.setLayoutManager(new LinearLayoutManager(getActivity()));
		voucherAdapter = new VoucherAdapter();
		voucherAdapter.setListType(voucherListType);
		voucherAdapter.setSendMode(VoucherAdapter.SEND_MODE_FAFANG);//发放方式：（0：代表普通发放，1：转赠模式，查询数据不同）
		// Lets the notice header stay visible together with the empty view when there are no rows.
		voucherAdapter.setHeaderAndEmpty(true);
		// Only type 1 gets the notice header, whose text includes the configured guider alias.
		if (voucherListType != 2) {
			View viouchNoticeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_vourcher_notice, null);
			TextView tvPrompt = (TextView) viouchNoticeView.findViewById(R.id.tv_prompt_voucherslist);
			tvPrompt.setText("券可以直接发放给顾客，也可以发放在专属" + AppConfig.getGuiderAlias(getActivity()) + "页面供顾客领取");
			// A 7.5dp top padding, converted to pixels for the screen density.
			viouchNoticeView.setPadding(0, DensityUtils.dp2px(getActivity(), 7.5f), 0, 0);
			viouchNoticeView.setVisibility(View.VISIBLE);
			voucherAdapter.addHeaderView(viouchNoticeView);

		}
		rcvVoucherList.setAdapter(voucherAdapter);

		srlVoucherList.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				requestList(true);
			}
		});
		// Passing rcvVoucherList attaches the adapter's load-more trigger to that list; each
		// trigger asks for the next page without refresh.
		voucherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				requestList(false);
			}
		}, rcvVoucherList);
		voucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				CashCouponBean cashCouponBean = (CashCouponBean) voucherAdapter.getData().get(position);
				Intent intent = new Intent();
				intent.putExtra("CouponType", cashCouponBean.getCouponType());
				intent.putExtra("recordId", cashCouponBean.getRecordId());
				intent.putExtra("couponCode", cashCouponBean.getCouponCode());
				intent.putExtra("useCouponTerminal", cashCouponBean.getUseCouponTerminal());  //券适用终端（null:所有终端, 1:门店收银单,2: 购物车）
				intent.putExtra("customerId", customerId);//顾客id
				intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, voucherListType);
				intent.setClass(context, VoucherDetailNewActivity.class);
				openActivity(intent, false);
			}
		});
		voucherAdapter.setOnSendClickListener(sendClickListener);
	}

	public void sendCoupon(CashCouponBean coupon) {
		// Worked values: isShow 0 gives sendType 1, and isShow 1 or any other value gives 2.
		int sendType = (coupon.getIsShow() == 0) ? 1 : 2;//1 发放直接给顾客(店员) 2 发放到店员商城
		((CouponPresenter) getPresenter()).sendCoupon(coupon.getRecordId(), sendType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload runs for every request and result code, including a cancelled customer pick.
		requestList(true);
	}

	/**
	 * 是否显示券到导购精品店
	 */
	void showSendTip(int type) {
		String handleAlice;
		handleAlice = AppConfig.getGuiderAlias(getActivity());
		// Both texts are built with the configured guider alias; type 0 gets the withdraw text and
		// any other type the issue text.
		if (type == 0) {
			confirmDialog.setMainText("撤销在" + handleAlice + "说显示");
		} else {
			confirmDialog.setMainText("发放至" + handleAlice + "说");
		}
	}

	@Override
	public void onCouponListLoaded(boolean isRefresh, CashCouponListBean couponListBean) {
		handleListData(isRefresh, couponListBean);
	}

	private void showEmptyView() {
		voucherAdapter.isUseEmpty(true);
		View emptyInfoView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
		ImageView imageView = (ImageView) emptyInfoView.findViewById(R.id.empty_view_iv);
		TextView textView = (TextView) emptyInfoView.findViewById(R.id.empty_view_tv);
		imageView.setImageResource(R.drawable.empty_image_vouchers);
		textView.setText("暂无相关卡券~");
		voucherAdapter.setEmptyView(emptyInfoView);
	}

	@Override
	public void onGuiderCouponListLoaded(boolean isRefresh, CashCouponListBean couponListBean) {
		handleListData(isRefresh, couponListBean);
	}

	@Override
	public void onLoadError() {
		// Stops the refresh spinner and marks the pending page load as failed before setting the
		// empty view.
		srlVoucherList.finishRefresh();
		voucherAdapter.loadMoreFail();
		showEmptyView();
	}

	private void handleListData(boolean isRefresh, CashCouponListBean couponListBean) {
		srlVoucherList.finishRefresh();
		if (isRefresh) {
			// A refresh replaces all rows; a page load appends to them.
			voucherAdapter.setNewData(couponListBean.getCouponList());
		} else {
			voucherAdapter.addData(couponListBean.getCouponList());
		}

		// setLoadMoreState receives the refresh flag, the server total converted by
		// NumberUtils.toInt, and the presenter's page size to set the adapter's load-more state.
		setLoadMoreState(isRefresh, voucherAdapter, NumberUtils.toInt(couponListBean.getTotal()), ((CouponPresenter) getPresenter()).getPageSize());

		// Checked after merging, so an empty extra page leaves the existing rows visible.
		if (CollectionUtils.isEmpty(voucherAdapter.getData())) {
			showEmptyView();
		}
	}

	@Override
	public void onSendSuccess() {
		// Reloads from the first page so remaining counts reflect the send.
		requestList(true);
		ToastUtils.showToast(getActivity(), "操作成功");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills rcvVoucherList and srlVoucherList from the view the base class returns.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, the bound fields are null until the view is created again.
		ButterKnife.unbind(this);
	}
}
