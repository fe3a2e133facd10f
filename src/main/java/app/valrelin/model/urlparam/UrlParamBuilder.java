/*
 * Builds query-string suffixes from the current guider's ids and the app version held in
 * AppConfig, and completes URLs that lack storeId or guideId. Every builder's output starts with
 * "&", so it fits after a query part that already exists. Values are joined as they are, with no
 * URL encoding.
 */
package app.valrelin.model.urlparam;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;

public class UrlParamBuilder {

    //地址拼接规则为：url  包含：guideId、app、storeId、appType、appVersion
    public static String buildFullParams() {
        return "&guideId=" + AppConfig.guider.getGuiderId() + "&app=1"
                + "&storeId=" + AppConfig.guider.getStoreId()
                + "&appType=android&appVersion=" + AppConfig.getAppVersion();
    }

    //地址拼接规则为：url  包含：guiderId、storeId、appType、appVersion
    public static String buildParamsNoApp() {
        return "&guideId=" + AppConfig.guider.getGuiderId()
                + "&storeId=" + AppConfig.guider.getStoreId()
                + "&appType=android&appVersion=" + AppConfig.getAppVersion();
    }

    //包含 easyAgentId、guideId、storeId、app、appType、appVersion参数
    public static String buildParamsWithEasyAgent() {
        // easyAgentId is always sent with an empty value.
        return "&easyAgentId=&guideId=" + AppConfig.guider.getGuiderId()
                + "&storeId=" + AppConfig.guider.getStoreId() + "&app=1&appType=android&appVersion=" + AppConfig.getAppVersion();
    }

    //包含 storeId、app、appType、appVersion参数
    public static String buildStoreParams() {
        return "&app=1"
                + "&storeId=" + AppConfig.guider.getStoreId() +
                "&appType=android&appVersion=" + AppConfig.getAppVersion();
    }

    //包含 appType、appVersion参数
    public static String buildAppVersionParams() {
        return "&appType=android&appVersion=" + AppConfig.getAppVersion();
    }

    /**
     * 往URL后面补全缺少的storeId、guideId参数
     * @param url 待补全的地址
     * @param isAdd 是否保留app=1
     * @return 补全后的地址
     */
    public static String completeUrl(String url, boolean isAdd) {
        // With isAdd false, "&app=1" is removed if present, otherwise "app=1&". For example,
        // "a?app=1&x=2" becomes "a?x=2". Only one of the two patterns is stripped per call.
        if (url.contains("&app=1") && !isAdd) url = url.replace("&app=1", "");
        else if (url.contains("app=1&") && !isAdd) url = url.replace("app=1&", "");

        // Calls hasValidGuider only when needsGuiderSetup reports true, before AppConfig.guider is
        // read below.
        if (AppConfig.needsGuiderSetup(App.getInstance())) AppConfig.hasValidGuider();
        // Only missing keys are appended, so existing values are kept. For example, "x?storeId=5"
        // gains only "&guideId=" and the guider id.
        if (!url.contains("storeId=")) url += "&storeId=" + AppConfig.guider.getStoreId();
        if (!url.contains("guideId=")) url += "&guideId=" + AppConfig.guider.getGuiderId();
        return url;
    }
}
