/*
 * Shows a paged list of commission records under a header total, with three filter tabs: type,
 * source and time. On start it reads the commission type from the intent, builds the source and
 * year options, wires the three popups and the list, then triggers a refresh and asks the
 * presenter for the type options. Each filter choice stores its value in a field and calls
 * autoRefresh, whose listener reloads page one with all current filters. Scrolling to the end
 * requests the next page with the same filters. The presenter answers through showRecords,
 * finishLoading, showSourceTypes and showMessage.
 */
package app.valrelin.view.distribution.detailrecord;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.view.achievement.DrawableCenterTextView;
import app.valrelin.view.achievement.TipDialog;
import app.valrelin.view.commission.CommissionDetailActivity;
import app.valrelin.view.customView.CommonPopupWindow;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.picker.PickerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CommissionDetailRecordActivity extends DgBaseMvpActivity<DetailRecordPresenter>
        implements DetailRecordContract.DetailRecordView {

    /**
     * Read as an int with default 0. It must be 0 or 1, because it indexes both DETAIL_TITLES and
     * INTRO_TITLES.
     */
    public static final String EXTRA_COMMISSION_TYPE = "commissionType";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortMarker {
    }

    private static final int PAGE_SIZE = 5;
    /**
     * First year offered in the time picker. The list runs from here through the current calendar
     * year, so it holds currentYear minus 2013 entries.
     */
    private static final int START_YEAR = 2014;
    /**
     * Tab indexes passed to selectSortTab. They choose which popup opens and which tab label is
     * highlighted.
     */
    private static final int SORT_BY_TYPE = 0;
    private static final int SORT_BY_ORIGIN = 1;
    private static final int SORT_BY_TIME = 2;
    /**
     * Window in milliseconds for throttleFirst. After a tab tap, further taps on that tab within
     * 500 ms are dropped.
     */
    private static final long THROTTLE_INTERVAL = 500L;

    @LayoutRes
    private static final int LAYOUT_RES = R.layout.activity_commission_detail_record;

    @LayoutRes
    private static final int ITEM_LAYOUT_RES = R.layout.item_commission_detail_record;
    /**
     * Toolbar title, indexed by commissionType.
     */
    private static final String[] DETAIL_TITLES = {
            "明细记录", "待结算佣金"
    };
    /**
     * Label beside the total, indexed by commissionType. Only index 0 also gets the help icon and
     * dialog.
     */
    private static final String[] INTRO_TITLES = {
            "累计佣金", "待结算佣金"
    };
    /**
     * Month labels for the month picker. Picker index i stands for month i + 1, and the confirm
     * handler strips the 月 suffix to get the number.
     */
    private static final List<String> MONTHS = new ArrayList<>(Arrays.asList("1月", "2月", "3月", "4月", "5月", "6月",
            "7月", "8月", "9月", "10月", "11月", "12月"));
    /**
     * Source filter labels. A label's position is both the id given to its source option and the
     * sourceIndex sent to the presenter.
     */
    private static final List<String> SOURCE_FILTERS = new ArrayList<>(Arrays.asList("全部来源", "线上订单", "门店消费"));

    /**
     * Year labels with a 年 suffix. initSourceTypes fills them and the time popup reads them, so
     * they must exist before initTimePopup runs.
     */
    private List<String> years;
    private PickerView yearPicker, monthPicker;
    /**
     * Both stay empty until the time popup is confirmed, so the first loads go out with no year or
     * month filter.
     */
    private String yearFilter = "", monthFilter = "";
    /**
     * Id of the chosen type option, null until the user picks one. The value "5" also stops list
     * rows from opening the detail screen.
     */
    private String typeFilterId;
    /**
     * sourceIndex starts at 0, the first entry of SOURCE_FILTERS.
     */
    private int commissionType, sourceIndex;
    private TipDialog introDialog;
    private CommonPopupWindow typePopup, sourcePopup, timePopup;
    private CommissionTypeAdapter typeAdapter, sourceAdapter;
    private List<CommissionTypeBean.CommissionType> sourceTypes;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.detail_record_commission_amount_tv)
    TextView mTvCommissionAmount;
    @Bind(R.id.detail_record_commission_intro_tv)
    TextView mTvCommissionIntro;
    @Bind(R.id.detail_record_filter_commission_type_tv)
    DrawableCenterTextView mTvSortByType;
    @Bind(R.id.detail_record_filter_commission_ori_tv)
    DrawableCenterTextView mTvSortByOri;
    @Bind(R.id.detail_record_filter_time_tv)
    DrawableCenterTextView mTvSortByTime;
    @Bind(R.id.detail_record_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.detail_record_rv)
    RecyclerView mRvDetailRecord;

    private CommissionItemAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return LAYOUT_RES;
    }

    @NonNull
    @Override
    public DetailRecordPresenter createPresenter() {
        return createDetailRecordPresenter();
    }

    @NonNull
    public DetailRecordPresenter createDetailRecordPresenter() {
        return new DetailRecordPresenter(this);
    }

    @Override
    protected void initialize() {
        initToolbar();
        this.readIntent();
        this.initSourceTypes();
        this.initViews();
        this.loadData();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, true);
    }

    private void readIntent() {
        commissionType = this.getIntent().getIntExtra(EXTRA_COMMISSION_TYPE, 0);
    }

    /**
     * Builds one option per SOURCE_FILTERS entry, with ids "0", "1" and "2" matching their
     * positions, then builds the year labels. If the clock reports a year before START_YEAR, years
     * stays empty.
     */
    private void initSourceTypes() {
        sourceTypes = new ArrayList<>();
        int size = SOURCE_FILTERS.size();
        for (int i = 0; i < size; i++) {
            final CommissionSourceTypeBean commissionSourceTypeBean = new CommissionSourceTypeBean();
            commissionSourceTypeBean.setCommissionType(Integer.toString(i));
            commissionSourceTypeBean.setCommissionTypeName(SOURCE_FILTERS.get(i));
            sourceTypes.add(commissionSourceTypeBean);
        }

        years = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (START_YEAR > currentYear) {
            return;
        }

        for (int i = START_YEAR; i <= currentYear; i++) {
            years.add(String.format(Locale.getDefault(), "%d年", i));
        }
    }

    private void initViews() {
        this.setToolbarTitle();
        this.setupIntro();
        this.initFilterPopups();
        initList();
    }

    private void setToolbarTitle() {
        setupToolbar(mToolbar, DETAIL_TITLES[commissionType]);
    }

    private void setupIntro() {
        // Type 0 gets the question-mark icon and a tap that opens the explanation dialog. Any
        // other type clears the icon, and no listener is set here.
        if (commissionType == 0) {
            mTvCommissionIntro.setText(INTRO_TITLES[0]);
            mTvCommissionIntro.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.drawable.ic_question_mark), null);
            mTvCommissionIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showIntroDialog();
                }
            });
        } else {
            mTvCommissionIntro.setText(INTRO_TITLES[1]);
            mTvCommissionIntro.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The dialog is created on the first tap and reused afterwards. OK only dismisses it.
     */
    private void showIntroDialog() {
        if (introDialog == null) {
            introDialog = new TipDialog(this, TipDialog.TYPE_ALERT);
            introDialog.setOkText("我知道了");
            introDialog.setTitle("该佣金为以下已结算佣金和待结算佣金的总和");
            introDialog.setListener(new TipDialog.OnOkClickListener() {
                @Override
                public void onOkClick(View v) {
                    introDialog.dismiss();
                }
            });
        }
        introDialog.show();
    }

    private void initFilterPopups() {
        this.initTypePopup();
        this.initSourcePopup();
        this.initTimePopup();
        this.bindFilterClicks();
    }

    /**
     * Type filter popup. Its list starts empty and is filled when the presenter calls
     * showSourceTypes.
     */
    private void initTypePopup() {
        View typePopupView = LayoutInflater.from(this).inflate(R.layout.pop_my_commission_type_filter, null);
        // A tap on the full-screen backdrop outside the list closes the popup through its
        // onDismiss.
        typePopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopup.onDismiss();
            }
        });

        RecyclerView typeRv = (RecyclerView) typePopupView.findViewById(R.id.item_commission_type_rv);
        typeRv.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new CommissionTypeAdapter(R.layout.item_pop_my_commission_type);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A pick records the option id, shows its shortened name on the tab, marks the row
                // selected and closes the popup. It then auto-refreshes, which reloads page one
                // with the new filter.
                typeFilterId = typeAdapter.getData().get(position).getTypeId();
                mTvSortByType.setText(shortenName(typeAdapter.getData().get(position).getTypeName()));
                typeAdapter.setSelectedPosition(position);
                typePopup.hide();
                mRefreshLayout.autoRefresh();
            }
        });
        typeRv.setAdapter(typeAdapter);

        typePopup = new CommonPopupWindow.PopupBuilder(this)
                .setView(typePopupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setFilterHighlight(mTvSortByType, false);
                    }
                })
                .create();
    }

    /**
     * Names longer than five characters keep their first five characters plus "···", so a
     * seven-character name becomes five characters and the ellipsis. Null, empty and short names
     * come back unchanged.
     */
    private String shortenName(String name) {
        if (!StringUtils.isEmpty(name) && name.length() > 5) {
            name = name.substring(0, 5) + "···";
        }
        return name;
    }

    /**
     * Same layout and wiring as the type popup. The difference is that its list is filled at once
     * from sourceTypes and a pick is stored as a position in sourceIndex.
     */
    private void initSourcePopup() {
        View sourcePopupView = LayoutInflater.from(this).inflate(R.layout.pop_my_commission_type_filter, null);
        sourcePopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sourcePopup.onDismiss();
            }
        });

        RecyclerView sourceRv = (RecyclerView) sourcePopupView.findViewById(R.id.item_commission_type_rv);
        sourceRv.setLayoutManager(new LinearLayoutManager(this));
        sourceAdapter = new CommissionTypeAdapter(R.layout.item_pop_my_commission_type);
        sourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position doubles as the source id, because initSourceTypes numbered the
                // options by index.
                sourceIndex = position;
                mTvSortByOri.setText(SOURCE_FILTERS.get(position));
                sourceAdapter.setSelectedPosition(position);
                sourcePopup.hide();
                mRefreshLayout.autoRefresh();
            }
        });
        sourceRv.setAdapter(sourceAdapter);
        sourceAdapter.setNewData(sourceTypes);

        sourcePopup = new CommonPopupWindow.PopupBuilder(this)
                .setView(sourcePopupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setFilterHighlight(mTvSortByOri, false);
                    }
                })
                .create();
    }

    /**
     * Time popup with year and month pickers. Values take effect only when the confirm button is
     * pressed, not when the wheels move.
     */
    private void initTimePopup() {
        View timePopupView = LayoutInflater.from(this).inflate(R.layout.pop_my_commission_time_filter, null);
        timePopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopup.onDismiss();
            }
        });
        timePopupView.findViewById(R.id.my_commission_time_filter_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm strips the suffixes from the picked labels. The month label "3月" becomes
                // "3", and the tab then shows the year, a dash and "03".
                yearFilter = years.get(yearPicker.getCurrentSelected()).replace("年", "");
                monthFilter = MONTHS.get(monthPicker.getCurrentSelected()).replace("月", "");
                mTvSortByTime.setText(String.format("%s-%s", yearFilter, padZero(monthFilter)));
                timePopup.hide();
                mRefreshLayout.autoRefresh();
            }
        });
        yearPicker = (PickerView) timePopupView.findViewById(R.id.my_commission_years_picker_view);
        monthPicker = (PickerView) timePopupView.findViewById(R.id.my_commission_month_picker_view);
        yearPicker.setData(years, 0);
        monthPicker.setData(MONTHS, 0);
        yearPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_detail_record_filter_txt_selected));
        monthPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_detail_record_filter_txt_selected));
        // Preselects the current year. Each label is parsed back to a number after dropping 年, and
        // the loop stops at the first match.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i) != null) {
                int y = Integer.valueOf(years.get(i).replace("年", ""));
                if (y == currentYear) {
                    yearPicker.setSelected(i);
                    break;
                }
            }
        }
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based number used in the labels;
        // in the third month, "3月" is preselected.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < MONTHS.size(); i++) {
            if (MONTHS.get(i) != null) {
                int m = Integer.valueOf(MONTHS.get(i).replace("月", ""));
                if (m == currentMonth) {
                    monthPicker.setSelected(i);
                    break;
                }
            }
        }

        timePopup = new CommonPopupWindow.PopupBuilder(this)
                .setView(timePopupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(false)
                .setFocusable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setFilterHighlight(mTvSortByTime, false);
                    }
                })
                .create();
    }

    /**
     * Left-pads single-digit months: "3" becomes "03", while "12" stays as it is.
     */
    private String padZero(@NonNull String month) {
        if (month.length() == 1) {
            month = "0" + month;
        }
        return month;
    }

    /**
     * Each tab's clicks pass through throttleFirst, so a quick double tap cannot open its popup
     * twice.
     */
    private void bindFilterClicks() {
        RxView.clicks(mTvSortByType).throttleFirst(THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectSortTab(SORT_BY_TYPE);
            }
        });
        RxView.clicks(mTvSortByOri).throttleFirst(THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectSortTab(SORT_BY_ORIGIN);
            }
        });
        RxView.clicks(mTvSortByTime).throttleFirst(THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectSortTab(SORT_BY_TIME);
            }
        });
    }

    /**
     * Highlights the chosen tab, resets the other two, then opens that tab's popup below it with
     * no offset. The popup's dismiss listener resets the highlight when it closes.
     */
    private void selectSortTab(int tabIndex) {
        setFilterHighlight(mTvSortByType, tabIndex == SORT_BY_TYPE);
        setFilterHighlight(mTvSortByOri, tabIndex == SORT_BY_ORIGIN);
        setFilterHighlight(mTvSortByTime, tabIndex == SORT_BY_TIME);
        switch (tabIndex) {
            case SORT_BY_TYPE:
                typePopup.showBelow(mTvSortByType, 0, 0);
                break;
            case SORT_BY_ORIGIN:
                sourcePopup.showBelow(mTvSortByOri, 0, 0);
                break;
            case SORT_BY_TIME:
                timePopup.showBelow(mTvSortByTime, 0, 0);
                break;
        }
    }

    /**
     * Returns quietly when the view is null, as happens after unbind clears the bound fields.
     * Highlighted tabs get the selected color and an up arrow; others get the dark color and a
     * down arrow.
     */
    private void setFilterHighlight(DrawableCenterTextView textView, boolean highlight) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(this, highlight ? R.color.color_detail_record_filter_txt_selected : R.color.dark_text_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, highlight ? R.drawable.ic_drop_up_pink : R.drawable.my_shop_down), null);
    }

    private void initList() {
        // The adapter handles load more on the RecyclerView, so the refresh layout's own load more
        // is switched off and the layout only does pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A refresh reloads page one and a load-more request fetches the next page, both
                // with the current filters.
                loadCommissions(true);
            }
        });
        mRvDetailRecord.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new CommissionItemAdapter(ITEM_LAYOUT_RES);
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCommissions(false);
            }
        }, mRvDetailRecord);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows do not open while the type filter with id "5" is active.
                if ("5".equals(typeFilterId)) {
                    return;
                }
                openDetail(position);
            }
        });
        detailAdapter.setLoadMoreView(new LoadMoreView());
        detailAdapter.setEmptyView(createEmptyView());
        // The empty view stays hidden until the first response or failure turns it on, so the
        // empty message does not show while the first page is loading.
        detailAdapter.isUseEmpty(false);
        mRvDetailRecord.setAdapter(detailAdapter);
    }

    private void openDetail(int position) {
        DetailRecordBean.CommissionItem item = detailAdapter.getData().get(position);
        Intent intent = new Intent(this, CommissionDetailActivity.class);
        // The online flag is true only when the item's source parses to 1. The order, goods and
        // money ids are passed through unchanged.
        intent.putExtra(CommissionDetailActivity.EXTRA_ONLINE_OR_OFFLINE, 1 == NumberUtils.toInt(item.getCommissionSource()));
        intent.putExtra(CommissionDetailActivity.EXTRA_ORDER_ID, item.getOrderId());
        intent.putExtra(CommissionDetailActivity.EXTRA_RETURN_GOOD_ID, item.getGoodsId());
        intent.putExtra(CommissionDetailActivity.EXTRA_REFUND_ID, item.getMoneyId());
        this.startActivity(intent);
    }

    private View createEmptyView() {
        final View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_commission_empty, null);
        ((TextView) emptyView.findViewById(R.id.emptyView)).setText("暂无佣金记录");
        return emptyView;
    }

    /**
     * Sends every filter field as it stands. Before any choice, typeFilterId is null, sourceIndex
     * is 0, and year and month are empty.
     */
    private void loadCommissions(boolean isRefresh) {
        this.getBoundPresenter().loadDetailRecords(
                isRefresh, commissionType, typeFilterId, sourceIndex, yearFilter, monthFilter);
    }

    /**
     * autoRefresh fires the refresh listener set in initList, which loads the first page. The type
     * options are requested separately for the current guider id.
     */
    private void loadData() {
        mRefreshLayout.autoRefresh();
        getBoundPresenter().loadCommissionTypes(Integer.toString(AppConfig.guider.getGuiderId()));
    }

    @Override
    public void showRecords(boolean isRefresh, DetailRecordBean response) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        detailAdapter.isUseEmpty(true);
        if (response != null) {
            this.showTotalCommission(response.getTotalCommission());

            List<DetailRecordBean.CommissionItem> list = response.getCommissionList();
            if (list != null) {
                if (isRefresh) {
                    detailAdapter.setNewData(list);
                } else {
                    detailAdapter.addData(list);
                }
                if (CollectionUtils.isEmpty(list)) {
                    detailAdapter.loadMoreEnd();
                } else {
                    handleLoadMore(isRefresh, detailAdapter, Integer.valueOf(response.getTotal()), getBoundPresenter().getPageSize());
                }
            }
        } else {
            detailAdapter.setNewData(Collections.<DetailRecordBean.CommissionItem>emptyList());
        }
    }

    /**
     * Builds "¥", a 2 dp space and the amount, with the symbol at size 17 and the amount at size
     * 27; true selects dp units in SpanUtils. A null amount shows only the symbol.
     */
    private void showTotalCommission(String totalCommission) {
        if (totalCommission == null) {
            totalCommission = "";
        }
        SpannableStringBuilder builder = new SpanUtils()
                .append("¥").setFontSize(17, true)
                .appendSpace(SizeUtils.dp2px(2.0F))
                .append(totalCommission).setFontSize(27, true)
                .create();
        mTvCommissionAmount.setText(builder);
    }

    @Override
    public void finishLoading() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        detailAdapter.isUseEmpty(true);
        if (detailAdapter.isLoading()) {
            detailAdapter.loadMoreFail();
        }
    }

    @Override
    public void showSourceTypes(List<CommissionTypeBean.CommissionType> list) {
        List<CommissionTypeBean.CommissionType> commissionTypeList = new ArrayList<>();

        AllTypeCommissionType allTypeCommissionType = new AllTypeCommissionType();
        commissionTypeList.add(allTypeCommissionType);
        if (list != null) {
            for (CommissionTypeBean.CommissionType commissionType : list) {
                if (isTypeVisible(commissionType.getTypeId())) {
                    commissionTypeList.add(commissionType);
                }
            }
        }
        typeAdapter.setNewData(commissionTypeList);
    }

    /**
     * Hides the type with id "5" only on the commissionType 1 screen. Every other id, and every
     * other screen, shows all types.
     */
    private boolean isTypeVisible(String id) {
        return !(this.commissionType == 1 && "5".equals(id));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
