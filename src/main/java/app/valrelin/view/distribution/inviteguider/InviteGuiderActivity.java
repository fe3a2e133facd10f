/*
 * Screen that invites friends to become a guider, using a guider alias supplied by the server.
 * initView sets up the toolbar, wires the toolbar icons and the invite button, then asks
 * InviteGuiderPresenter to load the guider info and the share info. Those requests report back
 * through showGuiderInfo and showShareInfo, which fill the texts and store each bean in a field.
 * Tapping invite works only once both beans are stored: it builds a PosterShareInfo, picks the
 * share platforms and opens a share dialog. onShareResult then shows a toast or opens the poster
 * dialog.
 */
package app.valrelin.view.distribution.inviteguider;

import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.GuiderInvitationShareInfoBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.customView.RollingCarouselView;
import app.valrelin.view.customView.RollingView;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.log.DebugSwitch;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.dialog.ShareDialog;
import moncity.umengcenter.share.model.MiniProgramShareParams;

public class InviteGuiderActivity extends DgBaseMvpActivity implements InviteGuiderContract.InviteGuiderView {

    /**
     * Reward lists with this many entries or fewer are not put into the carousel: with 3 rewards
     * showRewards returns early, and with 4 it builds four rolling views.
     */
    private static final int MAX_VISIBLE_AWARDS = 3;

    @Bind(R.id.invite_guider_rolling_view)
    RollingCarouselView mRollingCarouselView;
    @Bind(R.id.invite_guider_to_be_tv)
    TextView mTvTobe;
    @Bind(R.id.invite_guider_invite_intro_tv)
    TextView mTvTitle;
    @Bind(R.id.invite_guider_invite_tip_tv)
    TextView mTvSubTitle;
    @Bind(R.id.invite_guider_process_tip_2_tv)
    TextView mTvProcessMidTips;
    @Bind(R.id.invite_guider_process_tip_3_tv)
    TextView mTvProcessEndTips;
    @Bind(R.id.invite_guider_card_cl)
    ConstraintLayout mClLifeProfit;
    @Bind(R.id.invite_guider_invite_title_tv)
    TextView mTvInviteTitle;
    @Bind(R.id.invite_guider_invite_subtitle_tv)
    TextView mTvInviteSubTitle;
    @Bind(R.id.invite_guider_invite_tv)
    TextView mTvInviteGuider;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mIvTip;
    @Bind(R.id.toolbar_right_2_iv)
    ImageView mIvDetail;

    /**
     * Stored by showGuiderInfo and read by shareInvite, which does nothing while this or shareInfo
     * is still null.
     */
    private InviteGuiderBean guiderInfo;
    private GuiderInvitationShareInfoBean shareInfo;
    @LayoutRes
    private static final int LAYOUT_RES = R.layout.activity_invite_guider;

    /**
     * loadData casts the bound presenter to InviteGuiderPresenter, so this method must keep
     * returning that type.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // newPresenter only builds the presenter.
        return newPresenter();
    }

    @NonNull
    public InviteGuiderPresenter newPresenter() {
        return new InviteGuiderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_RES;
    }

    /**
     * The listeners are attached before loadData starts the requests that later fill these views.
     */
    @Override
    protected void initView() {
        setupSupportToolbar();
        initViews();
        loadData();
    }

    @Override
    public void setupSupportToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    private void initViews() {
        initToolbar();
        setupInviteButton();
    }

    private void setupInviteButton() {
        mTvInviteGuider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInvite();
            }
        });
    }

    /**
     * The tip icon opens the H5 ranking page and the detail icon opens the invited storekeeper
     * record. Each icon's drawable is set in code here rather than taken from the layout.
     */
    public void initToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mIvTip.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prompt_black));
        mIvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openH5Ranking(InviteGuiderActivity.this);
            }
        });
        mIvDetail.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_record_menu));
        mIvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openInvitedStorekeeperRecord(InviteGuiderActivity.this);
            }
        });
    }

    /**
     * The two requests are independent, and each reports to its own view callback.
     */
    private void loadData() {
        ((InviteGuiderPresenter) getBoundPresenter()).loadInviteGuider();
        ((InviteGuiderPresenter) getBoundPresenter()).loadShareInfo();
    }

    @Override
    public void showGuiderInfo(InviteGuiderBean info) {
        // A null result is ignored, so any earlier guiderInfo and the texts already shown stay as
        // they were.
        if (info == null) {
            return;
        }
        guiderInfo = info;
        //页面标题
        mTvPageTitle.setText(String.format("邀请%s", info.getGuiderAlias()));
        //奖励列表
        showRewards(info);

        //成为
        mTvTobe.setText(String.format(" 成为%s ", info.getGuiderAlias()));
        //标题
        if ("0".equals(info.getIsInviteReward())) {
            // Reward flag "0" builds the texts from the alias; any other value uses the server's
            // title and subtitle instead.
            mTvTitle.setText(String.format("开启%s权益", info.getGuiderAlias()));
            mTvSubTitle.setText(String.format("邀请您的好友成为%s,分享赚钱，自购省钱!", info.getGuiderAlias()));
            mTvProcessEndTips.setText(String.format("成功即成为%s", info.getGuiderAlias()));
        } else {
            mTvTitle.setText(info.getTitle());
            // The reward amount with "元" added is colored red inside the subtitle. For example,
            // with amount 10 the part "10元" of "邀请得10元奖励" turns red.
            mTvSubTitle.setText(highlightText(info.getSubTitle(), info.getRewardAmount() + "元", 0xFFFF0000));
            mTvProcessEndTips.setText("成功即可获得奖励");
        }

        //生活特权
        String inviteSubTitle = info.getInviteSubTitle();
        // The profit card is hidden when the invite subtitle is empty or the percent is "0%" or
        // "%". Otherwise the percent is shown in red inside the subtitle.
        if (TextUtils.isEmpty(inviteSubTitle) || "0%".equals(info.getPercent()) || "%".equals(info.getPercent())) {
            mClLifeProfit.setVisibility(View.GONE);
        } else {
            mClLifeProfit.setVisibility(View.VISIBLE);
            mTvInviteSubTitle.setText(highlightText(inviteSubTitle, info.getPercent(), 0xFFFF0000));
            mTvInviteTitle.setText(info.getInviteTitle());
        }

    }

    private void showRewards(InviteGuiderBean info) {
        List<InviteGuiderBean.RewardBean> rewardList = info.getAwardList();
        // When this returns early, setViews is not called, so the carousel keeps whatever views it
        // already had.
        if (rewardList.size() <= MAX_VISIBLE_AWARDS) {
            return;
        }

        List<View> views = new ArrayList<>();
        // Each reward becomes one full-size RollingView showing its title and its picture URL, in
        // list order.
        for (int i = 0, size = rewardList.size(); i < size; i++) {
            RollingView rollingView = new RollingView(this);
            rollingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rollingView.setContent(rewardList.get(i).getTitle());
            rollingView.setHead(rewardList.get(i).getPicUrl());
            views.add(rollingView);
        }
        mRollingCarouselView.setViews(views);
    }

    @Override
    public void showErrorTip(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showShareInfo(GuiderInvitationShareInfoBean info) {
        if (info == null) {
            return;
        }
        shareInfo = info;
        //邀请规则 recruitMethod
        String recruitMethod = shareInfo.getRecruitMethod();
        // Methods "1" and "2" set the middle process tip. Any other value is only logged, and the
        // tip keeps its layout text.
        if ("1".equals(recruitMethod)) {
            mTvProcessMidTips.setText("好友打开链接注册");
        } else if ("2".equals(recruitMethod)) {
            mTvProcessMidTips.setText("好友购买开店礼包");
        } else {
            DebugSwitch.error(new Object[]{"商家导购招募方式类型异常：" + shareInfo.getRecruitMethod()});
        }
    }

    @Override
    public void logMessage(String message) {
        DebugSwitch.log(new Object[]{message});
    }

    private void shareInvite() {
        // Guards against a tap before both load callbacks have stored their beans.
        if (shareInfo == null || guiderInfo == null) {
            return;
        }
        //APP是否需要完善个人资料
        if (AppConfig.isGuiderProfileIncomplete()) {
            // An incomplete guider profile sends the user to the edit screen instead of sharing.
            AppNavigator.openModifyGuiderInfo(mActivity);
            return;
        }
        final PosterShareInfo shareContent = new PosterShareInfo();
        // Each share field prefers the share-info value and falls back to the guider-info value
        // when that value is empty.
        shareContent.setTitle(firstNonEmpty(shareInfo.getShareTitle(), guiderInfo.getShareTitle()));
        shareContent.setContent(firstNonEmpty(shareInfo.getShareSubTitle(), guiderInfo.getShareSummary()));
        shareContent.setImageUrl(firstNonEmpty(shareInfo.getShareIconUrl(), guiderInfo.getBusinessLogo()));
        shareContent.setExtraData(shareInfo);
        // The share link is the H5 base URL plus the recruit path, filled with the business, store
        // and guider ids from AppConfig.guider.
        shareContent.setUrl(UrlParamBuilder.completeUrl(AppConfig.getH5Url() + "/shoppingGuideRecruit?tmallShopId=" + AppConfig.guider.getBusinessId() + "&storeId=" + AppConfig.guider.getStoreId() + "&guideId=" + AppConfig.guider.getGuiderId(), false));
        Platform[] platformList;
        // The mini program branch applies only when a business id exists and the mini program user
        // name is set. It replaces the image with the share picture (falling back to the logo),
        // attaches the mini program parameters and asks for code 9 platforms; otherwise the
        // default code 7 list is used.
        if (AppConfig.hasBusinessId() && !StringUtils.isEmpty(shareInfo.getWxChoiceProgramUserName())) {
            shareContent.setImageUrl(firstNonEmpty(shareInfo.getSharePicUrl(), guiderInfo.getBusinessLogo()));
            MiniProgramShareParams shareParams = new MiniProgramShareParams();
            shareParams.setShopCodeUrl(shareInfo.getWxChoiceShopCodeUrl());
            shareParams.setUserName(shareInfo.getWxChoiceProgramUserName());
            shareParams.setPosterUrl(shareInfo.getWxChoiceShopPosterUrl());
            shareContent.setMiniProgramParams(shareParams);
            platformList = SharePlatforms.getPlatformsByCode(9, shareInfo.getWxChoiceProgramUserName());
        } else {
            platformList = SharePlatforms.getPlatformsByCodeDefault(7);
        }
        ShareDialog shareDialog = new ShareDialog(mActivity);
        shareDialog.setTitle("", "分享至");
        // The same shareContent instance is passed to onShareResult so the poster dialog can reuse
        // it.
        ShareHelper.sharePlatforms(mActivity, shareContent, platformList, shareDialog, new ShareListener() {
            @Override
            public void onShareComplete(int result, Platform PlatformCode) {
                InviteGuiderActivity.this.onShareResult(result, shareContent);
            }
        });
    }

    /**
     * Returns s1 unless it is null or empty. For example ("", "logo.png") gives "logo.png" and
     * ("a", "b") gives "a".
     */
    private String firstNonEmpty(@Nullable String s1, @NonNull String s2) {
        return StringUtils.isEmpty(s1) ? s2 : s1;
    }

    /**
     * Results 0 to 3 each show a toast and result 8 opens the guider invitation poster dialog with
     * the same content. Any other code does nothing.
     */
    private void onShareResult(int type, PosterShareInfo shareContent) {
        switch (type) {
            case 0:
                showToast("分享成功");
                break;
            case 1:
                showToast("分享失败");
                break;
            case 2:
                showToast("取消分享");
                break;
            case 3:
                showToast("链接已复制");
                break;
            case 8:
                new PosterDialog(this.mActivity).checkPermissionAndShow(shareContent, PosterDialog.TYPE_GUIDER_INVITATION);
                break;
        }
    }

    /**
     * Colors only the first occurrence of target. Empty text, an empty target or a target not
     * found returns text unchanged. For example, "返利20%" with target "20%" gives start 2 and end
     * 5, and with the exclusive-inclusive flag, text typed right after the match also takes the
     * color.
     */
    private CharSequence highlightText(String text, String target, @ColorInt int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return text;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        int start = text.indexOf(target);
        if (start < 0) {
            return text;
        }
        int end = start + target.length();
        stringBuilder.setSpan(new ForegroundColorSpan(color),start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }

}
