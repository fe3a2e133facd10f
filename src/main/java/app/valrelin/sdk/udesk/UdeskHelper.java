/*
 * Wraps the Udesk customer-service SDK as a process-wide singleton for the current guider. init
 * stores the application context, strips an http or https scheme from the host and derives the
 * customer token from the guider. Only when that token is non-empty does it initialize the SDK,
 * bind new-message notices to OnNewMsgNotice and register the device. The public chat, unread and
 * logout operations first pass checkReady, which needs the merchant's Udesk flag, a token and a
 * guider. openChat fills storeId, commodityItem and product before buildConfig reads them, and the
 * chat callbacks keep reading those fields after the chat opens.
 */
package app.valrelin.sdk.udesk;

import static app.valrelin.sdk.udesk.UdeskConstants.*;

import android.content.Context;
import android.net.Uri;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.FlagConfig;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.tip.TipUtils;
import com.sylarix.udesk.UdeskLog;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.MsgNotice;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

public class UdeskHelper {

    private static final String TAG = "DgUdeskHelper";

    /**
     * The application context taken in init; every SDK call and OnNewMsgNotice use it, so init
     * must run first.
     */
    private Context context;

    private static final int DEFAULT_ID = 0;
    private static final int DEFAULT_TYPE = 0;

    private String serverHost;
    private String appKey;
    private String appId;
    private String storeId;
    /**
     * Set in init from getGuiderTag. An empty value means init stopped before the SDK was touched,
     * and checkReady then refuses every call.
     */
    private String customerToken;
    /**
     * commodityItem and product are rebuilt on each openChat. They are either both null or both
     * set, because their builders share the same null test.
     */
    private UdeskCommodityItem commodityItem = null;
    private Product product = null;
    /**
     * True only after init finishes SDK setup; logout clears it, and checkReady reads it to decide
     * whether a logout is needed.
     */
    private boolean registered = false;

    private UdeskHelper() {
    }

    public static UdeskHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context, String serverHost, String appKey, String appId) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.appId = appId;
        if (serverHost.contains("http://")) {
            this.serverHost = serverHost.replace("http://", "");
        } else if (serverHost.contains("https://")) {
            this.serverHost = serverHost.replace("https://", "");
        } else {
            this.serverHost = serverHost;
        }
        this.customerToken = UdeskConstants.getGuiderTag();
        // Without a guider tag, init returns with the SDK uninitialized and registered still
        // false, though context, keys and host are already stored.
        if (StringUtils.isEmpty(customerToken)) {
            return;//没有找到guider信息
        }
        // The SDK is initialized with the stripped host and the keys before the event binding and
        // device registration that follow.
        UdeskSDKManager.getInstance().initApiKey(this.context, this.serverHost, this.appId, this.appKey);
        // 新消息通知按方法名 OnNewMsgNotice 回调
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
        // The device is registered as Guider plus the guider id, not under the dg_ customer token.
        registerDevice(UdeskConstants.getGuiderUserId());
        registered = true;
    }

    /**
     * The binding made in init reaches this method by its name, so renaming it or changing its
     * parameter stops notice delivery without a compile error. A null notice is ignored. Otherwise
     * the FlagConfig event is posted even when UdeskNotifier skips the notification for lack of a
     * guider.
     */
    public void OnNewMsgNotice(MsgNotice msgNotice) {
        if (msgNotice == null) {
            return;
        }
        UdeskLog.debug(TAG + "收到msgNotice");
        UdeskNotifier.getInstance().showNotification(context.getApplicationContext(), msgNotice.getContent());
        EventBus.getDefault().post(new FlagConfig());
    }

    public boolean isRegistered() {
        return registered;
    }


    private boolean isReady() {
        return checkReady(false);
    }

    /**
     * Runs its checks in order: the merchant flag first, then the customer token and guider. With
     * toast true, each failure shows its own tip. When the flag is off and init had registered,
     * the SDK session is logged out, but the registered field itself is left as it is.
     */
    private boolean checkReady(boolean toast) {
        if (!AppPreferences.isUdeskToken()) {
            if (toast) {
                TipUtils.show("商家未开启客服系统");
            }
            if (registered) {
                UdeskSDKManager.getInstance().logoutUdesk(context);
            }
            return false;
        }
        if (StringUtils.isEmpty(customerToken) || AppConfig.guider == null) {
            if (toast) {
                TipUtils.show("未找到顾客信息");
            }
            return false;
        }
        return true;
    }

    public void deleteMessages() {

        if (!isReady()) return;

        /**
         * 删除聊天消息
         *
         * @param mContext
         * @param sdk_token  SDK token
         */
        UdeskSDKManager.getInstance().deleteMsg(context, customerToken);
    }

    public void logout() {

        if (!isReady()) return;

        /**
         * 退出 udesk
         */
        UdeskSDKManager.getInstance().logoutUdesk(context);
        // Cleared only after the ready check and the SDK logout, so registered becomes true again
        // only through another init.
        registered = false;
    }

    public void openChat() {

        // With no goods, commodityItem and product stay null, so the chat opens without a product
        // card.
        this.openChat(null, null);

    }

    public void openChat(GoodsBean bean, String storeId) {

        // Uses the agent and group ids saved in AppPreferences.
        this.openChat(bean, storeId, AppPreferences.getServiceAgentId(), AppPreferences.getServiceGroupId());

    }

    public void openChat(GoodsBean bean, String storeId, String serviceAgentId, String serviceGroupId) {

        // A failure shows a tip and returns. A pass also guarantees AppConfig.guider is non-null
        // for the store fallback and the builders below.
        if (!checkReady(true)) return;

        this.storeId = storeId;

        // An empty storeId falls back to the guider's own store, so the product URLs and the user
        // description carry a store id.
        if (StringUtils.isEmpty(this.storeId)) {
            this.storeId = String.valueOf(AppConfig.guider.getStoreId());
        }

        commodityItem = buildCommodityItem(bean);

        product = buildProduct(bean);


        // product is non-null only when commodityItem is too, because both builders return null on
        // the same condition.
        if (product != null) {
            commodityItem.setProduct(product);
        }

        // Must run after storeId, commodityItem and product are set, since the builder and its
        // user-info maps read those fields.
        UdeskConfig.Builder config = buildConfig();


        // A specific agent wins over a group; with neither set, no routing target is added to the
        // config.
        if (!StringUtils.isEmpty(serviceAgentId)) {
            config.setAgentId(serviceAgentId, true);
        } else if (!StringUtils.isEmpty(serviceGroupId)) {
            config.setGroupId(serviceGroupId, true);
        }


        // A guider id of 0 ends here with a tip after the config was already built, because
        // checkReady only guarantees that a guider exists.
        if (AppConfig.guider == null || AppConfig.guider.getGuiderId() == 0) {
            TipUtils.show("用户信息不全,无法联系在线客服");
            return;
        }

        /**
         * 打开聊天界面
         */

        UdeskSDKManager.getInstance().entryChat(context, config.build(), customerToken);
    }

    public List<MessageInfo> getUnreadMessages() {
        List<MessageInfo> messageInfos = new ArrayList<>();
        // A failed check returns an empty list, not null, so callers can iterate without a null
        // test.
        if (!isReady()) return messageInfos;

        /**
         * 获取当前会话更新信息
         *
         * @param mContext
         * @param sdk_token  SDK token
         * @return MessageInfo 集合
         */

        return UdeskSDKManager.getInstance().getUnReadMessages(context, customerToken);
    }

    public int getUnreadCount() {

        // Not ready returns 0, the same value as having no unread messages.
        if (!isReady()) return 0;

        /**
         * 获取当前会话未读消息条数
         *
         * @param mContext
         * @param sdk_token  SDK token
         */
        return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(context, customerToken);

    }


    private void registerDevice(String token) {

        /**
         * 注册设备信息
         */
        UdeskSDKManager.getInstance().setRegisterId(context, token);
    }


    /**
     * Colors and drawables come from UdeskConstants. The goods function and goods navigation items
     * are built by buildFunctions and buildNavigations, and the click callbacks below test their
     * codes.
     */
    private UdeskConfig.Builder buildConfig() {
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setUdeskTitlebarBgResId(colorToolbarBg)//标题栏背景色
                .setUdeskTitlebarTextLeftRightResId(colorToolbarText)//标题栏两边文字按钮颜色
                .setUdeskIMLeftTextColorResId(colorImLeftText)//IM 界面左气泡文字颜色
                .setUdeskIMRightTextColorResId(colorImRightText)//IM 界面右气泡文字颜色
                .setUdeskIMAgentNickNameColorResId(colorImAgentNickName)//IM 界面左气泡上客服的昵称颜色
                .setUdeskIMTimeTextColorResId(colorImTime)//IM 界面时间颜色
                .setUdeskIMTimeTextBgResId(drawableImTimeBg)//IM 界面时间背景
                .setUdeskIMTipTextColorResId(colorImTip)// IM 界面提示的字体颜色
                .setUdeskbackArrowIconResId(drawableBackArrow)//IM 界面返回箭头的样式
                .setUdeskCommityBgResId(colorCommodityBg)//商品的UI
                .setUdeskCommityTitleColorResId(colorCommodityTitle)
                .setUdeskCommitysubtitleColorResId(colorCommoditySubtitle)
                .setUdeskCommityLinkColorResId(colorCommodityLink)
                .setUdeskProductLinkColorResId(colorProductLink)
                .setUserSDkPush(false)//是否使用SDK的push功能（是否使用推送）
                .setOnlyUseRobot(false)//是否只使用机器人客服
                .setUdeskQuenuMode("mark")
                .setUseVoice(true)//设置是否发送语音
                .setUsephoto(true)//是否发送图片
                .setUsecamera(true)//是否使用camera
                .setUsefile(true)//设置使用文件传送
                .setUseMap(false)//设置使用地图
                .setDarkFont(true)
                .setUseEmotion(true)//表情
                .setUseMore(true)//加号
                .setUseNavigationSurvy(true)
                .setUseSmallVideo(false)//是否使用小视频
                .setScaleImg(true)//设置聊天图片缩放
                .setScaleMax(1024)//设置聊天图片缩放的最大值
                .setOrientation("portrait")//设置默认横竖屏幕 portrait: 竖屏, landscape: 横屏, sensor 横竖屏幕感应
                .setUserForm(true)//用户表单
                .setDefualtUserInfo(getDefaultUserInfo())// 默认用户信息
                .setUpdateDefualtUserInfo(getUpdateUserInfo())// 更新用户信息。
                .setCustomerUrl(getGuiderLogoUrl())
                .setCommodity(commodityItem)//设置商品信息
                .setProduct(product)
                .setExtreFunctions(buildFunctions(), new IFunctionItemClickCallBack() {
                    @Override
                    public void callBack(Context context, ChatActivityPresenter controller, int status, String agentStatus) {

                        // Status 0 opens the goods picker, passing 0 and empty strings.
                        if (status == 0) {
                            AppNavigator.openIMGoodsSelect(context, 0, "", "", "");
                        }

                    }
                })//扩展功能
                .setUdeskProductSelectCallBack(new IUdeskProductSelectCallBack() {
                    @Override
                    public void selectGoods(ArrayList<Product> productArrayList) {
                        // Goods picked in the SDK's selector are forwarded to the message
                        // manager's product-select event.
                        UdeskMessageManager.getInstance().event_OnProductSelectMsg.invoke(productArrayList);
                    }
                })//商品选择的回调
                .setNavigations(false, buildNavigations(), new INavigationItemClickCallBack() {
                    @Override
                    public void callBack(Context context, ChatActivityPresenter controller, NavigationMode navigationMode) {
                        // Id 0 is the single navigation item from buildNavigations. It sends the
                        // product field as it is at click time, which is whatever the latest
                        // openChat built, possibly null.
                        int type = navigationMode.getId();

                        if (type == 0) {
                            controller.sendProductMessage(product);
                        }

                    }
                }).setTxtMessageClick(new ITxtMessageWebonCliclk() {
                    @Override
                    public void txtMsgOnclick(String url) {
                        // Text links and product links share the routing in onLinkClick.
                        onLinkClick(url);
                    }
                }).setProductMessageClick(new IProductMessageWebonCliclk() {
                    @Override
                    public void productMsgOnclick(String url) {
                        onLinkClick(url);
                    }
                }).setStructMessageCallBack(new IUdeskStructMessageCallBack() {
                    @Override
                    public void structMsgCallBack(Context context, String mark) {
                        TipUtils.show("结构化消息控件点击事件回调");
                    }
                });
        return builder;
    }


    private Map<String, String> getDefaultUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Passes the dg_ customer token as the SDK's default customer_token.
        map.put("customer_token", this.customerToken);
        return map;
    }



    private String getGuiderLogoUrl() {
        // An empty logo becomes an empty string; any other value passes through unchanged.
        return StringUtils.isEmpty(AppConfig.guider.getGuiderLogo()) ? "" : AppConfig.guider.getGuiderLogo();
    }

    private UdeskCommodityItem buildCommodityItem(GoodsBean bean) {
        UdeskCommodityItem commodityItem;


        // No goods means no commodity card, and the caller then leaves the chat without one.
        if (bean == null || StringUtils.isEmpty(storeId)) {
            return null;
        }

        commodityItem = new UdeskCommodityItem();
        commodityItem.setTitle(bean.getTitle());
        commodityItem.setSubTitle("¥ " + bean.getMemberPrice());
        commodityItem.setThumbHttpUrl(bean.getPicUrl());
        // The card links to the H5 item detail page with item, guider and store ids, via
        // UrlParamBuilder.completeUrl with false. onLinkClick later reads businessItemId back out
        // of this URL.
        commodityItem.setCommodityUrl(UrlParamBuilder.completeUrl(AppConfig.getH5Url() + "/businessItemDetail?businessItemId=" + bean.getLocalItemId() + "&guideId=" + AppConfig.guider.getGuiderId() + "&storeId=" + storeId, false));
        return commodityItem;
    }

    private Product buildProduct(GoodsBean bean) {
        Product product;
        if (bean == null || StringUtils.isEmpty(storeId)) {
            return null;
        }

        product = new Product();
        // The same detail URL as the commodity card, so both lead through onLinkClick to the same
        // item.
        String org_url = AppConfig.getH5Url() + "/businessItemDetail?businessItemId=" + bean.getLocalItemId() + "&guideId=" + AppConfig.guider.getGuiderId() + "&storeId=" + storeId;
        product.setName(bean.getTitle());
        product.setImgUrl(bean.getPicUrl());
        product.setUrl(UrlParamBuilder.completeUrl(org_url, false));

        List<Product.ParamsBean> paramList = new ArrayList<>();
        Product.ParamsBean paramsBean = new Product.ParamsBean();
        // A single red price line, prefixed with the yen sign, is the only parameter shown under
        // the product name.
        paramsBean.setText("¥ " + bean.getMemberPrice());
        paramsBean.setColor("#FF5252");
        paramsBean.setFold(false);
        paramsBean.setBreakX(false);
        // Font size is half of SizeUtils.sp2px(12f), for example 24 / 2 = 12 when SizeUtils.sp2px returns 24.
        paramsBean.setSize(SizeUtils.sp2px(12f) / 2);
        paramList.add(paramsBean);

        product.setParams(paramList);

        return product;
    }

    public ArrayList<Product> buildProducts(ArrayList<GoodsBean> goods) {
        ArrayList<Product> products = new ArrayList<>();
        Product product;
        // Builds one product per goods entry from the storeId of the last openChat, using
        // getPriceText instead of the member price; an empty input gives an empty list.
        for (GoodsBean bean : goods) {
            product = new Product();
            String org_url = AppConfig.getH5Url() + "/businessItemDetail?businessItemId=" + bean.getLocalItemId() + "&guideId=" + AppConfig.guider.getGuiderId() + "&storeId=" + storeId;
            product.setName(bean.getTitle());
            product.setImgUrl(bean.getPicUrl());
            product.setUrl(UrlParamBuilder.completeUrl(org_url, false));

            List<Product.ParamsBean> paramList = new ArrayList<>();
            Product.ParamsBean paramsBean = new Product.ParamsBean();
            paramsBean.setText(bean.getPriceText());
            paramsBean.setColor("#FF5252");
            paramsBean.setFold(false);
            paramsBean.setBreakX(false);
            paramsBean.setSize(SizeUtils.sp2px(12f) / 2);
            paramList.add(paramsBean);

            product.setParams(paramList);

            products.add(product);

        }
        return products;
    }

    private void onLinkClick(final String url) {
        String businessItemId = "";
        try {
            Uri uri = Uri.parse(url);
            // A parse failure is printed and leaves businessItemId empty, which sends the link to
            // the web-page branch below.
            businessItemId = uri.getQueryParameter("businessItemId");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a businessItemDetail link with an item id opens the item page; for example, a query
        // with businessItemId=7 calls openH5Page with 7. Every other link opens in
        // WebPageLauncher.
        if (!url.contains("businessItemDetail") || StringUtils.isEmpty(businessItemId)) {
            //其他链接交给H5页面处理
            new app.valrelin.presenter.H5.WebPageLauncher(context).openWebsite(url);
        } else {
            AppNavigator.openH5Page(context, businessItemId, false);
        }
    }
    

    private List<FunctionMode> buildFunctions() {
        List<FunctionMode> optionMenu = new ArrayList<>();
        String goodsTitle = "商品";
        // The single extra function; its click reaches the function callback in buildConfig, which
        // opens the goods picker on status 0.
        optionMenu.add(new FunctionMode(goodsTitle, 0, R.drawable.ic_shangp));
        return optionMenu;
    }

    private List<NavigationMode> buildNavigations() {
        List<NavigationMode> optionMenu = new ArrayList<>();
        String goodsTitle = "商品";
        // The single navigation item; its id 0 is what the navigation callback in buildConfig
        // checks before it sends the product.
        optionMenu.add(new NavigationMode(goodsTitle, 0));
        return optionMenu;
    }

    private Map<String, String> createEmptyParams() {
        return new HashMap<>();
    }

    private Map<String, String> createEmptyExtras() {
        return new HashMap<>();
    }

    private Map<String, String> getUpdateUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The nickname falls back from nick to real name to mobile, keeping the first non-empty
        // one.
        String nick = AppConfig.guider.getGuiderNick();
        if (StringUtils.isEmpty(nick)) {
            nick = AppConfig.guider.getGuiderRealName();
        }
        if (StringUtils.isEmpty(nick)) {
            nick = AppConfig.guider.getMobile();
        }

        map.put("nick_name", nick);

        SpanUtils spanUtils = new SpanUtils();
        // Always names the store and appends the city only when one is set, so store 15 with no
        // city reads 服务门店: 15. storeId comes from the field, so openChat must have set it first.
        spanUtils.append((CharSequence) ("服务门店: " + this.storeId));

        if (!StringUtils.isEmpty(AppConfig.guider.getCity())) {

            spanUtils.append((CharSequence) (" / 所在地区: " + AppConfig.guider.getCity()));

        }

        // The span is flattened to plain text because the map holds strings.
        map.put("description", spanUtils.create().toString());

        return map;
    }

    private Map<String, String> buildUserFormInfo() {
        Map<String, String> userinfo = new HashMap<>();
        // Maps the guider id under a fixed form-field key.
        userinfo.put("TextField_38153", String.valueOf(AppConfig.guider.getGuiderId()));
        return userinfo;
    }

    private Map<String, String> createEmptyCustomParams() {
        return new HashMap<>();
    }


    /**
     * The holder class initializes on the first getInstance call, and JVM class initialization
     * runs that creation only once, even across threads.
     */
    static class InstanceHolder {
        private static UdeskHelper INSTANCE = new UdeskHelper();
    }
}
