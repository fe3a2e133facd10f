/*
 * Connects the customer info screen's layout to its view fields. bind looks up each view by its
 * resource id inside source and stores it in the matching field of target, and unbind sets the
 * same fields back to null. Every lookup goes through findRequiredView, so a layout that lacks any
 * of these ids fails at bind time instead of leaving a null field for the activity to trip over
 * later. The two methods must stay in step: a field added to bind should also be cleared in
 * unbind.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.customView.MultiLabelView;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ObservableScrollView;
import com.sylarix.androidframe.view.flowlayout.U1cityFlowLayout;

/**
 * Typed on T extends CustomerInfoNewActivity so one binder also serves subclasses of the screen.
 * It writes the target's fields directly, so those fields must stay non-private and this class
 * must stay in the same package as the activity.
 */
public class CustomerInfoNewActivity$$ViewBinder<T extends CustomerInfoNewActivity> implements ButterKnife.ViewBinder<T>
{

    /**
     * source is whatever the finder searches, such as the activity itself. The Finder turns it
     * into a view lookup. Each description string such as "field 'mToolBar'" only names the field
     * in the error message when a view is missing or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView converts the found View to the declared field type. A layout whose toolbar id
        // points at a widget of another class therefore fails here with the field named in the
        // message, rather than later in the activity.
        target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
        target.mToolBarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolBarTitle'"), R.id.toolbar_title, "field 'mToolBarTitle'");
        target.toolbarRightIv = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'"), R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'");
        target.mUserAvatar = finder.castView(finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
        target.mGender = finder.castView(finder.findRequiredView(source, R.id.gender, "field 'mGender'"), R.id.gender, "field 'mGender'");
        target.mUserName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
        target.mUserLevel = finder.castView(finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'"), R.id.user_level, "field 'mUserLevel'");
        target.mMonthConsumption = finder.castView(finder.findRequiredView(source, R.id.month_consumption, "field 'mMonthConsumption'"), R.id.month_consumption, "field 'mMonthConsumption'");
        target.mTotalConsumption = finder.castView(finder.findRequiredView(source, R.id.total_consumption, "field 'mTotalConsumption'"), R.id.total_consumption, "field 'mTotalConsumption'");
        target.mTotalOrderNum = finder.castView(finder.findRequiredView(source, R.id.total_order_num, "field 'mTotalOrderNum'"), R.id.total_order_num, "field 'mTotalOrderNum'");
        target.mVoucherNum = finder.castView(finder.findRequiredView(source, R.id.voucher_num, "field 'mVoucherNum'"), R.id.voucher_num, "field 'mVoucherNum'");
        target.mIntegralNum = finder.castView(finder.findRequiredView(source, R.id.integral_num, "field 'mIntegralNum'"), R.id.integral_num, "field 'mIntegralNum'");
        target.mLastLoginTime = finder.castView(finder.findRequiredView(source, R.id.last_login_time, "field 'mLastLoginTime'"), R.id.last_login_time, "field 'mLastLoginTime'");
        target.mTagFlowLayout = finder.castView(finder.findRequiredView(source, R.id.customer_tag_flow_layout, "field 'mTagFlowLayout'"), R.id.customer_tag_flow_layout, "field 'mTagFlowLayout'");
        target.mAddCustomerTagTips = finder.castView(finder.findRequiredView(source, R.id.add_customer_tag_tips, "field 'mAddCustomerTagTips'"), R.id.add_customer_tag_tips, "field 'mAddCustomerTagTips'");
        target.mRlTagByOtherGuider = finder.castView(finder.findRequiredView(source, R.id.customer_info_tag_by_other_guider_rl, "field 'mRlTagByOtherGuider'"), R.id.customer_info_tag_by_other_guider_rl, "field 'mRlTagByOtherGuider'");
        target.mTvTagByOtherTitle = finder.castView(finder.findRequiredView(source, R.id.customer_info_tag_by_other_guider_title_tv, "field 'mTvTagByOtherTitle'"), R.id.customer_info_tag_by_other_guider_title_tv, "field 'mTvTagByOtherTitle'");
        target.mMultiLabelViewByOtherGuider = finder.castView(finder.findRequiredView(source, R.id.customer_info_tag_by_other_guider_mlv, "field 'mMultiLabelViewByOtherGuider'"), R.id.customer_info_tag_by_other_guider_mlv, "field 'mMultiLabelViewByOtherGuider'");
        target.mRemarkRcv = finder.castView(finder.findRequiredView(source, R.id.remark_info_rcv, "field 'mRemarkRcv'"), R.id.remark_info_rcv, "field 'mRemarkRcv'");
        target.mAddRemarkInfoTips = finder.castView(finder.findRequiredView(source, R.id.add_remark_info_tips, "field 'mAddRemarkInfoTips'"), R.id.add_remark_info_tips, "field 'mAddRemarkInfoTips'");
        target.mBlackListIv = finder.castView(finder.findRequiredView(source, R.id.black_list_iv, "field 'mBlackListIv'"), R.id.black_list_iv, "field 'mBlackListIv'");
        target.mToRemarkMessageRl = finder.castView(finder.findRequiredView(source, R.id.to_remark_message, "field 'mToRemarkMessageRl'"), R.id.to_remark_message, "field 'mToRemarkMessageRl'");
        target.mAccountBalanceLl = finder.castView(finder.findRequiredView(source, R.id.account_balance_ll, "field 'mAccountBalanceLl'"), R.id.account_balance_ll, "field 'mAccountBalanceLl'");
        target.mAccountBalanceTv = finder.castView(finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'"), R.id.account_balance_tv, "field 'mAccountBalanceTv'");
        target.storeNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'storeNameTv'"), R.id.tv_store_name, "field 'storeNameTv'");
        target.userBlackVip = finder.castView(finder.findRequiredView(source, R.id.user_black_vip, "field 'userBlackVip'"), R.id.user_black_vip, "field 'userBlackVip'");
        target.mIm = finder.castView(finder.findRequiredView(source, R.id.im, "field 'mIm'"), R.id.im, "field 'mIm'");
        // mLine1 and mViewTagByOtherGuiderSplite are declared as plain View, so they are assigned
        // straight from findRequiredView with no castView step.
        target.mLine1 = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mViewTagByOtherGuiderSplite = finder.findRequiredView(source, R.id.customer_info_tag_by_other_guider_splite_line, "field 'mViewTagByOtherGuiderSplite'");
        target.tvMemberArchive = finder.castView(finder.findRequiredView(source, R.id.tv_member_archive, "field 'tvMemberArchive'"), R.id.tv_member_archive, "field 'tvMemberArchive'");
        target.llMemberArchive = finder.castView(finder.findRequiredView(source, R.id.ll_member_archive, "field 'llMemberArchive'"), R.id.ll_member_archive, "field 'llMemberArchive'");
    }

    /**
     * Clears every bound field so the activity no longer holds the inflated views once it is
     * unbound. After this runs, any code in the activity that touches these fields sees null.
     */
    @Override
    public void unbind(T target) {
        // The order here mirrors bind one for one, which makes it easy to check that each field
        // set in bind is also cleared here.
        target.mToolBar = null;
        target.mToolBarTitle = null;
        target.toolbarRightIv = null;
        target.mScrollView = null;
        target.mUserAvatar = null;
        target.mGender = null;
        target.mUserName = null;
        target.mUserLevel = null;
        target.mMonthConsumption = null;
        target.mTotalConsumption = null;
        target.mTotalOrderNum = null;
        target.mVoucherNum = null;
        target.mIntegralNum = null;
        target.mLastLoginTime = null;
        target.mTagFlowLayout = null;
        target.mAddCustomerTagTips = null;
        target.mRlTagByOtherGuider = null;
        target.mTvTagByOtherTitle = null;
        target.mMultiLabelViewByOtherGuider = null;
        target.mRemarkRcv = null;
        target.mAddRemarkInfoTips = null;
        target.mBlackListIv = null;
        target.mToRemarkMessageRl = null;
        target.mAccountBalanceLl = null;
        target.mAccountBalanceTv = null;
        target.storeNameTv = null;
        target.userBlackVip = null;
        target.mIm = null;
        target.mLine1 = null;
        target.mViewTagByOtherGuiderSplite = null;
        target.tvMemberArchive = null;
        target.llMemberArchive = null;
    }
}
