/*
 * Shows a centered, fixed-width dialog that sends a WeChat authorization link by sharing it to
 * WeChat. When the dialog is built, it inflates its layout, wires the share and close buttons to
 * onClick, and starts an asynchronous request. That request can replace the link, title, summary
 * and image, which start with built-in defaults. The share button needs a non-empty link, set
 * either by that request or by setWechatAuthUrl; without one it shows a toast and closes. After a
 * share, the caller's optional listener is called and then the dialog closes.
 */
package app.valrelin.view.commission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.commission.WechatAuthInfoBean;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareManager;

public class WechatBindDialog extends Dialog implements View.OnClickListener {
    private View wechatAuthView;
    private View.OnClickListener clickListener;//点击事件
    /**
     * Holds the parsed auth-info response from the last successful request.
     */
    private WechatAuthInfoBean wechatAuthInfo;

    private Context context;

    /**
     * This is the link that gets shared; it stays null until the response or setWechatAuthUrl
     * supplies a non-empty value.
     */
    private String wechatAuthUrl;

    /**
     * Share defaults; each is replaced only by a non-empty value from the auth-info response.
     */
    private String shareTitle = "【微信授权】绑定提现账户";
    private String shareSummary = "绑定后，返回app即可提现";
    private String shareImage = "http://m.shop.example/resources/images/logo_144.png";

    /**
     * Builds a bare dialog: initView does not run, so no layout is inflated, no buttons are wired
     * and no request is sent.
     */
    public WechatBindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WechatBindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor inflates the layout and starts the info request; context is stored
     * because onClick and the request callback both use it.
     */
    public WechatBindDialog(Context context, View.OnClickListener listener) {
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        this.clickListener =listener;
        initView();
    }

    private void initView() {
        // Clears the window background so only what the inflated layout draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        wechatAuthView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw_wechat_bind, null);
        this.setContentView(wechatAuthView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dialog width is fixed at 300 converted by SizeUtils.dp2px, while the height follows the layout.
        lp.width = SizeUtils.dp2px(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Taps outside the dialog do not close it; the close and share buttons dismiss it from
        // inside.
        setCanceledOnTouchOutside(false);
        //微信分享按钮
        findViewById(R.id.share_btn).setOnClickListener(this);
        //关闭按钮
        findViewById(R.id.close_btn).setOnClickListener(this);

        // The request is asynchronous, so a share tap before it answers uses the default texts and
        // whatever link is already set.
        loadShareInfo();
    }

    /**
     * 仅在当前授权链接为空时设置微信授权链接
     * @param authUrl 微信授权链接
     */
    public void setWechatAuthUrl(String authUrl) {
        // The response in loadShareInfo still overwrites a link set here whenever it carries a
        // non-empty one, because that callback does not check for an existing value.
        if (StringUtils.isEmpty(wechatAuthUrl) && !StringUtils.isEmpty(authUrl)) {
            this.wechatAuthUrl = authUrl;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.share_btn:
                // With no link there is nothing to share, so the dialog reports the error and
                // closes instead of opening WeChat.
                if (StringUtils.isEmpty(wechatAuthUrl)) {
                    ToastUtils.show(context, "绑定链接错误");
                    dismiss();
                    return;
                }
                //设置分享
                PosterShareInfo shareInfo = new PosterShareInfo();
                shareInfo.setTitle(shareTitle);
                shareInfo.setSummary(shareSummary);
                shareInfo.setUrl(wechatAuthUrl);
                shareInfo.setImageUrl(shareImage);
                ShareManager.getInstance().share(context, Platform.WEIXIN, shareInfo, null);

                // The caller's listener receives the share button view after the share request is
                // issued and before the dialog is dismissed.
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
                dismiss();
                break;
        }
    }

    /**
     * 获取分享信息
     */
    private void loadShareInfo(){

        ShopSupportApi.getInstance().getWechatAuthInfo(AppConfig.guider.getGuiderId(), new ApiCallback(context) {
            @Override
            public void onResult(JsonResponse response) {
                // Any other response code, or a parse result of null, keeps every current value
                // unchanged.
                if (response.isCode000()) {
                    wechatAuthInfo = JsonUtils.getInstance().fromJson(response.getResult(), WechatAuthInfoBean.class);
                    if (wechatAuthInfo == null) {
                        return ;
                    }
                    //绑定微信链接
                    if (!StringUtils.isEmpty(wechatAuthInfo.getWechartAuthUrl())) {
                        wechatAuthUrl = wechatAuthInfo.getWechartAuthUrl();
                    }
                    //分享标题
                    if (!StringUtils.isEmpty(wechatAuthInfo.getShareTitle())) {
                        shareTitle = wechatAuthInfo.getShareTitle();
                    }
                    //分享摘要
                    if (!StringUtils.isEmpty(wechatAuthInfo.getShareSummary())) {
                        shareSummary = wechatAuthInfo.getShareSummary();
                    }
                    //分享图片
                    if (!StringUtils.isEmpty(wechatAuthInfo.getShareImage())) {
                        shareImage = wechatAuthInfo.getShareImage();
                    }
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

}
