/*
 * Shows one customer's profile to a guider and lets them act on it. initView reads the customer id
 * from the intent and asks the presenter for three things: the profile, this guider's tags and the
 * tags left by other guiders. The presenter answers through showCustomerInfo, showCustomerTags,
 * showTagsFromOtherGuider and showErrorMessage, and these fill the views. Actions such as saving a
 * remark name, adding a tag or changing the blacklist go back through the presenter. Their success
 * callbacks post a CustomerEmptyOne event that this same activity subscribes to, so each save ends
 * in a full reload. Local broadcasts trigger the same reload. customerInfo holds the last profile
 * and gates most click handlers until the first load arrives.
 */
package app.valrelin.view.customer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.customer.CustomerInfoBean;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;
import app.valrelin.model.javabean.customer.TagFromOtherGuiderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.PhoneDialer;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.coupon.VouchersCustomerActivity;
import app.valrelin.view.customView.ConfirmDialog;
import app.valrelin.view.customView.LabelDialog;
import app.valrelin.view.customView.MultiLabelView;
import app.valrelin.view.order.CustExpenditrueRecordNewActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ObservableScrollView;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.view.flowlayout.TagFlowAdapter;
import com.sylarix.androidframe.view.flowlayout.U1cityFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class CustomerInfoNewActivity extends DgBaseMvpActivity implements CustomerContract.View2, ObservableScrollView.ScrollViewListener {

    /**
     * Dialog modes passed to showInputDialog. The mode picks the hint and title, and it decides
     * which presenter call the OK button makes.
     */
    private static final int TYPE_TAG = 1;
    private static final int TYPE_REMARK = 2;
    /**
     * Read from the intent extra "customerId" and left at 0 when that extra is absent. It is sent
     * with every presenter request and every screen opened from here.
     */
    private int customerId;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.toolbar_title)
    TextView mToolBarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @Bind(R.id.user_avatar)
    ImageView mUserAvatar;
    @Bind(R.id.gender)
    ImageView mGender;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_level)
    TextView mUserLevel;
    @Bind(R.id.month_consumption)
    TextView mMonthConsumption;
    @Bind(R.id.total_consumption)
    TextView mTotalConsumption;
    @Bind(R.id.total_order_num)
    TextView mTotalOrderNum;
    @Bind(R.id.voucher_num)
    TextView mVoucherNum;
    @Bind(R.id.integral_num)
    TextView mIntegralNum;
    @Bind(R.id.last_login_time)
    TextView mLastLoginTime;
    @Bind(R.id.customer_tag_flow_layout)
    U1cityFlowLayout mTagFlowLayout;
    @Bind(R.id.add_customer_tag_tips)
    RelativeLayout mAddCustomerTagTips;

    //顾客标签 他人发的
    @Bind(R.id.customer_info_tag_by_other_guider_rl)
    RelativeLayout mRlTagByOtherGuider;
    @Bind(R.id.customer_info_tag_by_other_guider_title_tv)
    TextView mTvTagByOtherTitle;
    @Bind(R.id.customer_info_tag_by_other_guider_mlv)
    MultiLabelView mMultiLabelViewByOtherGuider;

    @Bind(R.id.remark_info_rcv)
    RecyclerView mRemarkRcv;
    @Bind(R.id.add_remark_info_tips)
    TextView mAddRemarkInfoTips;

    @Bind(R.id.black_list_iv)
    ImageView mBlackListIv;
    @Bind(R.id.to_remark_message)
    RelativeLayout mToRemarkMessageRl;

    @Bind(R.id.account_balance_ll)
    LinearLayout mAccountBalanceLl;
    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;

    @Bind(R.id.tv_store_name)
    TextView storeNameTv;


    @Bind(R.id.user_black_vip)
    ImageView userBlackVip;//黑金卡特权
    @Bind(R.id.im)
    LinearLayout mIm;
    @Bind(R.id.line1)
    View mLine1;


    //顾客标签 他人发的
    @Bind(R.id.customer_info_tag_by_other_guider_splite_line)
    View mViewTagByOtherGuiderSplite;

    @Bind(R.id.tv_member_archive)
    TextView tvMemberArchive;
    @Bind(R.id.ll_member_archive)
    LinearLayout llMemberArchive;

    /**
     * Adapter for the remark list. It is created in initRemarkList and fed by renderCustomerInfo.
     */
    private CustomerRemarkAdapter remarkAdapter;
    /**
     * Rebuilt on each tap of the toolbar "more" icon. dismissMorePopup closes the most recent one.
     */
    private PopupWindow morePopup;
    private TextView blacklistTv;
    /**
     * Changes only when a profile arrives with a non-empty isCommentBlack: "1" sets it to true and
     * any other value sets it to false. The popup uses it to pick its label, and setBlacklistState
     * uses it to pick the mark it sends.
     */
    private boolean isBlacklisted = false;
    private CustomerTagAdapter tagAdapter;
    private LabelDialog otherGuiderTagDialog;
    /**
     * Keeps the last tag response given to showCustomerTags.
     */
    private NewCustomerTagBean customerTagBean;
    /**
     * Stays null until the first non-empty profile is rendered. Handlers that need profile fields
     * return early while it is null.
     */
    private CustomerInfoBean customerInfo;
    /**
     * The remark name shown in the remark dialog when it opens. It is refreshed from the profile,
     * and it is overwritten with the trimmed input when OK is pressed in remark mode.
     */
    private String remarkText;
    /**
     * The customer's current tags from the last tag response. They are sent along with a newly
     * typed tag in addCustomerTags.
     */
    private List<NewCustomerTagBean.Tag> tagList;
    private PhoneDialer phoneCallHelper;
    /**
     * The most recently built input dialog. A new one replaces it on each showInputDialog call.
     */
    private AlertDialog tagDialog;


    /**
     * Applied together to the input in the tag and remark dialog. Android runs each filter on
     * every insertion. Returning "" drops the whole inserted text and returning null accepts it
     * unchanged. So pasting a phrase that contains one rejected character discards the entire
     * paste, not just that character.
     */
    private InputFilter[] inputFilters = {
            // 禁止客户标签输入表情
            new InputFilter() {
                Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                // Rejects the whole insertion if the pattern matches anywhere in source. The
                // search covers all of source, not only the range start to end.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher emojiMatcher = emojiPattern.matcher(source);
                    if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            },
            // 禁止客户标签输入表情符号
            new InputFilter() {
                // Checks only the inserted range from start to end. Any character classed as
                // SURROGATE or OTHER_SYMBOL rejects the whole insertion.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                    }
                    return null;
                }
            },
    };

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter comes from newPresenter(), which only builds a
        // CustomerPresenter; every later cast of getBoundPresenter() to CustomerPresenter depends
        // on this.
        return newPresenter();

    }

    /**
     * Hands the bound toolbar to the base class helper. initView calls this first so the toolbar
     * is configured before the other view setup.
     */
    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolBar, false);
    }

    /**
     * Public so createPresenter can return it. The CustomerPresenter type is what the casts of
     * getBoundPresenter rely on.
     */
    @NonNull
    public CustomerPresenter newPresenter() {
        return new CustomerPresenter(this);
    }

    /**
     * The order matters. The broadcast receiver and the EventBus subscription are registered
     * before any request goes out. The adapters and click listeners are created before
     * loadIntentData starts loading, so remarkAdapter and tagAdapter exist when the render methods
     * use them.
     */
    @Override
    protected void initView() {
        initToolbar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.ACTION_REFRESH_CUSTOMER_INFO);
        intentFilter.addAction(AppConstants.ACTION_REFRESH_REMARK_MESSAGE);
        // Either action ends in loadCustomerInfo through onRefreshBroadcast.
        registerLocalReceiver(intentFilter);

        // Paired with the unregister in onDestroy. This registration is what lets the
        // CustomerEmptyOne events posted by this class reload the screen.
        EventBus.getDefault().register(this);

        initViews();
        loadIntentData();
    }

    private void initViews() {
        initRemarkList();
        initTagFlow();
        initClickListeners();


        // Starts the toolbar fully transparent with a hidden title. This matches what
        // onScrollChanged sets for scroll positions up to 50, so there is no jump on the first
        // scroll.
        mToolBar.setBackgroundColor(Color.argb(0, 254, 61, 97));
        mToolBarTitle.setAlpha(0);
        toolbarRightIv.setImageResource(R.drawable.ic_more);
        mToolBarTitle.setText("顾客资料");
        toolbarRightIv.setVisibility(View.VISIBLE);
        // Routes scroll positions to onScrollChanged, which fades the toolbar in.
        mScrollView.setScrollViewListener(this);

        // When the version type is set, the chat entry and its divider are hidden at start.
        // renderCustomerInfo can show line1 again for a service guider, but never mIm.
        if (AppPreferences.isVersionTypeSet()) {
            mIm.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        }
    }

    private void initTagFlow() {
        tagAdapter = new CustomerTagAdapter();
        tagAdapter.bindFlowLayout(mTagFlowLayout);
        // Limits selection in the flow layout to one tag at a time.
        mTagFlowLayout.setSelectedMax(1);
        tagAdapter.setOnTagClickListener(new TagFlowAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(TagFlowAdapter adapter, View view, int position) {

            }
        });

    }

    private void initRemarkList() {
        mRemarkRcv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_ececec_1));
        // Turns off the list's own nested scrolling so it moves with the outer scroll view instead
        // of scrolling separately inside it.
        mRemarkRcv.setNestedScrollingEnabled(false);
        mRemarkRcv.addItemDecoration(itemDecoration);
        remarkAdapter = new CustomerRemarkAdapter();
        mRemarkRcv.setAdapter(remarkAdapter);
        // Tapping any remark opens the full remark list for this customer. The tapped position is
        // not passed on.
        remarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("customerId", customerId);
                intent.setClass(CustomerInfoNewActivity.this, RemarkMessageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * If the intent is null, customerId keeps its field value. Loading still runs in either case.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            customerId = intent.getIntExtra("customerId", 0);
        }
        loadCustomerInfo();
    }


    /**
     * The three requests are independent. Every refresh path, whether a broadcast, an event or a
     * save, calls this method, so all three sections reload together.
     */
    private void loadCustomerInfo() {
        //加载顾客信息
        ((CustomerPresenter) getBoundPresenter()).loadCustomerInfo(customerId);
        //加载顾客标签信息
        ((CustomerPresenter) getBoundPresenter()).loadCustomerTags(customerId);
        //加载他人团留的顾客标签
        ((CustomerPresenter) getBoundPresenter()).loadTagsFromOtherGuider(customerId);
    }

    /**
     * A null profile is ignored and the previous content stays on screen. Most fields below are
     * only written when their value is non-empty, so an empty value leaves the text from an
     * earlier load in place.
     */
    private void renderCustomerInfo(CustomerInfoBean data) {
        if (data == null) {
            return;
        }
        customerInfo = data;
        //顾客头像
        if (!StringUtils.isEmpty(data.getPicUrl())) {
            ImageLoader2.getInstance().loadImage(data.getPicUrl(), R.drawable.img_default_customer, mUserAvatar);
        }
        //显示客户昵称
        if (!StringUtils.isEmpty(data.getRemark()) ||
                !StringUtils.isEmpty(data.getMobile()) ||
                !StringUtils.isEmpty(data.getNickName())) {
            // Stores the remark for prefilling the remark dialog. This runs only when at least one
            // of remark, mobile or nickname is present.
            this.remarkText = data.getRemark();
            mUserName.setText(buildDisplayName(data.getNickName(), data.getMobile(), data.getRemark()));
        }

        //显示会员等级
        if (!StringUtils.isEmpty(data.getSvipLabel())) { //任意值表示是黑金顾客
            mUserLevel.setVisibility(View.GONE);
            userBlackVip.setVisibility(View.VISIBLE);
        } else { //为空表示是普通顾客
            if (!StringUtils.isEmpty(data.getCurrentVIPLevel())) {
                mUserLevel.setText("Lv." + data.getCurrentVIPLevel());
                mUserLevel.setVisibility(View.VISIBLE);
            }
            userBlackVip.setVisibility(View.GONE);
        }


        //显示当月消费金额
        if (!StringUtils.isEmpty(data.getMconsumeptotal())) {
            mMonthConsumption.setText("¥" + data.getMconsumeptotal());
        }
        //显示总消费金额
        if (!StringUtils.isEmpty(data.getConsumetotal())) {
            mTotalConsumption.setText("¥" + data.getConsumetotal());
        }
        //显示总订单数量
        if (!StringUtils.isEmpty(data.getOrdernum())) {
            mTotalOrderNum.setText(data.getOrdernum());
        }
        //显示总订单数量
        if (!StringUtils.isEmpty(data.getOrdernum())) {
            mTotalOrderNum.setText(data.getOrdernum());
        }
        //显示上次登录时间
        if (!StringUtils.isEmpty(data.getRecentLoginTime())) {
            // Keeps only the part before the first space. For "A B" the result is "A", and a value
            // with no space is shown whole.
            mLastLoginTime.setText(data.getRecentLoginTime().split(" ")[0]);
        }
        //显示顾客的性别
        if (!StringUtils.isEmpty(data.getSex())) {
            mGender.setVisibility(View.VISIBLE);
            // "y" shows the men icon and "x" shows the women icon. Any other non-empty value makes
            // the icon visible but leaves its image unchanged.
            if ("y".equals(data.getSex())) {
                mGender.setImageResource(R.drawable.ic_men);
            } else if ("x".equals(data.getSex())) {
                mGender.setImageResource(R.drawable.ic_women);
            }
        } else {
            mGender.setVisibility(View.GONE);
        }
        //显示 是否是黑名单用户
        if (!StringUtils.isEmpty(data.getIsCommentBlack())) {
            // When isCommentBlack is empty, both the icon and isBlacklisted keep their previous
            // state.
            if ("1".equals(data.getIsCommentBlack())) {
                mBlackListIv.setVisibility(View.VISIBLE);
                isBlacklisted = true;
            } else {
                mBlackListIv.setVisibility(View.GONE);
                isBlacklisted = false;
            }
        }

        //显示当前顾客总的优惠券总数
        if (!StringUtils.isEmpty(data.getTotalCouponNum())) {
            // A count of "5" is shown as "5张".
            mVoucherNum.setText(String.format("%s张", data.getTotalCouponNum()));
        }
        //显示顾客积分
        if (!StringUtils.isEmpty(data.getTotalPointNum())) {
            // The points value is parsed as a double and truncated to an int, so "12.9" is shown
            // as "12".
            mIntegralNum.setText("" + (int) NumberUtils.parseDouble(data.getTotalPointNum()));
        }
        //档案管理 1是可见
        llMemberArchive.setVisibility((NumberUtils.parseInt(data.getIsShowCustomerArchive())==1)?View.VISIBLE:View.GONE);
        //显示备注信息
        mRemarkRcv.setFocusable(false);
        if (!CollectionUtils.isEmpty(data.getCustomerRemarkList())) {
            mAddRemarkInfoTips.setVisibility(View.GONE);
            mRemarkRcv.setVisibility(View.VISIBLE);
            // Replaces the adapter's data with this response's remarks. It does not append to the
            // old list.
            remarkAdapter.setNewData(data.getCustomerRemarkList());
        } else {
            mAddRemarkInfoTips.setVisibility(View.VISIBLE);
            mRemarkRcv.setVisibility(View.GONE);
        }

        // The link to the full remark list appears only when the total is above 3. A total of "4"
        // shows it and "3" hides it.
        if (!StringUtils.isEmpty(data.getTotalCustomerRemark()) && NumberUtils.parseInt(data
                .getTotalCustomerRemark()) > 3) {
            mToRemarkMessageRl.setVisibility(View.VISIBLE);
        } else {
            mToRemarkMessageRl.setVisibility(View.GONE);
        }
        //显示余额
        if (!StringUtils.isEmpty(data.getAccountAmount())) {
            mAccountBalanceTv.setText(data.getAccountAmount());
        }
        //是否开通了钱包
        if (!StringUtils.isEmpty(data.getIsOpenWallet()) && "1".equals(data.getIsOpenWallet())) {
            mAccountBalanceLl.setVisibility(View.VISIBLE);
        } else {
            mAccountBalanceLl.setVisibility(View.GONE);
        }

        // 显示门店名称
        StringUtils.setText(storeNameTv, data.getStoreName());

        // 是服务导购
        if (data.getIsServiceGuider()) {
            findViewById(R.id.sms).setVisibility(View.VISIBLE);
            findViewById(R.id.phone).setVisibility(View.VISIBLE);
            findViewById(R.id.line1).setVisibility(View.VISIBLE);
            findViewById(R.id.line2).setVisibility(View.VISIBLE);
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sms).setVisibility(View.GONE);
            findViewById(R.id.phone).setVisibility(View.GONE);
            findViewById(R.id.line1).setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.GONE);
            toolbarRightIv.setVisibility(View.GONE);
        }

    }

    /**
     * A null response is ignored. Otherwise tagList is replaced even when the new list is empty.
     * Whichever of the tag layout and the add-tag tip applies is shown, and the adapter is
     * refilled and redrawn.
     */
    private void renderCustomerTags(NewCustomerTagBean data) {
        if (data == null) {
            return;
        }
        this.tagList = data.getHasTagList();
        if (!CollectionUtils.isEmpty(data.getHasTagList())) {
            mAddCustomerTagTips.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.VISIBLE);
        } else {
            mAddCustomerTagTips.setVisibility(View.VISIBLE);
            mTagFlowLayout.setVisibility(View.GONE);
        }

        tagAdapter.setTags(data.getHasTagList());
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void showCustomerInfo(CustomerInfoBean data) {
        renderCustomerInfo(data);
    }

    @Override
    public void showCustomerTags(NewCustomerTagBean data) {
        this.customerTagBean = data;
        renderCustomerTags(data);
    }

    /**
     * Only a code of 1 counts as success. The posted event reaches this activity's own onEvent,
     * which reloads the profile, so the blacklist icon and isBlacklisted pick up the server's
     * value.
     */
    @Override
    public void onRemarkAdded(int code) {
        if (code == 1) {
            showToast(R.string.set_success);
            EventBus.getDefault().post(new CustomerEmptyOne());
        }
    }

    /**
     * The code is not checked. The tags are reloaded directly, and the event then triggers the
     * full three-part reload as well.
     */
    @Override
    public void onTagsAdded(int code) {
        //保存成功
        dismissTagDialog();
        showToast(R.string.add_success);
        //保存成功后刷新标签
        ((CustomerPresenter) getBoundPresenter()).loadCustomerTags(customerId);
        EventBus.getDefault().post(new CustomerEmptyOne());
    }

    /**
     * The code is not checked. The reload started by the event brings back the new remark name.
     */
    @Override
    public void onInfoSaved(int code) {
        //保存成功
        dismissTagDialog();
        showToast(R.string.save_success);
        EventBus.getDefault().post(new CustomerEmptyOne());
    }

    /**
     * With no tags from other guiders, the section and its divider are hidden. Otherwise the
     * section is shown, the title opens the detail dialog (at most once per second), and each tag
     * name is added to the label view in list order.
     */
    @Override
    public void showTagsFromOtherGuider(TagFromOtherGuiderBean bean) {
        final List<TagFromOtherGuiderBean.SubGuiderBean> tags = bean.getTagList();
        if (CollectionUtils.isEmpty(tags)) { // 没有别的导购团留标签
            mViewTagByOtherGuiderSplite.setVisibility(View.GONE);
            mRlTagByOtherGuider.setVisibility(View.GONE);
        } else { // 有别的导购团留标签
            mViewTagByOtherGuiderSplite.setVisibility(View.VISIBLE);
            mRlTagByOtherGuider.setVisibility(View.VISIBLE);

            RxView.clicks(mTvTagByOtherTitle)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showOtherGuiderTagDialog(tags);
                        }
                    });

            List<String> labels = new ArrayList<>();
            for (TagFromOtherGuiderBean.SubGuiderBean tag : tags) {
                labels.add(tag.getTagName());
            }

            mMultiLabelViewByOtherGuider.setLabels(labels, 1, false);
        }
    }

    /**
     * The message is not shown. The other guiders' tag section and its divider are just hidden.
     */
    @Override
    public void showErrorMessage(String msg) {
        mViewTagByOtherGuiderSplite.setVisibility(View.GONE);
        mRlTagByOtherGuider.setVisibility(View.GONE);
    }

    /**
     * 弹出他人团留标签
     */
    private void showOtherGuiderTagDialog(List<TagFromOtherGuiderBean.SubGuiderBean> tags) {
        if (otherGuiderTagDialog == null) {
            otherGuiderTagDialog = new LabelDialog();
        }

        otherGuiderTagDialog.showDialog(getSupportFragmentManager(), tags);
    }

    /**
     * 绑定顾客详情页面的所有点击事件
     */
    public void initClickListeners() {
        //顾客详情
        RxView.clicks(this.findViewById(R.id.customer_info_detail))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (customerInfo == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(CustomerInfoNewActivity.this, CustomerInfoDetailActivity.class);
                        intent.putExtra("customerId", customerId);
                        // Passes the service guider flag from the loaded profile along with the
                        // id.
                        intent.putExtra(AppConstants.EXTRA_IS_SERVICE_GUIDER, customerInfo.getIsServiceGuider());
                        startActivity(intent);

                    }
                });
        //查看顾客优惠券
        RxView.clicks(findViewById(R.id.card_voucher))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(CustomerInfoNewActivity.this, VouchersCustomerActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE, 2);
                        startActivity(intent);
                    }
                });
        //查看顾客积分
        RxView.clicks(findViewById(R.id.customer_integral))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(CustomerInfoNewActivity.this, CustomerIntegralActivity.class);
                        intent.putExtra("customerId", customerId);
                        startActivity(intent);
                    }
                });
        //查看顾客余额
        RxView.clicks(mAccountBalanceLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The balance row only shows a toast saying the details cannot be viewed.
                        // It opens no screen.
                        ToastUtils.show(CustomerInfoNewActivity.this, "余额不能查看明细");
                    }
                });
        //新建顾客标签
        RxView.clicks(findViewById(R.id.customer_tag_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showInputDialog(TYPE_TAG);
                    }
                });
        //更多
        RxView.clicks(findViewById(R.id.toolbar_right_iv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showMorePopup();
                    }
                });
        //聊天
        RxView.clicks(findViewById(R.id.im))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openChat();
                    }
                });
        //短信
        RxView.clicks(findViewById(R.id.sms))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendSms();
                    }
                });
        //电话
        RxView.clicks(findViewById(R.id.phone))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callPhone();
                    }
                });
        //添加顾客标签
        RxView.clicks(findViewById(R.id.to_tag))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("customerId", customerId);
                        intent.setClass(CustomerInfoNewActivity.this, CustomerTagActivity.class);
                        startActivity(intent);
                    }
                });
        //跳转标签
        RxView.clicks(mAddCustomerTagTips)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("customerId", customerId);
                        intent.setClass(CustomerInfoNewActivity.this, CustomerTagActivity.class);
                        startActivity(intent);
                    }
                });
        //跳转顾客备注列表
        RxView.clicks(mToRemarkMessageRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("customerId", customerId);
                        intent.setClass(CustomerInfoNewActivity.this, RemarkMessageActivity.class);
                        startActivity(intent);
                    }
                });
        //增加备注信息
        RxView.clicks(findViewById(R.id.add_remark_info_Rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(CustomerInfoNewActivity.this, RemarkEditActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("remarkId", "0");
                        startActivity(intent, false);
                    }
                });
        //增加备注信息tips
        RxView.clicks(findViewById(R.id.add_remark_info_tips))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(CustomerInfoNewActivity.this, RemarkEditActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("remarkId", "0");
                        startActivity(intent, false);
                    }
                });

        //查看消费记录
        RxView.clicks(findViewById(R.id.customer_expenditure_record_ll))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (customerInfo == null) {
                            return;
                        }
                        // Passes a snapshot of the profile's name, remark, mobile, distance and
                        // picture along with the id, so these values are only as fresh as the last
                        // render.
                        Intent intent = new Intent(CustomerInfoNewActivity.this, CustExpenditrueRecordNewActivity
                                .class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("nickName", customerInfo.getNickName());
                        intent.putExtra("remark", customerInfo.getRemark());
                        intent.putExtra("mobile", customerInfo.getMobile());
                        intent.putExtra("distance", customerInfo.getDistance());
                        intent.putExtra("picUrl", customerInfo.getPicUrl());
                        startActivity(intent);
                    }
                });

        // 档案管理
        RxView.clicks(tvMemberArchive)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (customerInfo == null) {
                            return;
                        }

                        // Uses the id from the loaded profile, not the customerId field taken from
                        // the intent.
                        AppNavigator.openH5Donate(CustomerInfoNewActivity.this, customerInfo.getCustomerId());
                    }
                });

        // The toolbar's back arrow runs goBack.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * 发短信
     */
    private void sendSms() {
        if (customerInfo == null) {
            return;
        }
        String mobile = customerInfo.getMobile();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "顾客未留手机号！");
        } else {
            //调用系统短信发送
            Uri uri = Uri.parse("smsto:" + mobile);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.putExtra("sms_body", "");
            startActivity(it, false);
        }
    }

    /**
     * Same guards as sendSms. The dialer helper is created on the first call and reused after
     * that.
     */
    private void callPhone() {
        if (customerInfo == null) {
            return;
        }
        String mobile = customerInfo.getMobile();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "顾客未留手机号！");
        } else {
            if (phoneCallHelper == null) {
                phoneCallHelper = new PhoneDialer(this);
            }
            phoneCallHelper.dial(mobile);
        }
    }

    /**
     * 打开聊天
     */
    private void openChat() {
        if (customerInfo == null) {
            return;
        }
        CustomerBean customerBean = new CustomerBean();
        customerBean.setCustomerId(customerId + "");
        customerBean.setPortrait(customerInfo.getPicUrl());
        customerBean.setDistance(NumberUtils.parseDouble(customerInfo.getDistance()));
        customerBean.setNickName(customerInfo.getCustomerName());
        customerBean.setRemark(customerInfo.getRemark());
        customerBean.setMobile(customerInfo.getMobile());
        RongCloudManager.getInstance().startPrivateChat(CustomerInfoNewActivity.this, RongConstants.CUSTOMER_PREFIX + customerId);
    }

    /**
     * 显示更多的pop
     */
    private void showMorePopup() {
        View morePopupView = LayoutInflater.from(this).inflate(R.layout.layout_customer_info_pop_window, null);
        morePopup = new PopupWindow(morePopupView, DensityUtils.dp2px(this, 110), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以点击
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.showAsDropDown(toolbarRightIv, DensityUtils.dp2px(this, -10), 0);
        RxView.clicks(morePopupView.findViewById(R.id.set_remark))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismissMorePopup();
                        showInputDialog(TYPE_REMARK);
                    }
                });
        RxView.clicks(morePopupView.findViewById(R.id.apply_upgrade))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (customerInfo == null) {
                            return;
                        }
                        // Only the profile's service guider may apply for an upgrade. Anyone else
                        // gets an explanation dialog instead.
                        if (customerInfo.getIsServiceGuider()) {
                            dismissMorePopup();
                            applyUpgrade();
                        } else {
                            dismissMorePopup();
                            new AlertDialog.Builder(CustomerInfoNewActivity.this)
                                    .setMessage("您不是该顾客的服务导购，无法为顾客申请升级")
                                    .setPositiveButton("我知道了", new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .create()
                                    .show();
                        }
                    }
                });
        // The label is fixed when the popup opens. A blacklist change made afterwards shows up
        // only the next time the popup is opened.
        blacklistTv = ((TextView) morePopupView.findViewById(R.id.set_blacklist));
        if (isBlacklisted) {
            blacklistTv.setText("移除黑名单");
        } else {
            blacklistTv.setText("设置黑名单");
        }
        RxView.clicks(blacklistTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismissMorePopup();
                        // Removing from the blacklist happens right away. Adding first asks for
                        // confirmation through showBlacklistConfirm.
                        if (isBlacklisted) {
                            setBlacklistState();
                        } else {
                            showBlacklistConfirm();
                        }
                    }
                });
    }

    /**
     * 显示加入黑名单确认对话框
     */
    private void showBlacklistConfirm() {
        // The texts and listeners are set after showDialog, on the views the dialog returns.
        // Confirm closes the dialog and then sends the change, and cancel only closes it.
        final ConfirmDialog dialog = new ConfirmDialog(CustomerInfoNewActivity.this);
        dialog.showDialog();
        dialog.getMessageView().setText("确定把顾客加入评论黑名单？\n顾客将无法对动态进行评论");
        dialog.getConfirmButton().setText("确定");
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                setBlacklistState();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
    }

    /**
     * The four checks cover every combination of empty and non-empty nickname and remark, so
     * exactly one of them assigns the result. For nickname "Amy" and remark "VIP" the result is
     * "Amy(VIP)". With no nickname, mobile "12345" and remark "R" it is "12345(R)". With no remark
     * it is the nickname alone, or the mobile when the nickname is empty too. The mobile is used
     * only when the nickname is empty.
     */
    private String buildDisplayName(String nickName, String mobile, String remark) {
        String userName = null;

        if (!StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(remark)) {
            userName = nickName + "(" + remark + ")";
        }

        if (StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(remark)) {
            userName = mobile + "(" + remark + ")";
        }

        if (!StringUtils.isEmpty(nickName) && StringUtils.isEmpty(remark)) {
            userName = nickName;
        }

        if (StringUtils.isEmpty(nickName) && StringUtils.isEmpty(remark)) {
            userName = mobile;
        }

        return userName;
    }

    /**
     * 设置黑名单状态
     */
    private void setBlacklistState() {
        // The mark sent is the opposite of the current state: "1" adds to the blacklist, "0"
        // removes it. isBlacklisted itself is not flipped here; it only changes when a reload runs
        // renderCustomerInfo with the server's value.
        String mark = !isBlacklisted ? "1" : "0";
        ((CustomerPresenter) getBoundPresenter()).addCustomerRemark(customerId + "", mark);
    }

    /**
     * 为顾客申请等级升级
     */
    private void applyUpgrade() {
        // The "already applying" check runs before the level comparison, so a pending request
        // blocks the screen even when the customer is below the maximum level.
        // A null getIsApplyUpdating() counts as no pending request.
        if (customerInfo != null && "1".equals(customerInfo.getIsApplyUpdating())) {
            ToastUtils.show(this, "您已为顾客申请升级，请审核后再试");
        } else {
            // Both levels are parsed as ints. With a maximum of "5" and a current level of "3" the
            // upgrade screen opens with 5 and 3. When the levels are equal, the "already at
            // highest level" toast appears.
            int maxLevel = NumberUtils.parseInt(customerInfo.getMaxVIPLevel());
            int currentLevel = NumberUtils.parseInt(customerInfo.getCurrentVIPLevel());

            // 判断顾客是否已经达到等级上限
            if (maxLevel > currentLevel) {
                Intent intent = new Intent(this, CustomerUpgradeActivity.class);
                intent.putExtra("nickName", customerInfo.getNickName());
                intent.putExtra("mobile", customerInfo.getMobile());
                intent.putExtra("customerName", customerInfo.getCustomerName());
                intent.putExtra("customerId", customerId);
                intent.putExtra("maxLevel", maxLevel);
                intent.putExtra("currentLevel", currentLevel);
                startActivity(intent, false);
            } else {
                ToastUtils.show(this, "顾客已达到最高等级");
            }
        }
    }

    /**
     * 关闭更多的pop
     */
    private void dismissMorePopup() {
        // Closes the popup built by the last showMorePopup call, and only if it is still showing.
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    /**
     * 关闭输入框
     */
    private void dismissTagDialog() {
        // Dismissing the input dialog also hides the keyboard, so cancel, tag success and info
        // save all go through that step. tagDialog is never cleared, so a later call re-dismisses
        // the last dialog that was built.
        if (tagDialog != null) {
            tagDialog.dismiss();
            hideSoftInput();
        }
    }

    /**
     * 初始化标签的输入框
     */
    public void showInputDialog(final int type) {
        // Builds a fresh dialog on each call and shows it before setting its content. Clearing
        // FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the EditText in this custom content
        // receive focus and bring up the keyboard.
        tagDialog = new AlertDialog.Builder(this).create();
        tagDialog.show();
        tagDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tagDialog.setContentView(R.layout.dialog_customer_tag);
        tagDialog.setCanceledOnTouchOutside(true);
        tagDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView dialogTitle = ((TextView) tagDialog.getWindow().findViewById(R.id.dialog_title));
        final ClearEditText input = (ClearEditText) tagDialog.getWindow().findViewById(R.id.input_text);
        input.setFilters(inputFilters);
        if (type == TYPE_TAG) {
            input.setHint("请输入顾客标签");
            dialogTitle.setText("新建顾客标签");
        } else if (type == TYPE_REMARK) {
            input.setHint("请输入备注名");
            dialogTitle.setText("设置备注名");
        }


        // Only remark mode prefills the input, and it puts the cursor after the current remark.
        if (!StringUtils.isEmpty(remarkText) && type == TYPE_REMARK) {
            input.setText(remarkText);
            input.setSelection(input.getText().length());//光标回到文字末尾
        }

        RxView.clicks(tagDialog.getWindow().findViewById(R.id.ok_btn))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // OK does not close the dialog. It stays open until onTagsAdded or
                        // onInfoSaved calls dismissTagDialog. In remark mode an empty trimmed
                        // value is still sent. In tag mode an empty value only shows a toast.
                        if (type == TYPE_REMARK) {
                            remarkText = input.getText().toString().trim();
                            ((CustomerPresenter) getBoundPresenter()).saveCustomerInfo(customerId + "", remarkText);
                        } else if (type == TYPE_TAG) {
                            String customerTag = input.getText().toString().trim();
                            if (!StringUtils.isEmpty(customerTag)) {
                                ((CustomerPresenter) getBoundPresenter()).addCustomerTags(customerId, customerTag, tagList);
                            } else {
                                showToast("请输入顾客标签");
                            }
                        }
                    }
                });

        RxView.clicks(tagDialog.getWindow().findViewById(R.id.cancel_btn))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismissTagDialog();
                    }
                });
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int scrollY, int oldX, int
            oldY) {
        // At or below 50 the toolbar is transparent and its title hidden. From 51 to 100 the alpha
        // is scrollY / 100 × 255, so 75 gives 191. Above 100 the solid colour resource is used.
        if (scrollY <= 50) {
            mToolBar.setBackgroundColor(Color.argb(0, 254, 61, 97));
            mToolBarTitle.setAlpha(0);
        } else if (scrollY > 50 && scrollY <= 100) {
            mToolBar.setBackgroundColor(Color.argb((int) ((float) scrollY / 100F * 255), 254, 61, 97));
            mToolBarTitle.setAlpha(1);
        } else {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.color_FE3D61));
            mToolBarTitle.setAlpha(1);
        }
    }


    @Override
    public void onRefreshBroadcast(Context context, Intent intent) {
        super.onRefreshBroadcast(context, intent);
        String action = intent.getAction();
        // Either registered action reloads all three parts of the screen.
        if (AppConstants.ACTION_REFRESH_REMARK_MESSAGE.equals(action)||AppConstants.ACTION_REFRESH_CUSTOMER_INFO.equals(action)) {
            loadCustomerInfo();
        }
    }

    /**
     * Both event types are handled on the main thread and trigger the same full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerEmptyTwo event) {
        loadCustomerInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerEmptyOne event) {
        loadCustomerInfo();
    }


    @Override
    protected void onDestroy() {
        // Removes the EventBus registration made in initView, so events stop reaching this
        // activity once it is destroyed.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids the view binder resolves. Any id bound there must exist in this
        // layout.
        return R.layout.activity_customer_info_new;
    }
}
