/*
 * Offers a WeChat mini-program promotion screen: share as a poster, as a face-to-face QR code or
 * as a link, plus a link to invite details. Share data is not fetched from the network here.
 * Instead, the first click on any of the four views reads the first cached two-dimension-code
 * record from the database and turns its JSON into a ShareContent. Poster and link sharing need a
 * complete guider profile and otherwise open the profile editor. The face-to-face dialog appears
 * only when mini-program parameters were built.
 */
package app.valrelin.view.customerDevelop;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.model.javabean.cache.TwoDimensionCodeCache;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.poster.FaceToFaceDialog;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.LinkShareDialog;
import moncity.umengcenter.share.model.MiniProgramShareParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWxSmallFragment extends DgBaseMvpFragment implements PosterCodeContract.PosterCodeView {


    @Bind(R.id.share_lianjie_tv)
    LinearLayout mShareLianjieTv;
    /**
     * Null until the first click. From then on it is reused for the fragment's lifetime, even if
     * the cache was empty and it holds no data.
     */
    private ShareContent shareInfo;
    private FaceToFaceDialog faceDialog;
    private PosterDialog posterDialog;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_wx_small;
    }

    @Override
    protected void loadData() {

    }

    public static NewWxSmallFragment newInstance(){
        return new NewWxSmallFragment();
    }

    @Override
    protected void initView() {
        // Without a business id the link-share row is hidden, so shareLink cannot be reached from
        // it.
        if (StringUtils.isEmpty(AppConfig.getBusinessId())) {
            mShareLianjieTv.setVisibility(View.GONE);
        }
    }

    @NonNull
    public PosterPresenter newPresenter() {
        return new PosterPresenter(context);
    }

    @OnClick({R.id.invite_detail_tv, R.id.share_haibao_tv, R.id.share_face_tv, R.id.share_lianjie_tv})
    public void onViewClicked(View view) {
        // Because loading happens before the switch, even the invite-detail tap, which does not
        // use shareInfo, triggers the cache read on first use.
        if (shareInfo == null) {
            loadShareInfo();
        }

        switch (view.getId()) {
            case R.id.invite_detail_tv:
                startActivity(new Intent(context, WxSmallCustomerDetailActivity.class));
                break;
            case R.id.share_haibao_tv:
                sharePoster();
                break;
            case R.id.share_face_tv:
                shareFace();
                break;
            case R.id.share_lianjie_tv://分享链接
                shareLink();
                break;
        }
    }

    private void sharePoster() {
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(context);
            return;
        }

        // The poster dialog is created once and reused; onDestroy dismisses and releases it.
        if (posterDialog == null) {
            posterDialog = new PosterDialog(context);
        }
        posterDialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_WX_SMALL_PROMOTE);
    }

    private void shareLink() {
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(context);
            return;
        }

        LinkShareDialog shareDialog = new LinkShareDialog();
        shareDialog.show(context, shareInfo, new ShareListener() {
            @Override
            public void onResult(int result, Platform which) {
                // Only results 0, 2 and 1 produce a toast (success, cancelled, failed); other
                // codes are silent.
                if (result == 0) {
                    ToastUtils.show(context, "分享成功");
                } else if (result == 2) {
                    ToastUtils.show(context, "取消分享");
                } else if (result == 1) {
                    ToastUtils.show(context, "分享失败");
                }
            }
        });

    }

    private void shareFace() {
        // The dialog is built once, from the QR picture URL present at that moment, and only if
        // loadShareInfo set mini-program parameters; otherwise the tap does nothing.
        if (faceDialog == null && shareInfo != null && shareInfo.getMiniProgramParams() != null) {
            faceDialog = new FaceToFaceDialog(context, shareInfo.getMiniProgramParams().getQrCodePicUrl());
        }
        if (faceDialog != null) {
            faceDialog.show();
        }
    }

    private void loadShareInfo() {
        shareInfo = new ShareContent();
        List<TwoDimensionCodeCache> twoDimensionCache = DatabaseManager.getInstance(context).getTwoDimensionCache();

        // Only the first cached record is read. An empty or null list, or a null first entry,
        // leaves shareInfo as a ShareContent with nothing set.
        if (twoDimensionCache != null && twoDimensionCache.size() > 0 && twoDimensionCache.get(0) != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(twoDimensionCache.get(0).getTwoDimensionJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseResponse response = new BaseResponse(jsonObject);
            shareInfo.setTitle(response.getResultString("shareTitle"));
            shareInfo.setSummary(response.getResultString("shareSummary"));
            shareInfo.setImageUrl(response.getResultString("wxMiniAppSharePicUrl"));
            shareInfo.setUrl(response.getResultString("shareUrl"));

            String codeUrl = response.getResultString("wxMiniAppCodeUrl");
            String userName = response.getResultString("wxMiniProgramUserName");
            String shareImg = response.getResultString("wxMiniAppQrCodePicUrl");

            // Only a parsed value of 0 sets posterPicUrl as the poster URL; any other value leaves
            // it unset.
            int isPosterPicUseDefault = NumberUtils.parseInt(response.getResultString("isPosterPicUseDefault"));
            if (isPosterPicUseDefault == 0) {
                shareInfo.setPosterUrl(response.getResultString("posterPicUrl"));
            }

            // Mini-program sharing needs the bind flag to equal 1 and both a code URL and a user
            // name. When it applies, the mini-app title and the code URL replace the title and URL
            // set above.
            if (AppConfig.getBindWechatSmall() == 1 && !StringUtils.isEmpty(codeUrl) && !StringUtils.isEmpty(userName)) {
                MiniProgramShareParams params = new MiniProgramShareParams();
                params.setCodeUrl(codeUrl);
                params.setUserName(userName);
                params.setQrCodePicUrl(shareImg);
                String title = response.getResultString("wxMiniAppShareTitle");
                if (StringUtils.isEmpty(title)) {
                    // The fallback title is built around the guider's business name.
                    title = "领取" + AppConfig.guider.getBusinessName() + "会员卡,超多新会员福利等你来拿!";
                }
                shareInfo.setTitle(title);
                shareInfo.setUrl(codeUrl);
                shareInfo.setMiniProgramParams(params);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing, before dropping the reference, keeps its
        // window from outliving the fragment.
        if (posterDialog != null) {
            if (posterDialog.isShowing()) {
                posterDialog.dismiss();
            }
            posterDialog = null;
        }
    }
}
