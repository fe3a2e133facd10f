/*
 * Builds WebPageBean objects for the app's H5 pages. Each static method creates a fresh bean, sets
 * its page type and any id or share flags, and composes its URL. Most URLs start from
 * AppConfig.getH5Url(), add a path and query, and then add UrlParamBuilder's shared parameters;
 * some skip those parameters, and some take a ready URL instead. Shop, store and guider values are
 * read from the global AppConfig.guider, which must be non-null before any method that reads it is
 * called. buildWholesaleToken supplies the token used by wholesaleHome.
 */
package app.valrelin.model.urlparam;

import android.app.Activity;

import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.crypt.CryptUtils;

public class WebPageFactory {
    /** 货架详情H5页
     * @param businessItemId    货架ID
     * @param location          当前位置
     * @param showShare         是否显示分享
     */
    public static WebPageBean businessItemDetail(String businessItemId, String location, boolean showShare) {
        WebPageBean pageBean = new WebPageBean();
        // Only this builder and templateHome set the showShare flag.
        pageBean.setWebPageType(WebPageBean.WEB_PRODUCT_DETAIL);
        pageBean.setId(businessItemId);
        pageBean.setShowShare(showShare);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/businessItemDetail?businessItemId=");
        urlBuffer.append(StringUtils.nullToEmpty(businessItemId));
        urlBuffer.append("&microShop=1");
        // A location of exactly "0,0" drops the parameter, so ("42", "0,0", true) gives
        // /businessItemDetail?businessItemId=42&microShop=1 followed by the shared parameters. Any
        // other value is appended unencoded, and a null location appears as the text null.
        if (!"0,0".equals(location)) {
            urlBuffer.append("&location=" + location);
        }
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    /** 文章详情H5页
     * @param articleId 文章ID
     * @param infoType  信息类型
     */
    public static WebPageBean articleDetail(String articleId, String infoType) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
        // appOrigin=2 is fixed for every article link. Both ids pass through nullToEmpty but are
        // not URL-encoded.
        pageBean.setId(articleId);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/articleDetail?id=").append(StringUtils.nullToEmpty(articleId));
        urlBuffer.append("&infoType=").append(StringUtils.nullToEmpty(infoType));
        urlBuffer.append("&appOrigin=2");
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean dynamicDetail(String dynamicId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_DYNAMIC_DETAIL);
        pageBean.setId(dynamicId);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Same query pattern as articleDetail, without the info type and origin parameters.
        urlBuffer.append("/dynamicDetail?id=").append(StringUtils.nullToEmpty(dynamicId));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean dynamicList() {
        WebPageBean pageBean = new WebPageBean();
        // Tagged with the store preview type; ShareContentHelper branches on that type, not on the
        // URL path.
        pageBean.setWebPageType(WebPageBean.WEB_STORE_PREVIEW);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/dynamicList?microShop=1");
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean shopHome() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_BUSINESS_HOME);

        // Concatenating with "" turns the store and guider ids into text before they are encoded.
        // Unlike most builders here, no shared UrlParamBuilder parameters are appended.
        pageBean.setWebPageUrl(String.format("%s//home?tmallShopId=%s&storeId=%s&guideId=%s",
                AppConfig.getH5Url(),
                StringUtils.urlEncode(AppConfig.guider.getBusinessId()),
                StringUtils.urlEncode("" + AppConfig.guider.getStoreId()),
                StringUtils.urlEncode("" + AppConfig.guider.getGuiderId())));

        return pageBean;
    }

    public static WebPageBean paySuccess(String tradeNo) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY_SUCCESS);

        // The success and failure pages differ only in type and path. In both, the trade number is
        // not URL-encoded.
        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/pay/wixin/paySuccess?tradeNo=").append(StringUtils.nullToEmpty(tradeNo));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean payFailed(String tradeNo) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY_FAILED);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/pay/wixin/payFailed?tradeNo=").append(StringUtils.nullToEmpty(tradeNo));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean mapLocation(String location, String name) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_GO_TO_MAP);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/goToMap?location=");
        // Unlike businessItemDetail, the location key is always present here; "0,0" only leaves
        // its value empty, giving goToMap?location=&name= and so on.
        if (!"0,0".equals(location)) {
            urlBuffer.append(location);
        }
        urlBuffer.append("&name=").append(StringUtils.nullToEmpty(name));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean question(String question) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_COMMON_QUESTION);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // No shared parameters are added, so the URL carries only the question id.
        urlBuffer.append("/question?id=").append(StringUtils.nullToEmpty(question));
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    public static WebPageBean aboutGuideUs(Activity activity) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_ABOUT_DG);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The activity is used only to read the installed version name for the query.
        urlBuffer.append("/aboutGuideUs?version=" + StringUtils.nullToEmpty(SystemUtils.getVersionName(activity)));
        urlBuffer.append("&tmallShopId=" + StringUtils.nullToEmpty(AppConfig.guider.getBusinessId()));
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    public static WebPageBean ourMembers() {
        WebPageBean pageBean = new WebPageBean();

        pageBean.setWebPageType(WebPageBean.WEB_INVITE_MEMBER_INTRUDUCTION);
        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The business id is appended directly, without nullToEmpty or encoding, and no shared
        // parameters follow.
        urlBuffer.append("/toOurMembers").append("?tmallShopId=").append(AppConfig.guider.getBusinessId());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    public static WebPageBean guideServiceAgreement() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_GUIDE_SERVICE_PROTOCOL);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The tmallShopId parameter is added only when AppConfig reports a business id; app=1 is
        // sent either way.
        if (AppConfig.hasBusinessId()) {
            urlBuffer.append("/guideServiceAgreement?app=1&tmallShopId=" + AppConfig.getBusinessId());
        } else {
            urlBuffer.append("/guideServiceAgreement?app=1");
        }

        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }


    /**
     * 批发首页H5页
     */
    public static WebPageBean wholesaleHome() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_WHOLESALEHOME);
        // Marked as a share page. For this page type, fillShareContent replaces the shared link
        // with the wholesale login URL.
        pageBean.setSharePage(true);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/wholeSaleHome/wholesaleHome?");
        urlBuffer.append("tmallShopId=").append(StringUtils.nullToEmpty(AppConfig.guider.getBusinessId()));
        urlBuffer.append("&guideId=").append(AppConfig.guider.getGuiderId());
        // The token is rebuilt on every call from the current guider's id and mobile, so a
        // different guider gets a different URL.
        urlBuffer.append("&token=").append(StringUtils.nullToEmpty(buildWholesaleToken()));
        urlBuffer.append("&app=1");
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean tradeDetail(String tradeId) {
        WebPageBean pageBean = new WebPageBean();
        // Tagged with the wholesale home type, so fillShareContent gives its shares the wholesale
        // login link as well.
        pageBean.setWebPageType(WebPageBean.WEB_WHOLESALEHOME);
        pageBean.setSharePage(true);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The trade id is concatenated unencoded, and a null id appears as the text null.
        urlBuffer.append("/tradeDetail?tradeId=" + tradeId);

        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }
    public static WebPageBean classicSearch() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_SEARCH_GOODS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Most filter keys are sent with empty values; only tmallShopId is filled, and it is
        // URL-encoded.
        urlBuffer.append("/classicNoSearch?");
        urlBuffer.append("goodsName=");
        urlBuffer.append("&tmallShopId=" + StringUtils.urlEncode(AppConfig.guider.getBusinessId()));
        urlBuffer.append("&easyAgentId=");
        urlBuffer.append("&easyChannelId=");
        urlBuffer.append("&shareAgentId=");
        urlBuffer.append("&microShop=");
        urlBuffer.append("&itemIds=");
        urlBuffer.append("&showItemsMode=");
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }
    /**
     * 分类商品列表
     */
    public static WebPageBean classificationGoods(){
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_SEARCH_GOODS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Shares the search-goods page type with classicSearch; only tmallShopId carries a value.
        urlBuffer.append("/classificationGoods?");
        urlBuffer.append("&tmallShopId=" + StringUtils.urlEncode(AppConfig.guider.getBusinessId()));
        urlBuffer.append("&easyAgentId=");
        urlBuffer.append("&shareAgentId=");
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    public static WebPageBean shopHomeCustom() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_DECORATE_HOME);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/dgShopHomeCustom?");
        urlBuffer.append("tmallShopId=").append(StringUtils.urlEncode(AppConfig.guider.getBusinessId()));
        // sharePlatform=1 is fixed in the query for the decorated home page.
        urlBuffer.append("&sharePlatform=1");
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());

        return pageBean;
    }

    /**
     * 批发token:导购id + 手机后4位，以导购id和手机号组成的key加密
     */
    public static String buildWholesaleToken() {
        // The mobile number must be non-null and at least four characters long, or the substring
        // call throws. Example: guider id 42 and mobile 12345678 give the plaintext 425678 and the
        // key 42ldy12345678, which CryptUtils.encrypt turns into the token.
        String mobile = AppConfig.guider.getMobile();
        String strSync = AppConfig.guider.getGuiderId() + mobile.substring(mobile.length() - 4);
        String tmp = AppConfig.guider.getGuiderId() + "ldy" + AppConfig.guider.getMobile();

        return CryptUtils.encrypt(strSync, tmp, 0);
    }

    public static WebPageBean rawUrlPage(String url) {
        WebPageBean pageBean = new WebPageBean();

        // The given URL is used unchanged and sharing is switched off; no base URL or shared
        // parameters are added.
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);
        pageBean.setSharePage(false);
        pageBean.setWebPageUrl(url);
        return pageBean;
    }

    public static WebPageBean storeHome(String tmallShopId, String storeId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // fromType=5 is fixed. completeUrl is applied to the relative path and query only, and the
        // H5 base URL is put in front afterwards.
        String storeH5Param = String.format("/home?tmallShopId=%s&storeId=%s&fromType=5", StringUtils.urlEncode(tmallShopId), StringUtils.urlEncode(storeId));
        storeH5Param = UrlParamBuilder.completeUrl(storeH5Param, false);
        urlBuffer.append(storeH5Param);
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    public static WebPageBean guideInvitationDescription() {
        WebPageBean pageBean = new WebPageBean();

        pageBean.setWebPageType(WebPageBean.WEB_GUIDER_INVITE_INTRO);
        pageBean.setSharePage(false);

        // The business id is formatted in raw, and no shared parameters are appended.
        pageBean.setWebPageUrl(String.format("%s/guideInvitationDescription?tmallShopId=%s", AppConfig.getH5Url(), AppConfig.guider.getBusinessId()));
        return pageBean;
    }

    public static WebPageBean guideLevelDescription() {
        WebPageBean pageBean = new WebPageBean();

        pageBean.setWebPageType(WebPageBean.WEB_GUIDER_LEVEL_INTRO);
        pageBean.setSharePage(false);

        // Neither the business id nor the guider id is URL-encoded, and no shared parameters
        // follow.
        String guideId = String.valueOf(AppConfig.guider.getGuiderId());
        pageBean.setWebPageUrl(String.format("%s/guideLevelDescription?tmallShopId=%s&guiderId=%s",
                AppConfig.getH5Url(), AppConfig.guider.getBusinessId(), guideId));
        return pageBean;
    }

    /** 用户注册
     */
    public static WebPageBean ldyUserRegister() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_GUIDER_REGISTER_INTRODUCTION_PAGE);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Unlike the agreement and privacy pages, this one URL-encodes the business id and adds no
        // app=1 flag.
        if (AppConfig.hasBusinessId()) {
            urlBuffer.append("/ldyUserRegister?tmallShopId=" + StringUtils.urlEncode(AppConfig.getBusinessId()));
        } else {
            urlBuffer.append("/ldyUserRegister");
        }

        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 隐私政策
     */
    public static WebPageBean privacyPolicy() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PRIVACY_POLICY_PAGE);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Same branching as guideServiceAgreement: the shop id is appended only when one is
        // present.
        if (AppConfig.hasBusinessId()) {
            urlBuffer.append("/privacyPolicy?app=1&tmallShopId=" + AppConfig.getBusinessId());
        } else {
            urlBuffer.append("/privacyPolicy?app=1");
        }

        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 模板首页
     * @param parentTemplateId  父模板id
     * @param templateId  模板id，为空时使用父模板id
     */
    public static WebPageBean templateHome(String parentTemplateId, String templateId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_CUSTOM_PAGE);
        pageBean.setShowShare(true);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        urlBuffer.append("/home?tmallShopId=" + AppConfig.guider.getBusinessId());
        // An empty templateId falls back to the parent id, so ("7", "") gives
        // templateId=7&parentTemplateId=7. With ("", "9") the result is
        // templateId=9&parentTemplateId= with an empty value.
        urlBuffer.append(StringUtils.isEmpty(templateId) ? "&templateId=" + parentTemplateId : "&templateId=" + templateId);
        urlBuffer.append(StringUtils.isEmpty(parentTemplateId) ? "&parentTemplateId=" : "&parentTemplateId=" + parentTemplateId);

        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    public static WebPageBean inviteMember(String tmallShopId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        String storeH5Param = String.format("/paidMember/inviteMember?tmallShopId=%s", StringUtils.urlEncode(tmallShopId));
        urlBuffer.append(storeH5Param);
        // The only builder here that uses buildParamsWithEasyAgent in place of buildFullParams.
        urlBuffer.append(UrlParamBuilder.buildParamsWithEasyAgent());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    public static WebPageBean aboutGuideCommission() {
        WebPageBean pageBean = new WebPageBean();
        // No page type is set on this bean; the URL gets the business id and the shared
        // parameters.
        pageBean.setWebPageUrl(new StringBuffer(AppConfig.getH5Url()).append("/aboutGuideCommission?tmallShopId=" + AppConfig.guider.getBusinessId())
                .append(UrlParamBuilder.buildFullParams()).toString());
        return pageBean;
    }

    /**
     * 协议页
     * @param agreementPage 协议页地址
     */
    public static WebPageBean agreementPage(String agreementPage) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_GUIDE_SERVICE_PROTOCOL);
        // The address is used as given, and wrapping it in a StringBuffer throws
        // NullPointerException when it is null.
        pageBean.setWebPageUrl(new StringBuffer(agreementPage).toString());
        return pageBean;
    }

    public static WebPageBean archiveList(String easyAgentId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_ARCHIVE_PAGE);
        // The easy agent id and the business id are concatenated unencoded; isGuideApp=1 and app=1
        // are fixed flags.
        pageBean.setWebPageUrl(new StringBuffer(AppConfig.getH5Url()).append("/archive/archiveList?tmallShopId=" + AppConfig.guider
                .getBusinessId() + "&easyAgentId=" + easyAgentId + "&isGuideApp=1&app=1").toString());
        return pageBean;
    }

    /**
     * 从底部滑出的H5页
     * @param tmallShopId 商家ID
     */
    public static WebPageBean slideUpPage(String tmallShopId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The caller supplies the shop id here, whereas storekeeperInfo and jumpInvitationRecord
        // read it from AppConfig.guider.
        urlBuffer.append("/slideUpPage?tmallShopId=").append(StringUtils.urlEncode(tmallShopId));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 店主信息H5页
     */
    public static WebPageBean storekeeperInfo() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The business id is URL-encoded, while the guider id is appended as-is.
        urlBuffer.append("/storekeeperInfo?tmallShopId=").append(StringUtils.urlEncode(AppConfig.guider.getBusinessId()));
        urlBuffer.append("&guideId=").append(AppConfig.guider.getGuiderId());
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 公益捐赠H5页
     * @param donateActivityId 捐赠活动ID
     */
    public static WebPageBean donateHome(String donateActivityId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Both the activity id and the guider's business id are URL-encoded before the shared
        // parameters.
        urlBuffer.append("/donateHome?donateActivityId=").append(StringUtils.urlEncode(donateActivityId));
        urlBuffer.append("&tmallShopId=").append(StringUtils.urlEncode(AppConfig.guider.getBusinessId()));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 积分商城H5页
     * @param tmallShopId 商家ID
     * @param mobile      手机号
     */
    public static WebPageBean getIntegralShopUrl(String tmallShopId, String mobile) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // The mobile number is sent in the query, URL-encoded, together with the caller's shop id.
        urlBuffer.append("/integralShop?tmallShopId=").append(StringUtils.urlEncode(tmallShopId));
        urlBuffer.append("&mobile=").append(StringUtils.urlEncode(mobile));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 邀请记录H5页
     */
    public static WebPageBean jumpInvitationRecord() {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Builds the same query shape as storekeeperInfo under a different path.
        urlBuffer.append("/invitationRecord?tmallShopId=").append(StringUtils.urlEncode(AppConfig.guider.getBusinessId()));
        urlBuffer.append("&guideId=").append(AppConfig.guider.getGuiderId());
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }

    /**
     * 商品模块H5页
     * @param tmallShopId 商家ID
     */
    public static WebPageBean goodsModule(String tmallShopId) {
        WebPageBean pageBean = new WebPageBean();
        pageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer urlBuffer = new StringBuffer(AppConfig.getH5Url());
        // Same shape as slideUpPage, differing only in the path.
        urlBuffer.append("/goodsModule?tmallShopId=").append(StringUtils.urlEncode(tmallShopId));
        urlBuffer.append(UrlParamBuilder.buildFullParams());
        pageBean.setWebPageUrl(urlBuffer.toString());
        return pageBean;
    }
}
