/*
 * Edits the ordered list of coupons in a shop's coupon module. initView reads the extras,
 * registers with EventBus and, for an existing module, asks CouponModularPresenter for its current
 * coupons. Those coupons, and any picked in ChoiceCouponActivity (which arrive as a sticky
 * CouponDecorateHolder), are appended to couponList and shown by the adapter. Rows can be moved
 * up, moved to the top, deleted or dragged. The done button sends the record ids as JSON to the
 * presenter, and a successful create or update is broadcast as a ShopDecorateHolder before the
 * screen closes.
 */
package app.valrelin.view.microshop.coupon;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.CouponDecorateHolder;
import app.valrelin.model.decorate.ShopDecorateHolder;
import app.valrelin.model.javabean.storeDecorate.CouponItemBean;
import app.valrelin.model.javabean.storeDecorate.CouponModularBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.coupon.VoucherDetailNewActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券添加及编辑
 */
public class EditCouponActivity extends DgBaseMvpActivity implements CouponContract2.CouponModuleView {

    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.choice_coupon)
    TextView choiceCoupon;
    @Bind(R.id.choice_coupon_ry)
    RecyclerView mRecyclerView;


    private CouponItemAdapter editAdapter;
    /**
     * Starts as the "jsonCouponIds" extra and is overwritten with the JSON built on submit.
     */
    private String couponIds;
    /**
     * Holds the last batch received from the presenter or the chooser, until it is appended to
     * couponList.
     */
    private List<CouponItemBean> couponItems;
    /**
     * Accumulates coupons from every source and is given to the adapter. joinCouponIds and
     * buildCouponInfoJson read their ids from it.
     */
    private List<CouponItemBean> couponList;
    private String modularId;
    private String modularTitle;
    private String modularIcon;
    /**
     * Defaults to true when the extra is absent, in which case nothing is loaded from the
     * presenter at start.
     */
    private boolean isNewModule;
    private String modularStyle;
    private String selectedCouponIds;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createCouponModularPresenter();
    }

    @Override
    public void setupActionBar() {
        getSystemBarHelper().setToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        setupActionBar();
        initToolbar();
        initRecyclerView();
        if (getIntent() != null) {
            couponIds = getIntent().getStringExtra("jsonCouponIds");
            isNewModule = getIntent().getBooleanExtra("newModule", true);
            modularId = getIntent().getStringExtra("modularId");
            LogUtils.debug("dev", "modularId=" + modularId);
            LogUtils.debug("dev", "newModule=" + isNewModule);
            modularStyle = getIntent().getStringExtra("modularStyle");
            modularTitle = getIntent().getStringExtra("modularTitle");
            modularIcon = getIntent().getStringExtra("modularIcon");
        }
        // Registration comes after initRecyclerView because a pending sticky CouponDecorateHolder
        // is delivered at registration, and onEvent needs both the adapter and couponList.
        EventBus.getDefault().register(this);
        // For an existing module, the current coupons come back through onLoaded and are added to
        // couponList.
        if (!isNewModule) {
            ((CouponModularPresenter) getBoundPresenter()).loadCouponModular(modularId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void initToolbar() {
        setupToolbar(mToolbar, "优惠礼券");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        // The toolbar arrow goes through confirmExit instead of leaving directly, the same as the
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
    }

    private void initRecyclerView() {
        couponList = new ArrayList<>();
        editAdapter = new CouponItemAdapter(R.layout.item_edit_coupon, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(editAdapter);
        //优惠券点击事件
        editAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CouponItemBean mCashCouponBean = editAdapter.getData().get(i);
                Intent intent = new Intent();
                // The coupon type is stored as a string on CouponItemBean. It is parsed back to an
                // int to match what ChoiceCouponActivity sends to the same detail screen.
                intent.putExtra("CouponType", NumberUtils.parseInt(mCashCouponBean.getCouponType()));
                intent.putExtra("recordId", mCashCouponBean.getRecordId());
                intent.putExtra("couponCode", mCashCouponBean.getCouponCode());
                intent.putExtra("useCouponTerminal", mCashCouponBean.getUseCouponTerminal());
                intent.putExtra("customerId", "");
                intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 1);
                intent.setClass(EditCouponActivity.this, VoucherDetailNewActivity.class);
                launchActivity(intent, false);
            }
        });
        //优惠券操作事件
        editAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.up_tv:
                        // Swapping with the previous row changes only two positions, so only those
                        // two rows are refreshed.
                        editAdapter.moveItem(i, i - 1);
                        editAdapter.notifyItemChanged(i);
                        editAdapter.notifyItemChanged(i - 1);
                        // Moving a coupon into row 0 scrolls to the top so it stays in view.
                        if (i == 1) {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                        break;
                    case R.id.top_tv:
                        // Moving to the top shifts every row in between, so the whole list is
                        // redrawn.
                        editAdapter.moveItem(i, 0);
                        editAdapter.notifyDataSetChanged();
                        mRecyclerView.smoothScrollToPosition(0);
                        break;
                    case R.id.delete_tv:
                        editAdapter.remove(i);
                        break;
                    default:
                        break;
                }
            }
        });
        //拖拽
        editAdapter.enableDrag(mRecyclerView, new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Rebinds all rows after a drag so each one is drawn for its new position.
                editAdapter.notifyDataSetChanged();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CouponDecorateHolder couponDecorateHolder) {
        // The adapter check covers an event delivered before the list is set up. New coupons are
        // appended, so earlier ones, including those loaded for an existing module, stay in the
        // list.
        if (couponDecorateHolder != null && editAdapter != null) {
            couponItems = couponDecorateHolder.getCouponItems();
            if (couponList != null) {
                couponList.addAll(couponItems);
                editAdapter.setNewData(couponList);
            }
        }
        // Removed whether or not it was handled, so a later registration does not receive the same
        // selection again.
        EventBus.getDefault().removeStickyEvent(couponDecorateHolder);
    }

    @OnClick({R.id.choice_coupon, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_coupon:
                // Record ids are joined with ";" (ids A and B give "A;B") and passed to the
                // chooser as jsonCouponIds.
                selectedCouponIds = joinCouponIds();
                startActivity(new Intent(this, ChoiceCouponActivity.class).putExtra("jsonCouponIds", selectedCouponIds));
                break;
            case R.id.toolbar_right_tv:
                // An empty list is not submitted; the user gets a toast instead.
                if(editAdapter.getData().size() == 0){
                    showToast("请先添加券");
                    return;
                }
                couponIds = buildCouponInfoJson();
                LogUtils.debug("dev", "添加或者编辑券Id:" + couponIds);
                // isNewModule picks which presenter call is made. The result arrives through
                // onCreated or onUpdated, which publish the module and close the screen.
                if (isNewModule) {
                    ((CouponModularPresenter) getBoundPresenter()).updateCouponModular(couponIds, "1", modularTitle, modularIcon, modularId);
                } else {
                    ((CouponModularPresenter) getBoundPresenter()).createCouponModular(modularId, couponIds, "1", modularTitle, modularIcon);
                }
                break;
            default:
                break;
        }
    }


    private void confirmExit() {
        // An empty list exits at once. Otherwise a non-cancelable dialog asks first, and only its
        // positive button exits.
        if (editAdapter.getData().size() > 0) {
            DialogHelper.getInstance().createBuilder(mContext).cancelable(false).content("确认退出此次编辑？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    exit();
                }
            }).show();
        } else {
            exit();
        }
    }

    /**
     * Walks couponList in display order, so the joined ids follow any reordering the user made.
     */
    public String joinCouponIds() {
        List<String> stringList = new ArrayList<>();
        for (CouponItemBean item : couponList) {
            stringList.add(item.getRecordId());
        }
        return StringUtils.join(stringList, ";");
    }

    /**
     * For ids A and B in couponList this produces
     * {"CouponInfo":[{"couponId":"A"},{"couponId":"B"}]}. If a JSONException occurs, the empty
     * string set at the start is returned.
     */
    public String buildCouponInfoJson() {
        String jsonCouponInfo = "";
        try {
            JSONArray jsonArrayCouponInfo = new JSONArray();
            for (CouponItemBean item : couponList) {
                JSONObject jsonCoupon = new JSONObject();
                jsonCoupon.put("couponId", item.getRecordId());
                jsonArrayCouponInfo.put(jsonCoupon);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CouponInfo", jsonArrayCouponInfo);
            jsonCouponInfo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonCouponInfo;
    }

    /**
     * 安卓手机返回键响应事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity does not close by default;
        // confirmExit decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_coupon;
    }


    @NonNull
    public CouponModularPresenter createCouponModularPresenter() {
        return new CouponModularPresenter(this);
    }

    @Override
    public void onLoaded(CouponModularBean response) {
        // The module's coupons are appended rather than replacing the list, so coupons already
        // delivered by the chooser's sticky event are kept.
        couponItems = response.modularDataList;
        if (couponList != null) {
            couponList.addAll(couponItems);
            editAdapter.setNewData(couponList);
        }
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onCreated(CouponModularBean response) {
        // Wraps the returned module in a ShopDecorateHolder with type 4 and posts it as an
        // ordinary, non-sticky event, so only subscribers already registered receive it. The
        // editor then closes.
        ShopDecorateHolder shopDecorateHolder = new ShopDecorateHolder();
        shopDecorateHolder.setType(4);
        shopDecorateHolder.setCouponModular(response);
        EventBus.getDefault().post(shopDecorateHolder);
        finish();
    }

    @Override
    public void onCreateFailed() {
        LogUtils.debug("dev", "modifyCouponDataFail()");
    }

    @Override
    public void onUpdated(CouponModularBean response) {
        // Publishes the update result the same way onCreated publishes a created module, then
        // closes the editor.
        ShopDecorateHolder shopDecorateHolder = new ShopDecorateHolder();
        shopDecorateHolder.setType(4);
        shopDecorateHolder.setCouponModular(response);
        EventBus.getDefault().post(shopDecorateHolder);
        finish();
    }

    @Override
    public void onUpdateFailed() {
        LogUtils.debug("dev", "addCouponDataFail()");
    }

}
