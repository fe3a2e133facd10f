/*
 * Parses the JSON body of a guider login response into a GuiderBean, saves it through AppConfig
 * and stores the isBindMobile flag through PreferenceUtils. Required keys are read with getInt or
 * getString, while optional keys use optInt and optString. The phone number the user logged in
 * with fills the mobile field when the response gives none.
 */
package app.valrelin.model.guider;

import android.content.Context;

import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;

import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GuiderLoginHelper {
     /**
      * An empty response is ignored. A JSONException is printed and thrown on to the caller as an
      * IllegalStateException, so a bad or partial response does not go on as a login.
      */
     public static void saveGuiderInfo(Context context,String jsonResponse, String phoneNo) {
        try {
            if (!StringUtils.isEmpty(jsonResponse)) {
                JSONObject json = new JSONObject(jsonResponse);
                GuiderBean guiderBean = new GuiderBean();
                guiderBean.setMobile(phoneNo);
                // A bean holding only the phone number is saved before any key is read; the full
                // bean replaces it once every setter has run.
                AppConfig.saveGuider(guiderBean);

                // These getInt and getString reads throw JSONException when their key is missing,
                // which stops the method before the full bean is saved.
                int guiderId = json.getInt("guiderId");              // 导购主键id
                int guiderShopId = json.getInt("guiderShopId"); // 导购店铺id
                String guiderCode = json.getString("guiderCode");     // 导购code
                String guiderShopLogo = json.getString("guiderShopLogo"); // 导购店铺logo
                String guiderShopName = json.getString("guiderShopName"); // 导购店铺名称
                String guiderShopNotice = json.getString("guiderShopNotice");  // 店铺公告
                String guiderShopBack = json.getString("guiderShopBack");     // 店铺背景图
                String guiderRealName = json.getString("guiderRealName");     // 导购真实姓名
                String guiderNick = json.getString("guiderNick");       // 导购昵称
                String guiderLogo = json.getString("guiderLogo");   // 导购头像
                int businessId = json.getInt("businessId");          // 商家id
                String businessName = json.getString("businessName");   // 商家名称
                String businessCode = json.getString("businessCode");   // 商家code
                String businessInfo = json.getString("bussinessInfo");   // 商家简介
                String businessLogo = json.getString("businessLogo");   // 商家logo
                String appKey = json.getString("appKey");       // 定向app KEy
                String nick = json.getString("nick");           // 会员编号
                int isBindMobile = json.getInt("isBindMobile");// 是否绑定手机号
                String mobile = phoneNo;

                // Android's getString turns a JSON null into the text "null", so a null mobile
                // keeps phoneNo, while {"mobile":"X"} uses "X". The key itself must still be
                // present.
                if (!"null".equals(json.getString("mobile"))) {
                    mobile = json.getString("mobile");
                }

                // Optional keys: a missing appType, guiderType, storeId or dynamicContentLine
                // becomes 0, and a missing string becomes empty.
                String appLogo = json.optString("appLogo");// 定向app logo
                String appName = json.optString("appName");// 定向app名称
                int appType = json.optInt("appType"); // 1：分销商城
                int guiderType = json.optInt("guiderType"); //guiderType-导购类型 0:正式导购  1:团队长 2:临时导购 4:个人商城粉丝; 5: 门店专属导购; 6:普通导购
                String appDownloadUrl = json.optString("appDownloadUrl"); // 商家app下载地址

                int storeId = json.optInt("storeId");   // 导购所属门店,门店id
                String storeName = json.optString("storeName");       // 门店名称
                String majorBusines = json.optString("majorBusines");       // 三级主营品类名称
                int dynamicContentLine = json.optInt("dynamicContentLine");  // 动态可展示行数

                guiderBean.setUserNick(nick);
                guiderBean.setMobile(mobile);
                guiderBean.setGuiderId(guiderId);
                guiderBean.setGuiderShopId(guiderShopId);

                guiderBean.setGuiderCode(guiderCode);
                guiderBean.setGuiderShopName(guiderShopName);
                guiderBean.setGuiderShopLogo(guiderShopLogo);
                guiderBean.setGuiderShopBack(guiderShopBack);
                guiderBean.setGuiderShopNotice(guiderShopNotice);
                guiderBean.setGuiderRealName(guiderRealName);
                guiderBean.setGuiderNick(guiderNick);
                guiderBean.setGuiderLogo(guiderLogo);

                // businessId is read as a number but stored as its decimal text.
                guiderBean.setBusinessId("" + businessId);
                guiderBean.setBusinessName(businessName);
                guiderBean.setBusinessCode(businessCode);
                guiderBean.setBusinessInfo(businessInfo);
                guiderBean.setBusinessLogo(businessLogo);

                guiderBean.setTargetAppKey(appKey);

                guiderBean.setAppLogo(appLogo);
                guiderBean.setAppName(appName);
                guiderBean.setAppType(appType);
                guiderBean.setGuiderType(guiderType);
                guiderBean.setAppDownloadUrl(appDownloadUrl);
                guiderBean.setStoreId(storeId);
                guiderBean.setStoreName(storeName);

                guiderBean.setMajorBusines(majorBusines);
                guiderBean.setDynamicContentLine(dynamicContentLine);

                AppConfig.saveGuider(guiderBean);

                AppConfig.hasValidGuider();

                // Written last, so a parse failure leaves the previously stored flag untouched.
                PreferenceUtils.saveInt(context, "isBindMobile", isBindMobile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
}
