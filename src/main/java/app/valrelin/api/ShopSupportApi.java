/*
 * Builds and sends the guider app's calls to a shop-support backend, plus a few calls to a
 * separate live-streaming server. Each public method packs its arguments, together with values
 * read from AppConfig such as the current guider's id, business id and store id, into a JSONObject
 * or a string map. It then hands that body and a "ShopSupport.X" method name to the single
 * ApiRequester held by the singleton. Nothing is returned: results reach the caller only through
 * the VolleyResponseHandler or ApiCallback it passes in. A few methods call the requester's sign
 * step part-way through filling the body and then send through the matching postSigned or
 * postSignedForm call.
 */
package app.valrelin.api;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerGroup.RequirementBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppConstants;

import com.sylarix.androidframe.utils.ConfigUtils;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.VolleyResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SimpleDateFormat lint check flags formatters built without an explicit Locale; the two
 * image-name builders below create such formatters with the device default locale, and this
 * annotation silences that warning for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class ShopSupportApi {
    /**
     * Lazily created shared instance: getInstance fills it on first use and nothing in this class
     * ever clears or replaces it, so all callers share one requester.
     */
    private static ShopSupportApi instance;
    /**
     * The one ApiRequester every method sends through. It is built from the application object and
     * ConfigUtils when the singleton is constructed, so App.getInstance() must already return a
     * usable application the first time getInstance runs. cancelRequest matches tags against
     * requests queued on this object.
     */
    private ApiRequester requester = new ApiRequester(App.getInstance(), ConfigUtils.get(App.getInstance()));

    /**
     * Double-checked creation: the outer null test skips the class lock on every call after the
     * first, and the inner test stops two threads that both saw null from each building an
     * instance.
     */
    public static ShopSupportApi getInstance() {
        if (instance == null) {
            synchronized (ShopSupportApi.class) {
                if (instance == null) {
                    instance = new ShopSupportApi();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards the tag to the shared requester. None of the senders in this class pass a tag
     * themselves, so which queued requests match is decided inside ApiRequester.
     */
    public void cancelRequest(Object tag) {
        requester.cancelRequest(tag);
    }

    /**
     * Always writes the "CurrentCity" key, either with the stored city value or with an empty
     * string. A missing preference, an empty stored value and a stored "000000" in any letter case
     * all yield "". Example: stored "ABC" sends "ABC"; nothing stored reads the default "000000"
     * and sends "". Callers must be inside a try because put can throw JSONException.
     */
    private void addCurrentCity(JSONObject jsonObject) throws JSONException {
        // Reading with "000000" as the default makes "nothing stored" fall into the same branch as
        // an explicit "000000", so one test below covers both.
        String currentCity = PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_CURRENT_CITY, "000000");
        // StringUtils.isEmpty runs first, so equalsIgnoreCase is only reached when a value is
        // present.
        if (!StringUtils.isEmpty(currentCity) && !currentCity.equalsIgnoreCase("000000"))
            jsonObject.put("CurrentCity", currentCity);
        else
            jsonObject.put("CurrentCity", "");
    }

    /**
     * The caller's int id becomes a JSON number. This method does not call start on the handler,
     * unlike the group, bank and comment calls further down.
     */
    public void getNewGuiderHome(int guiderId, VolleyResponseHandler handler){
        JSONObject jsonObject = new JSONObject();
        // Every put sits in a try whose catch only prints the trace. If a put throws, the keys
        // after it are missing, but the post at the end still runs with whatever was added.
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All ShopSupport calls share AppConfig.shopSupportUrl; the second argument names the
        // server-side method and is sent exactly as written, so its spelling must match the
        // server.
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderHome", jsonObject, handler);
    }

    /**
     * 获取导购端的分享小程序信息
     */
    public void getGuiderCateringMiniAppShareInfo(ApiCallback handler){

        // The guider id is read from the static AppConfig.guider rather than taken as a parameter.
        // If that static is null, the NullPointerException is caught by the generic catch and the
        // request still goes out, with no keys at all.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call takes an ApiCallback where its neighbours take a VolleyResponseHandler;
        // requester.post accepts both kinds of callback.
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCateringMiniAppShareInfo", jsonObject, handler);
    }

    /*获取大分类-导购端*/
    public void getGuiderProductTypeList(int loginGuiderID, int businessId,
                                         VolleyResponseHandler handler) {
        // Both ids are ints and so go out as JSON numbers. The caller supplies the guider id here
        // instead of reading it from AppConfig.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", loginGuiderID);
            jsonObject.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Results arrive only through the handler; the method returns before any response exists.
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderProductTypeList", jsonObject, handler);
    }

    /**
     * Posts to any caller-supplied URL, passing null as both the method name and the body, so no
     * JSON is built here. What actually goes on the wire is left entirely to ApiRequester.
     */
    public void sendRequest(String url, VolleyResponseHandler handler){
        requester.post(url, null, null, handler);
    }

    /**
     * 获取商品列表
     */
    public void getNewGuiderProduct(String guiderId, int pageIndex, String productType, String typeId, String keyword, int orderType, int orderId, VolleyResponseHandler handler) {
        // Product-list page request. The page size is not a parameter: it is fixed below, so
        // callers can only step pageIndex through pages of that size.
        JSONObject jsonObject = new JSONObject();
        try {
            // guiderId, productType, typeId and keyword are Strings and go out as JSON strings. On
            // Android's org.json, putting a null value leaves the key out rather than sending
            // null.
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("KeyWord", keyword);
            jsonObject.put("PageIndex", pageIndex);
            // Hard-coded page size of 20. Example: pageIndex 3 asks the server for the third block
            // of 20 results, however many the screen can show.
            jsonObject.put("PageSize", 20);
            jsonObject.put("ProductType", productType);
            jsonObject.put("TypeId", typeId);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderId", orderId);
            // Always the string "0", not the number 0 and not a parameter, so every call through
            // this method sends the same commission flag.
            jsonObject.put("IsShowAllCommission", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderProduct", jsonObject, handler);
    }

    /**
     * 拉取导购客户列表
     */
    public void getGuiderCustomerList(int guiderId, int pageIndex, int pageSize, String keyword, int customerType, int customerServiceType, VolleyResponseHandler handler) {
        // Customer-list query. Unlike getNewGuiderProduct, pageSize comes from the caller, and the
        // two type filters are ints sent as JSON numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("CustomerType", customerType);
            // The key is spelled "Keyword" here, while the product search above uses "KeyWord";
            // each key must match its server method exactly.
            jsonObject.put("Keyword", keyword);
            jsonObject.put("CustomerServiceType", customerServiceType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCustomerList", jsonObject, handler);
    }

    /**
     * 拉取导购推广者列表
     */
    public void getSpreadCustomerList(int guiderId, int pageIndex, int pageSize, VolleyResponseHandler handler) {
        // Paged list keyed only by guider id; pageIndex and pageSize pass through without checks,
        // so zero or negative values reach the server unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetSpreadCustomerList", jsonObject, handler);
    }

    /**
     * 获取客户信息
     */
    public void getCustomerInfo(int customerId, ApiCallback handler, String guiderId) {
        // The parameter order puts the handler before the guider id. The customer id is an int and
        // goes out as a number, while the guider id is a String and goes out as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerInfo", jsonObject, handler);

    }

    /**
     * 标签信息
     */
    public void getGuiderTagInfo(int guiderId, int customerId, VolleyResponseHandler handler) {
        // Pairs a guider and a customer id, both ints, for the tag-info call. It sends only these
        // two numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderTagInfo", jsonObject, handler);
    }

    /**
     * 获取导购动态列表
     */
    public void getNewGuiderDynamicList(String guiderId, int pageIndex, int pageSize, VolleyResponseHandler handler) {
        // Takes the guider id as a String, so it is sent as a JSON string, unlike the int-based
        // list calls around it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderDynamicList", jsonObject, handler);

    }

    /**
     * 删除动态
     */
    public void deleteGuiderDynamic(String dynamicId, String dynamicType, VolleyResponseHandler handler) {
        // Mixes caller data with global state: the dynamic id and type come from arguments, but
        // the guider id is read from AppConfig.guider at send time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("DynamicType", dynamicType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteGuiderDynamic", jsonObject, handler);
    }

    /**
     * 上传导购图片
     */
    public void postGuiderImage(VolleyResponseHandler handler, String imageData, String picType) {
        // Uses a String-to-String map instead of JSON because this call goes through signForm and
        // postSignedForm, which work on a form map. Every value must already be a String, which is
        // why the id is turned into one with "" +.
        Map<String, String> jsonObject = new HashMap<String, String>();
        // The file name is the fixed prefix, then the current time formatted as yyyy-MM-dd
        // HH:mm:ss with '-', ' ' and ':' removed, leaving 14 digits in yyyyMMddHHmmss order, then
        // ".jpg". Two uploads within the same second therefore get the same name. A new formatter
        // is built on each call, so no formatter is shared between threads.
        String imgName = "logo_13505" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).replace("-", "").replace(" ", "").replace(":", "") + ".jpg";

        try {
            jsonObject.put("ImageName", imgName);
            // AppConfig.guider is read directly; if it is null, the exception is caught and the
            // map reaches postSignedForm holding only ImageName.
            jsonObject.put("GuiderId", "" + AppConfig.guider.getGuiderId());
            jsonObject.put("PicType", picType);
            // signForm runs after ImageName, GuiderId and PicType are in the map and before the
            // image payload is added, so when it runs the map holds only those three entries.
            // Moving a put across this line changes what signForm sees. The method name must match
            // the one passed to postSignedForm below.
            requester.signForm(jsonObject, "ShopSupport.PostGuiderPostImageTwoUrl");
            // The image payload joins the map only after signing, as the order above requires.
            jsonObject.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends through postSignedForm, the form-map partner of the signForm call above, with the
        // same URL and method name.
        requester.postSignedForm(AppConfig.shopSupportUrl, "ShopSupport.PostGuiderPostImageTwoUrl", jsonObject, handler);

    }

    /**
     * 发布动态
     */
    public void commitGuiderDynamic(int guiderId, String dynamicTitle, String localItemIdList, String picUrlList, VolleyResponseHandler handler) {
        // Also a signed form map, so the int id is converted with String.valueOf before it goes
        // in.
        Map<String, String> jsonObject = new HashMap<String, String>();
        try {
            jsonObject.put("GuiderId", String.valueOf(guiderId));
            jsonObject.put("PicUrlList", picUrlList);
            jsonObject.put("LocalItemIdList", localItemIdList);
            // Signs over GuiderId, PicUrlList and LocalItemIdList; the title is added afterwards,
            // so it is not in the map when signForm runs.
            requester.signForm(jsonObject, "ShopSupport.CommitGuiderDynamic");
            jsonObject.put("DynamicTitle", dynamicTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postSignedForm(AppConfig.shopSupportUrl, "ShopSupport.CommitGuiderDynamic", jsonObject, handler);
    }

    /**
     * 提交店铺信息
     */
    public void submitGuiderShopInfo(String guiderId, String shopName, String logoImg, String backImg, String introduction, VolleyResponseHandler handler) {
        // Five string fields sent as a plain JSON post, with no signing step. Null arguments are
        // left out of the body by org.json.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("GuiderShopName", shopName);
            jsonObject.put("LogoImg", logoImg);
            jsonObject.put("BackImg", backImg);
            jsonObject.put("GuiderIntroduction", introduction);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderShopInfo", jsonObject, handler);
    }

    /**
     * 修改商品推荐状态
     */
    public void updateNewGuiderProductRecomm(String guiderId, String localItemId, String recommType, String itemType, VolleyResponseHandler handler) {
        // All four values are Strings, so even numeric-looking ids and types go out as JSON
        // strings rather than numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LocalItemId", localItemId);
            jsonObject.put("RecommType", recommType);
            jsonObject.put("ItemType", itemType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdateNewGuiderProductRecomm", jsonObject, handler);
    }

    /**
     * 获取导购消息列表
     */
    public void getGuiderMessageList(int guiderId, int pageIndex, int pageSize, VolleyResponseHandler handler) {
        // Message-list page for one guider. The set of message sources is not chosen by the
        // caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            // A fixed comma-separated list of seven source names. Returning more or fewer kinds of
            // message means editing this string, since no parameter reaches it.
            jsonObject.put("MessageFrom", "wikipedia,item,income,system,new_trade,AgentLevel,sendCoupon");
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderMessageList", jsonObject, handler);
    }

    /**
     * 获取消息详情
     */
    public void getNewGuiderMessageDetail(String messageId, VolleyResponseHandler handler) {
        // Sends only the message id, as a string. No guider id is included in the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderMessageDetail", jsonObject, handler);
    }

    /**
     * 导购端个人信息
     */
    public void getGuiderPrivateInfo(int guiderId, VolleyResponseHandler handler) {
        // Single-key request: the int guider id is the whole body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderPrivateInfo", jsonObject, handler);
    }

    /**
     * 修改导购员资料
     */
    public void updateGuiderInfo(GuiderBean guiderBean, ApiCallback handler) {
        // Copies a GuiderBean into the update body, but the GuiderId comes from
        // AppConfig.getGuider(), so any id the bean carries is ignored.
        JSONObject jsonObject = new JSONObject();
        try {
            // If AppConfig.getGuider() returns null, the exception is caught at this first put and
            // the request is sent with no keys. If only guiderBean is null, the body holds just
            // GuiderId when it is sent.
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("GuiderLogo", guiderBean.getGuiderLogo());
            // Bean getters and server keys do not share names: getName fills RealName, getGender
            // fills Sex, getProvice fills Province, getDistrict fills Area and getGuiderShopBack
            // fills GuiderBack. Keep this mapping when adding fields.
            jsonObject.put("RealName", guiderBean.getName());
            jsonObject.put("Sex", guiderBean.getGender());
            jsonObject.put("Mobile", guiderBean.getMobile());
            jsonObject.put("Province", guiderBean.getProvice());
            jsonObject.put("City", guiderBean.getCity());
            jsonObject.put("Area", guiderBean.getDistrict());
            jsonObject.put("Address", guiderBean.getAddress());
            jsonObject.put("GuiderBack", guiderBean.getGuiderShopBack());
            jsonObject.put("GuiderNick", guiderBean.getGuiderNick());
            jsonObject.put("GuiderSignature", guiderBean.getGuiderSignature());
            jsonObject.put("CardNo",guiderBean.getCardNo());
            jsonObject.put("WechatQrCodeUrl",guiderBean.getWechatQrCodeUrl());
            jsonObject.put("WechatNumber",guiderBean.getWechatNumber());
            jsonObject.put("CardStyle",guiderBean.getCardStyle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdateGuiderInfo", jsonObject, handler);
    }

    /**
     * 获取版本信息
     */
    public void getGuiderVersionInfo(String version, String type, String InnerVersion, VolleyResponseHandler handler) {
        // Version check: combines the caller's version strings with business, store and guider ids
        // from AppConfig and with device details from android.os.Build.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Version", version);
            jsonObject.put("AppType", type);
            // BusinessId and MoreStoreId are read from AppConfig at call time, so they reflect
            // whatever login state is current when this runs.
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());
            jsonObject.put("GuiderId",  AppConfig.guider.getGuiderId());
            // Build.VERSION.SDK_INT is the Android API level as an int, so SystemVersion goes out
            // as a JSON number.
            jsonObject.put("SystemVersion", Build.VERSION.SDK_INT);//手机SDK版本号
            // Build.MODEL is the device model string as reported by the platform.
            jsonObject.put("PhoneType", Build.MODEL);
            jsonObject.put("InnerVersion", InnerVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderVersionInfo", jsonObject, handler);
    }

    /**
     * 提交导购意见
     */
    public void submitGuiderAdvise(int guiderId, String adviseContent, String mobile, String qq, String deviceModel, String deviceSysName, String deviceSysVersion, String appVersion, VolleyResponseHandler handler) {
        // Feedback submission. Device and app details are supplied by the caller, not read from
        // Build here, so the caller decides what is reported.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("AdviseContent", adviseContent);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("QQ", qq);
            jsonObject.put("DeviceModel", deviceModel);
            jsonObject.put("DeviceSysName", deviceSysName);
            jsonObject.put("DeviceSysVersion", deviceSysVersion);
            jsonObject.put("AppVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderAdvise", jsonObject, handler);
    }

    /**
     * 拉取常见问题列表
     */
    public void getGuiderQuestionList(int pageIndex, int pageSize, VolleyResponseHandler handler) {
        // Only paging values are sent; no guider or business id goes with this request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderQuestionList", jsonObject, handler);
    }

    /**
     * 提交导购标签
     */
    public void submitGuiderTag(int guiderID, String tagName, String tagId, ApiCallback handler) {
        // The tag id is a String and the guider id an int, so they go out as a JSON string and a
        // number respectively.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderID);
            jsonObject.put("TagName", tagName);
            jsonObject.put("TagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderTag", jsonObject, handler);
    }

    /**
     * 删除个人标签
     */
    public void deleteGuiderTag(int guiderID, String tagId, ApiCallback handler) {
        // Same key pair as submitGuiderTag minus TagName; the guider id comes from the caller
        // rather than from AppConfig.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderID);
            jsonObject.put("TagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteGuiderTag", jsonObject, handler);
    }

    /**
     * 客户标记标签
     */
    public void submitCustomerTag(int customerId, String tagId, ApiCallback handler) {
        // The customer id comes from the caller, the guider id from AppConfig.guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // "" + turns the id into a String, so GuiderId goes out as a JSON string here, while
            // most methods in this class send it as a number.
            jsonObject.put("GuiderId", "" + AppConfig.guider.getGuiderId());
            jsonObject.put("TagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitCustomerTag", jsonObject, handler);
    }

    /**
     * 删除消息
     */
    public void deleteGuiderMessage(int GuiderId, int MessageId, VolleyResponseHandler handler) {
        // Both ids are ints, sent as numbers; the capitalised parameter names match the keys they
        // fill.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("MessageId", MessageId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteGuiderMessage", jsonObject, handler);
    }

    /**
     * 获取导购优惠券列表
     */
    public void getGuiderCouponList(int guiderId, int couponType, int pageIndex,
                                    int pageSize, String selectedCouponId, VolleyResponseHandler handler) {
        // Coupon-list page filtered by couponType. selectedCouponId is a String and is left out of
        // the body when null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CouponType", couponType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("SelectedCouponId", selectedCouponId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCouponList", jsonObject, handler);
    }

    /**
     * 获取导购发券记录
     */
    public void getSendCouponRecordList(int guiderId, int pageIndex, int pageSize, VolleyResponseHandler handler) {
        // Plain paged list for one guider; it sends just these three numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetSendCouponRecordList", jsonObject, handler);
    }

    /**
     * 导购发送优惠券
     */
    public void sendGuiderCoupon(int guiderId, String CustomerId, String CouponId, int SendType,
                                 VolleyResponseHandler handler) {
        // CustomerId and CouponId are Strings, so they go out as JSON strings, while GuiderId and
        // SendType go out as numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", CustomerId);
            jsonObject.put("CouponId", CouponId);
            jsonObject.put("SendType", SendType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SendGuiderCoupon", jsonObject, handler);
    }

    /**
     * 获取系统消息列表
     */
    public void getNewGuiderMessageList(int GuiderId, int PageIndex, int PageSize, ApiCallback handler) {
        // Same three keys as other paged guider lists, but this one reports through an
        // ApiCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderMessageList", jsonObject, handler);
    }


    /**
     * 提交会员升级申请
     */
    public void submitApplyUpdate(int guiderId, int customerId, String realName, String mobile, String reason, String vipLevel, VolleyResponseHandler handler) {
        // vipLevel is a String and goes out under "ApplyUpdateVIPLevel"; both ids are ints.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RealName", realName);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Reason", reason);
            jsonObject.put("ApplyUpdateVIPLevel", vipLevel);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitApplyUpdate", jsonObject, handler);
    }

    /**
     * 获取客户信息
     */
    public void getGuiderCustomerInfo(int customerId, ApiCallback apiCallback) {
        // Customer info request that also carries the device's stored current city.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            // addCurrentCity declares JSONException, which is why it sits inside the try. It
            // always adds a CurrentCity key, either the stored value or "".
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCustomerInfo", jsonObject, apiCallback);
    }

    /**
     * 编辑客户信息
     */
    public void updateGuiderCustomerInfo(String CustomerId, String RealName, String Sex, String Province, String City, String Area,
                                         String Mobile, String Address, String BirthDay, String NickName, String Remark, ApiCallback apiCallback) {
        // All eleven customer fields are Strings passed straight through; null ones are left out
        // by org.json rather than being cleared on the server.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", CustomerId);
            jsonObject.put("RealName", RealName);
            jsonObject.put("Sex", Sex);
            jsonObject.put("Province", Province);
            jsonObject.put("City", City);
            jsonObject.put("Area", Area);
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("Address", Address);
            jsonObject.put("BirthDay", BirthDay);
            jsonObject.put("NickName", NickName);
            jsonObject.put("Remark", Remark);
            // Added last, so CurrentCity is still sent even when the customer fields are all null.
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdateGuiderCustomerInfo", jsonObject, apiCallback);
    }

    /**
     * 首页-知识课堂
     */
    public void getGuiderKnowledge(int GuiderId, int PageIndex, int PageSize, VolleyResponseHandler handler) {
        // Paged knowledge list; all three values are ints sent as numbers.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderKnowledge", jsonObject, handler);
    }

    /**
     * 修改动态/文章置顶状态
     */
    public void updateDynamicTop(int guiderId, String dynamicId, int type, String dynamicType, VolleyResponseHandler handler) {
        // type is an int and dynamicType a String, so the two look alike in the body but reach the
        // server as a number and a string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("Type", type);
            jsonObject.put("DynamicType", dynamicType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method name string is sent exactly as written, so it must be kept in step with the
        // server's spelling.
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpateDynamicTop", jsonObject, handler);
    }

    /**
     * 获取导购排行列表
     */
    public void getGuiderRangeList(int guiderId, int businessId, int pageIndex, int pageSize, VolleyResponseHandler handler) {
        // Ranking page: BusinessId is taken from the caller here, not from AppConfig as in the
        // version and login calls.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderRangeList", jsonObject, handler);
    }

    /**
     * 获取导购业绩激励信息
     */
    public void getGuiderArchiveExcitation(ApiCallback handler) {
        // The only key is the current guider's id, read through AppConfig.getGuider().
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderArchiveExcitation", jsonObject, handler);
    }

    /**
     * 分享文章和动态给客户
     */
    public void sendContentToCustomer(int guiderId, int customerId, int typeId, int sendType, VolleyResponseHandler handler) {
        // All four values are ints. typeId and sendType are passed through unchanged, and together
        // they select what the server shares.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("TypeId", typeId);
            jsonObject.put("SendType", sendType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SendContentToCustomer", jsonObject, handler);
    }

    /**
     * 查询文章列表
     */
    public void getGuiderArticleList(String Keyword, String ItemWikipediaType, int PageIndex, int PageSize, VolleyResponseHandler handler) {
        // The guider id is read from AppConfig at send time; the two String filters are left out
        // of the body when null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("Keyword", Keyword);
            jsonObject.put("ItemWikipediaType", ItemWikipediaType);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderArticleList", jsonObject, handler);
    }

    /**
     * 获取导购自定义标签列表
     */
    public void getCustomerTagInfo(int guiderId, VolleyResponseHandler handler) {
        // One of two overloads for GetCustomerTagInfo: this one sends the id as a JSON number and
        // reports through a VolleyResponseHandler.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerTagInfo", jsonObject, handler);
    }
    
    /**
     * 获取导购自定义标签列表
     */
    public void getCustomerTagInfo(String guiderId, ApiCallback handler) {
        // Second overload for the same endpoint: the id is a String, so it goes out as a JSON
        // string, and results arrive through an ApiCallback.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerTagInfo", jsonObject, handler);
    }

    /**
     * 根据客户标签获取客户特征分析
     */
    public void getCustomerCharacterAnalysis(int GuiderId, String TagIds, VolleyResponseHandler handler) {
        // The int overload of GetCustomerCharacterAnalysis. TagIds is a single string, so any list
        // of ids must already be joined by the caller.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("TagIds", TagIds);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerCharacterAnalysis", jsonObject, handler);
    }

    /**
     * 根据客户标签获取客户特征分析
     */
    public void getCustomerCharacterAnalysis(String guiderId, String tagIds, ApiCallback handler) {
        // String overload of the same call; only the JSON type of GuiderId and the callback type
        // differ from the int version.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("TagIds", tagIds);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerCharacterAnalysis", jsonObject, handler);
    }

    /**
     * 根据客户标签ID获取客户列表
     */
    public void getCustomerListWithTagIds(int GuiderId, String TagId, int pageIndex, int PageSize, VolleyResponseHandler handler) {
        // The single TagId argument goes under the plural key "TagIds", so a caller can pass one
        // id or a joined list in the same parameter.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("TagIds", TagId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerListWithTagIds", jsonObject, handler);
    }

    /**
     * 查询我的收藏列表
     */
    public void getGuiderAlbumList(int guiderId, int pageIndex, int PageSize, VolleyResponseHandler handler) {
        // Paged album list for one guider, with ints throughout.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderAlbumList", jsonObject, handler);
    }

    /**
     * 删除我的收藏
     */
    public void delGuiderAlbumPic(int guiderId, String albumPicId, VolleyResponseHandler handler) {
        // The albumPicId argument fills the plural key "AlbumPicIds", so several ids can be passed
        // as one joined string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("AlbumPicIds", albumPicId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DelGuiderAlbumPic", jsonObject, handler);
    }

    /**
     * 获取历史存档
     */
    public void getGuiderHistoryArchive(int guiderId, int pageIndex, int PageSize, VolleyResponseHandler handler) {
        // Paged archive list; the body has the same shape as getGuiderAlbumList but goes to a
        // different method name.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderHistoryArchive", jsonObject, handler);
    }

    /**
     * 获取消息开关
     */
    public void getBusinessMsgTips(String GuiderId, ApiCallback handler) {
        // Reads the message-switch settings; the guider id arrives as a String and is sent as one.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetBusinessMsgTips", jsonObject, handler);
    }

    /**
     * 设置消息开关，时间的小时部分去掉前导零
     */
    public void setBusinessMsgTips(String GuiderId, int FreshMember, int MemberUpdate, int MemberBirthday, int FreshOrder, int ConfirmOrder, int SwitchStore, String StartTime, String EndTime, ApiCallback handler) {
        // Saves the message switches. The six switch values are ints sent unchanged, and the
        // quiet-hours window is added only when both time strings are non-empty.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("FreshMember", FreshMember);
            jsonObject.put("MemberUpdate", MemberUpdate);
            jsonObject.put("MemberBirthday", MemberBirthday);
            jsonObject.put("FreshOrder", FreshOrder);
            jsonObject.put("ConfirmOrder", ConfirmOrder);
            jsonObject.put("SwitchStore", SwitchStore);
            // Both times must be non-empty, otherwise neither key is sent. A null time throws
            // here; the generic catch swallows it, so the switches still go out without any times.
            if (!StartTime.equals("") && !EndTime.equals("")) {
                // Drops the hour's leading zero by parsing it as an int and converting back.
                // Example: "09:30" splits into "09" and "30", parseInt gives 9, and "9:30" is
                // sent; "12:05" stays "12:05". Minutes are copied unchanged.
                String startHour = "" + Integer.parseInt(StartTime.split(":")[0]);
                // A time with no ':' makes index 1 throw before this put; a non-numeric hour makes
                // parseInt throw. Either way the catch stops here, so a bad StartTime sends
                // neither time, while a good StartTime with a bad EndTime sends StartTime alone.
                jsonObject.put("StartTime", startHour + ":" + StartTime.split(":")[1]);
                String endHour = "" + Integer.parseInt(EndTime.split(":")[0]);
                jsonObject.put("EndTime", endHour + ":" + EndTime.split(":")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SetBusinessMsgTips", jsonObject, handler);
    }

    /**
     * 往静态组中添加客户
     */
    public void addCustomerToStaticGroup(int GuiderId, String GroupId, String GroupName, String CustomerIds, VolleyResponseHandler handler) {
        // GroupId, GroupName and CustomerIds are Strings; the customer ids travel as one joined
        // string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("GroupId", GroupId);
            jsonObject.put("CustomerIds", CustomerIds);
            jsonObject.put("GroupName", GroupName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.AddCustomerToStaticGroup", jsonObject, handler);
    }

    /**
     * 获取过滤的客户列表
     */
    public void getFilterCustomerListWithGroupId(String GroupId, int PageIndex, int PageSize, String Keyword, ApiCallback handler) {
        // The guider id comes from AppConfig, while the group id, keyword and paging come from the
        // caller.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("GroupId", GroupId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("Keyword", Keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetFilterCustomerListWithGroupId", jsonObject, handler);
    }

    /**
     * 删除分组客户
     */
    public void delGoupCustomer(int GuiderId, String GroupId, String CustomerIds, VolleyResponseHandler handler) {
        // Removes customers from a group; CustomerIds is one string that may hold several ids.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("GroupId", GroupId);
            jsonObject.put("CustomerIds", CustomerIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DelGoupCustomer", jsonObject, handler);
    }

    /**
     * 获取导购端分组列表
     */
    public void getGuiderGroupList(int GuiderId, int PageIndex, int PageSize, int Type, VolleyResponseHandler handler) {
        // From here on, many methods call start on the handler first, before the body is built and
        // before the request is queued.
        JSONObject jsonObject = new JSONObject();
        // start runs synchronously on the caller's thread, ahead of any network work.
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("Type", Type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderGroupList", jsonObject, handler);
    }

    /**
     * 修改导购站
     */
    public void updateGuiderStation(int GuiderId, String GuiderLogo, String GuiderBack, String GuiderNick, String GuiderSignature, VolleyResponseHandler handler) {
        // Station update: four display fields as Strings plus the int guider id, after starting
        // the handler.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("GuiderLogo", GuiderLogo);
            jsonObject.put("GuiderBack", GuiderBack);
            jsonObject.put("GuiderNick", GuiderNick);
            jsonObject.put("GuiderSignature", GuiderSignature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdateGuiderStation", jsonObject, handler);
    }
    
    /**
     * 查看分组客户列表
     */
    public void getCustomerListWithGroupId(int GuiderId, String groupId, int PageIndex, int PageSize, VolleyResponseHandler handler) {
        // Lists customers in a group; groupId is a String while the other three values are ints.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("GroupId", groupId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerListWithGroupId", jsonObject, handler);
    }
    
    /**
     * 判断分组名是否已存在
     */
    public void isExistGroupName(int GuiderId, String GroupName, VolleyResponseHandler handler) {
        // Name check for groups; only the guider id and the candidate name are sent.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("GroupName", GroupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.IsExistGoupName", jsonObject, handler);
    }
    
    /**
     * 修改/删除导购分组
     */
    public void delModifyGroup(int GuiderId, String GroupType, int OperateType, String GroupId, String GroupName, VolleyResponseHandler handler) {
        // One call serves both edit and delete; the caller's OperateType int picks the operation,
        // and GroupName may be null, which leaves the key out.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("GroupType", GroupType);
            jsonObject.put("OperateType", OperateType);
            jsonObject.put("GroupId", GroupId);
            jsonObject.put("GroupName", GroupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DelModifyGroup", jsonObject, handler);
    }

    /**
     * 添加动态分组，未设置的条件(-1)按默认值提交
     */
    public void addDynamicGroup(int guiderId, String groupName, RequirementBean requirement, ApiCallback handler) {
        // Dynamic-group creation. The RequirementBean uses -1 to mean "not set", and each -1 is
        // replaced with a fixed default before sending.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("GroupName", groupName);

            // An unset level (-1) becomes 1, not 0; every other unset condition below becomes 0.
            // Example: level -1 and startTimes 3 send VIPLevel 1 and OrderNum 3.
            jsonObject.put("VIPLevel", requirement.getLevel() == -1 ? 1 : requirement.getLevel());
            jsonObject.put("OrderNum", requirement.getStartTimes() == -1 ? 0 : requirement.getStartTimes());
            jsonObject.put("OrderMaxNum", requirement.getEndTimes() == -1 ? 0 : requirement.getEndTimes());

            // The payment bounds are compared to -1.0 exactly. Any other negative value passes
            // through as is, and a NaN or infinite double makes put throw, skipping the remaining
            // keys.
            jsonObject.put("CousumeMoney", requirement.getStartPayment() == -1.0 ? 0.0 : requirement.getStartPayment());
            jsonObject.put("CousumeMaxMoney", requirement.getEndPayment() == -1.0 ? 0.0 : requirement.getEndPayment());

            // The no-trade and trade day counts follow the same -1-to-0 rule as the order counts.
            jsonObject.put("NoOrderDay", requirement.getNoTradeTimes() == -1 ? 0 : requirement.getNoTradeTimes());
            jsonObject.put("HasOrderDay", requirement.getTradeTimes() == -1 ? 0 : requirement.getTradeTimes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.AddDynamicGroup", jsonObject, handler);
    }

    /**
     * The parameters are ordered size then index, the reverse of the keys below; callers must pass
     * PageSize before PageIndex.
     */
    public void getSendSmsRecordList(int GuiderId, int PageSize, int PageIndex, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SendSmsRecordList", jsonObject, handler);
    }

    /**
     * Sends a guider id and a mobile string; the handler is started first.
     */
    public void isExistEasyAgentByMobile(int GuiderId, String Mobile, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("Mobile", Mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.IsExistEasyAgentByMobile", jsonObject, handler);
    }

    /**
     * Single-key request, started before building like the other group and bank calls.
     */
    public void getDownloadAppInfo(int GuiderId, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetDownloadAppInfo", jsonObject, handler);
    }

    /**
     * 标签群发消息，JsonData和JsonSummary在签名之后加入
     */
    @Deprecated
    public void sendTagGroupMsg(int GuiderId, String ApnsParam, String JsonSummary, String Aps, String JsonData, int jsonDataType,
                                int CouponId, String ToUsers, String ToAppkey, String Type, VolleyResponseHandler handler) {
        // Deprecated tag broadcast in the signed-JSON form. The routing fields are added first,
        // then sign runs, then the two payload fields are added.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("ApnsParam", ApnsParam);
            jsonObject.put("Aps", Aps);
            jsonObject.put("ToUsers", ToUsers);
            jsonObject.put("ToAppkey", ToAppkey);
            jsonObject.put("Type", Type);
            jsonObject.put("JsonDataType", jsonDataType);
            jsonObject.put("CouponId", CouponId);
            // sign runs on the JSONObject while it holds the eight fields above; JsonData and
            // JsonSummary are put only after it, so they are absent when sign runs. Keep new
            // fields on the correct side of this call.
            requester.sign(jsonObject, "ShopSupport.SendTagGroupMsg");
            jsonObject.put("JsonData", JsonData);
            jsonObject.put("JsonSummary", JsonSummary);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // postSigned is the JSON partner of sign and gets the same method name.
        requester.postSigned(AppConfig.shopSupportUrl, "ShopSupport.SendTagGroupMsg", jsonObject, handler);
    }

    /**
     * 获取关注公众号用户信息列表
     */
    public void getCustomerListByWechatPulic(int GuiderID, int PageSize, int PageIndex, int type, VolleyResponseHandler handler) {
        // Parameter order is size then index; the int type filter is sent under "Type".
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderID);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerListByWechatPulic", jsonObject, handler);
    }

    /**
     * 获取客户订单列表
     */
    public void getNewGuiderOrderList(int GuiderID, int customerId, int pageSize, int PageIndex, int type, VolleyResponseHandler handler) {
        // The order list for one customer, again taking pageSize before PageIndex in the
        // signature.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderID);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderOrderList", jsonObject, handler);
    }

    /**
     * 获取线上实销数据列表
     */
    public void getGuiderOnlineArchievementList(int guiderId, int dateIndex, String yearIndex, int dateType, int pageSize, int pageIndex, VolleyResponseHandler handler) {
        // yearIndex is a String while dateIndex and dateType are ints, so the year goes out as a
        // JSON string and the others as numbers.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("DateIndex", dateIndex);
            jsonObject.put("DateType", dateType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("YearIndex", yearIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOnlineArchievementList", jsonObject, handler);
    }

    /**
     * 获取线下实销数据列表
     */
    public void getGuiderOutlineArchievementList(String GuiderId, String PageIndex, String PageSize, String DateType, String YearIndex, String DateIndex, ApiCallback handler) {
        // The offline counterpart takes every value as a String, so all six keys go out as JSON
        // strings, unlike the int-based online call above.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("DateIndex", DateIndex);
            jsonObject.put("DateType", DateType);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("YearIndex", YearIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOutlineArchievementList", jsonObject, handler);
    }

    /**
     * 获取线上实销订单明细
     */
    public void getGuiderOnlineArchievementDetail(int achievementType, String achievementId, ApiCallback handler) {
        // IsTabaoOrder is always 0 here. This method does not start the handler, unlike the list
        // calls around it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("IsTabaoOrder", 0);
            jsonObject.put("AchievementType", achievementType);
            jsonObject.put("AchievementId", achievementId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOnlineArchievementDetail", jsonObject, handler);
    }

    /**
     * 获取线下实销订单明细
     */
    public void getGuiderOutlineAchievementDetail(String archievementType, String archievementId, ApiCallback handler) {
        // The catch only covers JSONException. If AppConfig.getGuider() returns null, the
        // NullPointerException escapes to the caller and no request is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("ArchievementId", archievementId);
            jsonObject.put("ArchievementType", archievementType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOutlineAchievementDetail", jsonObject, handler);
    }

    /**
     * 提交申请提现
     */
    public void submitWithdrawCommission(String guiderId, String withdrawMoney, VolleyResponseHandler handler) {
        // guiderId and withdrawMoney are both Strings, so the amount is sent exactly as typed,
        // with no numeric formatting here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("WithdrawMoney", withdrawMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitWithdrawCommission", jsonObject, handler);
    }

    /**
     * 获取银行列表
     */
    public void getAllBankList(int guiderId, VolleyResponseHandler handler) {
        // Bank-list fetch; only the guider id is sent, after starting the handler.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetAllBankList", jsonObject, handler);
    }

    /**
     * 绑定银行卡
     */
    public void submitBindBank(int guiderId, int bankId, String bankCardNO, String bankRealName, String provinceCode, String cityCode, int type, String bankBranchName, VolleyResponseHandler handler) {
        // Bank binding: the card number, names and region codes are Strings; the bank id and type
        // are ints.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("BankId", bankId);
            jsonObject.put("BankCardNo", bankCardNO);
            jsonObject.put("BankRealName", bankRealName);
            jsonObject.put("Type", type);
            jsonObject.put("ProvinceCode", provinceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("BankBranchName", bankBranchName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitBindBank", jsonObject, handler);
    }

    /**
     * 获取导购银行卡信息
     */
    public void getGuiderBankInfo(int guiderId, VolleyResponseHandler handler) {
        // Single-key request for the guider's stored bank details.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderBankInfo", jsonObject, handler);
    }

    /**
     * 提现记录
     */
    public void getWithdrawRecordList(int guiderId, int pageSize, int pageIndex, VolleyResponseHandler handler) {
        // Size-before-index parameter order, like the other withdraw and order lists.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetWithdrawRecordList", jsonObject, handler);
    }

    /**
     * 获取存档信息
     */
    public void getNewGuiderArchiveInfo(int guiderId, VolleyResponseHandler handler) {
        // Started, single-key archive request.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderArchiveInfo", jsonObject, handler);
    }

    /**
     * 获取佣金信息
     */
    public void getGuiderCommissionInfo(int guiderId, VolleyResponseHandler handler) {
        // Commission summary; the method name string is passed exactly as written and must match
        // the server.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCommssionfo", jsonObject, handler);
    }

    /**
     * 拉取导购可提现佣金
     */
    public void getWithdrawCommissionInfo(int loginGuiderID, VolleyResponseHandler handler) {
        // No handler.start here, and the catch is limited to JSONException, which is the only
        // checked exception these puts can throw.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", loginGuiderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetWithdrawCommissionInfo", jsonObject, handler);
    }

    /**
     * 微信提现
     */
    public void submitWechatWithdrawCommission(int guiderId, String withdrawMoney, VolleyResponseHandler handler) {
        // The WeChat withdrawal takes an int guider id and a String amount, unlike
        // submitWithdrawCommission, which takes both as Strings.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("WithdrawMoney", withdrawMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitWechatWithdrawCommission", jsonObject, handler);
    }

    /**
     * 获取微信授权信息
     */
    public void getWechatAuthInfo(int guiderId, VolleyResponseHandler handler) {
        // Plain single-key request without handler.start.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetWechatAuthInfo", jsonObject, handler);
    }

    /**
     * 拉取订单列表
     */
    public void getNewGuiderAllOrderList(int guiderId, int pageSize, int pageIndex, int orderType, String orderIndex, VolleyResponseHandler handler) {
        // Keys differ from parameter names: orderType fills "DataType" and the String orderIndex
        // fills "OrderId".
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("DataType", orderType);
            jsonObject.put("OrderId", orderIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderAllOrderList", jsonObject, handler);
    }

    /**
     * 获取佣金列表
     */
    public void getNewGuiderCommissionList(int GuiderId, int DateIndex, String YearIndex, int PageSize, int PageIndex, int Type, int CommissionType, VolleyResponseHandler handler) {
        // The date filters mix types: DateIndex is an int, YearIndex a String. Paging again comes
        // size-first in the signature.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("DateIndex", DateIndex);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("Type", Type);
            jsonObject.put("YearIndex", YearIndex);
            jsonObject.put("CommissionType", CommissionType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderCommissionList", jsonObject, handler);
    }

    /**
     * 拉取线下佣金列表
     */
    public void getGuiderOutlineCommissionList(int GuiderId, int DateIndex, String YearIndex, int PageSize, int PageIndex, int CommissionType, VolleyResponseHandler handler) {
        // Same as the online commission list minus Type, for offline commissions.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("DateIndex", DateIndex);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("YearIndex", YearIndex);
            jsonObject.put("CommissionType", CommissionType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOutlineCommissionList", jsonObject, handler);
    }

    /**
     * 拉取距离
     */
    public void getDistanceByLocation(int guiderId, int customerId, VolleyResponseHandler handler) {
        // Distance lookup between one guider and one customer, both ints.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetDistanceByLocation", jsonObject, handler);
    }

    /**
     * 导购数据首页
     */
    public void getDataAnalysisHome(ApiCallback handler) {
        // Reads the guider id from AppConfig.getGuider() after starting the callback.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetDataAnalysisHome", jsonObject, handler);
    }

    /**
     * 导购数据中心
     */
    public void getGuiderDataCenterList(int pageIndex, int pageSize, ApiCallback handler) {
        // Page numbers are converted to Strings before sending, so they reach the server as JSON
        // strings rather than numbers.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", String.valueOf(pageIndex));
            jsonObject.put("PageSize", String.valueOf(pageSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDataCenterList", jsonObject, handler);
    }

    /**
     * 导购销售分析
     */
    public void getGuiderSaleAnalysis(int dataType, int dateType, int yearIndex, int dateIndex, ApiCallback handler) {
        // All four filter values are ints; the guider id is added from AppConfig.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("DataType", dataType);
            jsonObject.put("DateType", dateType);
            jsonObject.put("YearIndex", yearIndex);
            jsonObject.put("DateIndex", dateIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderSaleAnalysis", jsonObject, handler);
    }

    /**
     * 商品分析列表
     */
    public void getGuiderItemAnalysisList(String guiderId, String orderType, String orderIndex, String dateType, String yearIndex, String dateIndex, int pageIndex, int pageSize, ApiCallback handler) {
        // orderType, orderIndex and the three date fields are Strings, while the paging values
        // stay ints.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderIndex", orderIndex);
            jsonObject.put("DateType", dateType);
            jsonObject.put("YearIndex", yearIndex);
            jsonObject.put("DateIndex", dateIndex);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemAnalysisList", jsonObject, handler);
    }

    /**
     * 提交客户备注
     */
    public void submitCustomerRemark(String customerId, String remarkContent, String remarkId, ApiCallback handler) {
        // The remark text goes under "CustomerRemark"; remarkId is passed through and may be null,
        // which leaves the key out.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CustomerRemark", remarkContent);
            jsonObject.put("RemarkId", remarkId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitCustomerRemark", jsonObject, handler);
    }

    /**
     * 删除客户备注信息
     */
    public void deleteCustomerRemark(String customerId, String remarkId, VolleyResponseHandler handler) {
        // Sends just the customer and remark ids as strings.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RemarkId", remarkId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteCustomerRemark", jsonObject, handler);
    }

    /**
     * Password login. Credentials pass through as given, and BusinessId and MoreStoreId are read
     * from AppConfig at call time.
     */
    public void getGuiderMobileLogin(String GuiderMobile, String Password, String LoginTmallShopId, String PhoneAreaCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Mobile", GuiderMobile);
            jsonObject.put("Password", Password);
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());
            jsonObject.put("LoginTmallShopId", LoginTmallShopId);
            jsonObject.put("PhoneAreaCode", PhoneAreaCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderMobileLogin", jsonObject, handler);
    }

    /**
     * Visitor info by app version, tagged with the configured business and store ids.
     */
    public void getGuiderVisitorInfoByVersion(String Version, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Version", Version);

            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderVisitorInfoByVersion", jsonObject, handler);
    }

    /**
     * 验证码
     */
    public void getGuiderVerifyCode(String mobile, String guiderId, String type, VolleyResponseHandler handler) {
        // Verification-code request; Type is a caller String, so which code is requested is
        // decided entirely by the caller.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("Type", type);

            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderVerifyCode", jsonObject, handler);
    }

    /**
     * 绑定手机号
     */
    public void bindGuiderMobileAccount(String mobile, String pwd, String guiderId, VolleyResponseHandler handler) {
        // Binds a mobile and password to a guider id, all sent as strings.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Mobile", mobile);

            jsonObject.put("Password", pwd);
            jsonObject.put("GuiderId", guiderId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.BindGuiderMobileAccount", jsonObject, handler);
    }

    /**
     * 绑定淘宝号
     */
    public void bindGuiderTaobaoAccount(String guiderId, String taobaoAccount, VolleyResponseHandler handler) {
        // Two-string binding request with the handler started first.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("TaobaoAccount", taobaoAccount);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.BindGuiderTaobaoAccount", jsonObject, handler);
    }

    /**
     * 修改密码
     */
    public void modifyGuiderPwd(String newPwd, String mobile, String Code, String PhoneCode, VolleyResponseHandler handler) {
        // Password change keyed by mobile plus verification code and area code, with the business
        // and store ids from AppConfig.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Password", newPwd);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());

            jsonObject.put("VerifyCode", Code);
            jsonObject.put("PhoneAreaCode", PhoneCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ModifyGuiderPwd", jsonObject, handler);
    }

    /**
     * 根据订单号提交支付
     */
    public void submitNewGuiderPayOrderByOrderNo(String GuiderId, String OrderNo, int paytype, VolleyResponseHandler handler) {
        // Pay-by-order-number: the order number and guider id are Strings, the pay type an int.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("OrderNo", OrderNo);
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("PayType", paytype);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitNewGuiderPayOrderByOrderNo", jsonObject, handler);
    }

    /**
     * 获取物流信息
     */
    public void getGuiderExpressInfoList(int guiderId, String orderId, VolleyResponseHandler handler) {
        // The int-id overload of GetGuiderExpressInfoList; a String overload further down also
        // sends PackageId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderExpressInfoList", jsonObject, handler);
    }

    /**
     * 导购优惠券信息
     */
    public void getGuiderCouponInfo(int guiderId, String couponId, ApiCallback handler) {
        // Coupon details: int guider id, String coupon id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCouponInfo", jsonObject, handler);
    }

    /**
     * 拉取导购销售佣金明细
     */
    public void getGuiderCommissionDetail(int isHistoryOrder, String commissionId, ApiCallback handler) {
        // The isHistoryOrder argument fills "CommissionType", and IsTabaoOrder is fixed at 0; the
        // guider id comes from AppConfig.guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("IsTabaoOrder", 0);
            jsonObject.put("CommissionType", isHistoryOrder);
            jsonObject.put("CommissionId", commissionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCommissionDetail", jsonObject, handler);
    }

    /**
     * 拉取导购线下佣金明细
     */
    public void getGuiderOutlineCommissionDetail(int IsTabaoOrder, String CommissionId, ApiCallback handler) {
        // The argument named IsTabaoOrder fills "CommissionType"; no IsTabaoOrder key is sent by
        // this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("CommissionType", IsTabaoOrder);
            jsonObject.put("CommissionId", CommissionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOutlineCommissionDetail", jsonObject, handler);
    }

    /**
     * Shop info page: the JSON-named filters are Strings passed through unchanged, so callers must
     * supply them already serialised.
     */
    public void getGuiderShopInfo(int GuiderId, int PageIndex, int PageSize, String jsonItemCategoryId, String jsonBrandId, String jsonOrderType, String KeyWord, String SelectedItemId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonObject.put("JsonBrandId", jsonBrandId);
            jsonObject.put("JsonOrderType", jsonOrderType);
            jsonObject.put("KeyWord", KeyWord);
            jsonObject.put("SelectedItemId", SelectedItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShopInfo", jsonObject, handler);
    }

    /**
     * 获取导购商品分类
     */
    public void getGuiderItemCategoryList(int GuiderId, String FirstLevelId, String StoreId, ApiCallback handler) {
        // Category lookup under a first-level id and store id, both Strings.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", GuiderId);
            jsonObject.put("FirstLevelId", FirstLevelId);
            jsonObject.put("StoreId", StoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemCategoryList", jsonObject, handler);
    }

    /**
     * 判断是否存在IM账号
     */
    public void isGuiderExistIMAccount(String guiderId, ApiCallback handler) {
        // Asks whether the given guider has an IM account; the id is sent as a string.
        JSONObject jsonObject = new JSONObject();
        handler.start();

        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.IsGuiderExistIMAccount", jsonObject, handler);
    }

    /**
     * IsTabaoOrder is fixed at 0, as in the other order-detail calls.
     */
    public void getGuiderOrderDetailByOrderId(int guiderId, String orderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOrderDetailByOrderId", jsonObject, handler);
    }

    /**
     * Store order detail by record id; no handler.start here.
     */
    public void getGuiderStoreOrderDetail(int guiderId, String recordId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("RecordId", recordId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderStoreOrderDetail", jsonObject, handler);
    }

    /**
     * Paged store-order list with ints throughout.
     */
    public void getGuiderStoreOrderList(int guiderId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderStoreOrderList", jsonObject, handler);
    }

    /**
     * Refund lookup keyed by money id.
     */
    public void getGuiderRefundInfoByMoneyId(int guiderId, String moneyId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderRefundInfoByMoneyId", jsonObject, handler);
    }

    /**
     * Return-goods lookup keyed by goods id.
     */
    public void getGuiderReturnGoodsInfoByGoodsId(int guiderId, String goodsId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderReturnGoodsInfoByGoodsId", jsonObject, handler);
    }

    /**
     * Customer detail: int guider id, String customer id.
     */
    public void getGuiderCustomerDetailInfo(int guiderId, String customerId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCustomerDetailInfo", jsonObject, handler);
    }

    /**
     * 获取快捷回复列表
     */
    public void getFastReplyMessageList(int pageIndex, int pageSize, ApiCallback handler) {
        // The guider id comes from AppConfig.getGuider(); paging comes from the caller.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetFastReplyMessageList", jsonObject, handler);
    }

    /**
     * 新增或编辑快捷回复，回复内容在签名之后加入
     */
    public void addOrEditFastReplyMessage(String content, String recordId, ApiCallback handler) {
        // Signed-JSON call: GuiderId and RecordId are in the object when sign runs, and the reply
        // text is added afterwards.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("RecordId", recordId);
            // The content is put only after sign, so it is absent from the object when sign runs;
            // a null content simply leaves the key out.
            requester.sign(jsonObject, "ShopSupport.AddOrEditFastReplyMessage");
            jsonObject.put("FastReplyMessageContent", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postSigned(AppConfig.shopSupportUrl, "ShopSupport.AddOrEditFastReplyMessage", jsonObject, handler);
    }

    /**
     * Deletes one fast reply by record id for the current guider.
     */
    public void deleteFastReplyMessage(String recordId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("RecordId", recordId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteFastReplyMessage", jsonObject, handler);
    }

    /**
     * Customer order list page, with int ids and paging.
     */
    public void getGuiderCustomerOrderList(int guiderId, int customerId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCustomerOrderList", jsonObject, handler);
    }

    /**
     * Same key set as getGuiderCustomerOrderList, sent to the offline achievement method.
     */
    public void getGuiderCustomerOutlineArchievementList(int guiderId, int customerId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCustomerOutlineArchievementList", jsonObject, handler);
    }

    /**
     * 群发图片，图片数据在签名之后加入
     */
    @Deprecated
    public void sendGroupPic(int guiderId, int jsonDataType, String toUsers, String toAppkey, String imageData, String description,
                             int type, String aps, VolleyResponseHandler handler) {
        // Deprecated signed-form broadcast. All int values are turned into Strings with "" +
        // because the map holds only Strings.
        Map<String, String> jsonObject = new HashMap<String, String>();
        // The same 14-digit yyyyMMddHHmmss timestamp as postGuiderImage, with the prefix
        // "sendAllPic_"; two sends in the same second share a name.
        String imgName = "sendAllPic_" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).replace("-", "").replace(" ", "").replace(":", "") + ".jpg";
        try {
            jsonObject.put("GuiderId", "" + guiderId);
            jsonObject.put("JsonDataType", "" + jsonDataType);
            jsonObject.put("ToUsers", toUsers);
            jsonObject.put("ToAppkey", toAppkey);
            jsonObject.put("ImageName", imgName);
            jsonObject.put("Type", "" + type);
            jsonObject.put("Aps", aps);
            // signForm sees the seven routing fields; ImageData is added after it.
            requester.signForm(jsonObject, "ShopSupport.SendGroupPic");
            jsonObject.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postSignedForm(AppConfig.shopSupportUrl, "ShopSupport.SendGroupPic", jsonObject, handler);
    }

    /**
     * Single-key read of the auto-reply settings.
     */
    public void getAutoReplyMessage(int guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetAutoReplyMessage", jsonObject, handler);
    }

    /**
     * Reorders fast replies: RecordId and TargetRecordId are Strings, and the int ReOrderIndex
     * gives the move.
     */
    public void reOrderFastReplyMessage(String recordId, int reOrderIndex, String targetRecordId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("RecordId", recordId);
            jsonObject.put("ReOrderIndex", reOrderIndex);
            jsonObject.put("TargetRecordId", targetRecordId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ReOrderFastReplyMessage", jsonObject, handler);
    }

    /**
     * 提交自动回复设置，时长和内容在签名之后加入
     */
    public void submitAutoReplyMessage(int guiderId, int isAutoReply, String autoReplyDuration, String autoReplyContent, ApiCallback handler) {
        // Unlike its neighbours, this signed call does not start the handler. IsAutoReply is in
        // the object when sign runs; the duration and content come after.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("IsAutoReply", isAutoReply);
            // Duration and content are added after sign; a null duration or content leaves that
            // key out.
            requester.sign(jsonObject, "ShopSupport.SubmitAutoReplyMessage");
            jsonObject.put("AutoReplyDuration", autoReplyDuration);
            jsonObject.put("AutoReplyContent", autoReplyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postSigned(AppConfig.shopSupportUrl, "ShopSupport.SubmitAutoReplyMessage", jsonObject, handler);
    }

    /**
     * Turns comments on or off via the int isOpenComment.
     */
    public void submitGuiderCommentSet(int guiderId, int isOpenComment, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("IsOpenComment", isOpenComment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderCommentSet", jsonObject, handler);
    }

    /**
     * dynamicId is an int here, although most other dynamic calls take it as a String.
     */
    public void getGuiderDynamicPraiseList(int guiderId, int dynamicId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDynamicPraiseList", jsonObject, handler);
    }

    /**
     * Paged comment and praise messages for one guider.
     */
    public void getGuiderCommentPraiseMessageList(int guiderId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCommentPraiseMessageList", jsonObject, handler);
    }

    /**
     * Blacklist change: CustomerIds is a joined string, and Type is a String chosen by the caller.
     */
    public void submitCommentBlackListByCustomerId(int guiderId, String customerIds, String type, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerIds", customerIds);
            jsonObject.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitCommentBlackListByCustomerId", jsonObject, handler);
    }

    /**
     * The guider id comes from AppConfig.getGuider(), not from a parameter.
     */
    public void getCommentBlackList(int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCommentBlackList", jsonObject, handler);
    }

    /**
     * Dynamic detail: int guider id, String dynamic id.
     */
    public void getGuiderDynamicDetail(int guiderId, String dynamicId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("DynamicId", dynamicId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDynamicDetail", jsonObject, handler);
    }

    /**
     * 提交动态评论，评论内容在签名之后加入
     */
    public void submitGuiderDynamicComment(String guiderId, String dynamicId, String commentContent, ApiCallback handler) {
        // GuiderId and DynamicId are in the object when sign runs; the comment text is added after
        // it.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("DynamicId", dynamicId);
            requester.sign(jsonObject, "ShopSupport.SubmitGuiderDynamicComment");
            jsonObject.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postSigned(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderDynamicComment", jsonObject, handler);
    }

    /**
     * Deletes a comment by its String id.
     */
    public void deleteGuiderDynamicComment(String guiderId, String commentId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteGuiderDynamicComment", jsonObject, handler);
    }

    /**
     * pageSize is passed before pageIndex; the keys are written size first as well.
     */
    public void getGuiderDynamicCommentList(int guiderId, int pageSize, int pageIndex, String dynamicId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDynamicCommentList", jsonObject, handler);
    }

    /**
     * Removes a comment message; both ids are ints.
     */
    public void deleteCommentMessage(int guiderId, int messageId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteCommentMessage", jsonObject, handler);
    }

    /**
     * 提交动态回复，回复内容在签名之后加入
     */
    public void submitGuiderDynamicReply(String guiderId, int replyType, String replyContent, String replyedId, ApiCallback handler) {
        // Signed call with the reply text after sign. The catch covers only JSONException, so any
        // other exception thrown by sign or put escapes to the caller before postSigned runs.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("ReplyType", replyType);
            jsonObject.put("ReplyedId", replyedId);
            requester.sign(jsonObject, "ShopSupport.SubmitGuiderDynamicReply");
            jsonObject.put("ReplyContent", replyContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.postSigned(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderDynamicReply", jsonObject, handler);
    }

    /**
     * replyId is a long, so large ids go out as JSON numbers without truncation.
     */
    public void deleteGuiderDynamicReply(String guiderId, long replyId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteGuiderDynamicReply", jsonObject, handler);
    }

    /**
     * Single-key request to mark comment messages; the method name string is sent exactly as
     * written.
     */
    public void updateGuiderCommentMessage(String guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdaeGuiderCommentMessage", jsonObject, handler);
    }

    /**
     * Mobiles is one string, so several numbers must be joined by the caller.
     */
    public void submitMobilesToRegister(int guiderId, String mobiles, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("Mobiles", mobiles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitMobilesToRegister", jsonObject, handler);
    }

    /**
     * Unsigned form map: the int id is converted with "" + because postForm takes String values.
     */
    public void isRegisterByMobiles(int guiderId, String mobileDatas, ApiCallback handler) {
        Map<String, String> jsonObject = new HashMap<String, String>();
        handler.start();
        try {
            jsonObject.put("GuiderId", "" + guiderId);
            jsonObject.put("MobileDatas", mobileDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postForm(AppConfig.shopSupportUrl, "ShopSupport.IsRegisterByMobiles", jsonObject, handler);
    }

    /**
     * Product info by store and local item id, all Strings.
     */
    public void getProductInfo(String guiderId, String storeId, String localItemId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetProductInfo", jsonObject, handler);
    }

    /**
     * Barcode lookup, sent as two strings.
     */
    public void getGuiderItemInfoByBarCode(String guiderId, String barCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemInfoByBarCode", jsonObject, handler);
    }

    /**
     * customerId is a String while guiderId and type are ints; no handler.start here.
     */
    public void getCustomerCouponList(String customerId, int guiderId, int type, int pageIndex, int pageSize, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("Type", type);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerCouponList", jsonObject, handler);
    }

    /**
     * Both ids are ints; pointType selects the kind of point entries returned.
     */
    public void getCustomerPointDetailList(int customerId, int guiderId, int pointType, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", pointType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerPointDetailList", jsonObject, handler);
    }

    /**
     * Only the customer id and paging are sent, with no guider id.
     */
    public void getCustomerRemarkList(int customerId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerRemarkList", jsonObject, handler);
    }

    /**
     * Longitude and latitude are taken as Strings and passed through, unlike
     * getCustomerCouponDetail, which takes doubles.
     */
    public void getGuiderStoreListByCouponId(String couponId, String customerId, String guiderId, String longitude, String latitude, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CouponId", couponId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderStoreListByCouponId", jsonObject, handler);
    }

    /**
     * Single-key agreement update.
     */
    public void updateGuiderAgreement(int guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdateGuiderAgreement", jsonObject, handler);
    }

    /**
     * 获取客户优惠券详情，经纬度都为0时按未定位提交空值
     */
    public void getCustomerCouponDetail(String customerId, String guiderId, String recordId, double longitude, double latitude, ApiCallback handler) {
        // Coupon detail with an optional location. Both coordinates exactly 0.0 count as "no
        // location".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RecordId", recordId);
            // Only the pair (0.0, 0.0) sends empty strings; if just one coordinate is zero, both
            // are sent as numbers. -0.0 also equals 0.0 here. A NaN coordinate makes put throw,
            // and the catch skips the rest.
            if (longitude == 0.0 && latitude == 0.0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerCouponDetail", jsonObject, handler);
    }

    /**
     * Download tips request tagged with the Android app type.
     */
    public void getGuiderAppDownloadTips(String version, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Version", version);
            jsonObject.put("AppType", "android");
            // BusinessId is always 0 here rather than AppConfig.getBusinessId(), while MoreStoreId
            // still comes from AppConfig.
            jsonObject.put("BusinessId", 0);
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderAppDownloadTips", jsonObject, handler);
    }

    /**
     * String overload of GetGuiderExpressInfoList that also sends PackageId and reports through an
     * ApiCallback.
     */
    public void getGuiderExpressInfoList(String guiderId, String orderId, String packageId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderExpressInfoList", jsonObject, handler);
    }

    /**
     * Records the login time for a String guider id.
     */
    public void updateGuiderLoginTime(String guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.UpdateGuiderLoginTime", jsonObject, handler);
    }

    /**
     * Brand list for a String guider id.
     */
    public void getGuiderAllBrandList(String guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderAllBrandList", jsonObject, handler);
    }

    /**
     * orderType is a String while orderTypeIndex is an int; jsonBrandId is passed through as a
     * string.
     */
    public void getGuiderItemListByCouponRecordId(int guiderId, String recordId, int pageIndex, int pageSize, String orderType, int orderTypeIndex, String jsonBrandId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("RecordId", recordId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonBrandId", jsonBrandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemListByCouponRecordId", jsonObject, handler);
    }

    /**
     * Product list: keyword, category, order and brand filters pass through as Strings, so the
     * JSON-named ones must already be serialised.
     */
    public void getGuiderProductList(int guiderId, String keyWord, int pageIndex, int pageSize, String jsonItemCategoryId, String jsonOrderType, String jsonBrandId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("KeyWord", keyWord);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonObject.put("JsonOrderType", jsonOrderType);
            jsonObject.put("JsonBrandId", jsonBrandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderProductList", jsonObject, handler);
    }

    /**
     * 获取直播推流地址
     */
    public void getRtmpPublishUrl(String guideId, String tmallShopId, String liveId, ApiCallback handler) {
        // Goes to the live server instead of ShopSupport, and its keys are lower camel case,
        // unlike every ShopSupport body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guideId", guideId);
            jsonObject.put("tmallShopId", tmallShopId);
            jsonObject.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // postToUrl takes a full URL, built here by appending the endpoint name to
        // AppConfig.liveServerUrl, so that base must end where a path can follow.
        requester.postToUrl(AppConfig.liveServerUrl + "getRTMPPublishURL", jsonObject, handler);
    }

    /**
     * Same three keys as getRtmpPublishUrl, sent to the live server's end endpoint.
     */
    public void endLiveWebcast(String guideId, String tmallShopId, String liveId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guideId", guideId);
            jsonObject.put("tmallShopId", tmallShopId);
            jsonObject.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postToUrl(AppConfig.liveServerUrl + "endLiveWebcast", jsonObject, handler);
    }

    /**
     * Live item search: the keyword, live id and category JSON are Strings; paging is ints.
     */
    public void getLiveItemList(int guiderId, String keyWord, String liveId, int pageIndex, int pageSize, String jsonItemCategoryId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("KeyWord", keyWord);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("LiveId", liveId);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetLiveItemList", jsonObject, handler);
    }

    /**
     * Selected items for one live session.
     */
    public void getSelectedLiveItemList(int guiderId, String liveId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LiveId", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetSelectedLiveItemList", jsonObject, handler);
    }

    /**
     * Paged live task list; no handler.start.
     */
    public void getLiveTaskList(int guiderId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetLiveTaskList", jsonObject, handler);
    }

    /**
     * liveId is an int here, while several other live calls take it as a String.
     */
    public void submitSetLiveTaskRemind(int guiderId, int liveId, int remindType, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LiveId", liveId);
            jsonObject.put("RemindType", remindType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitSetLiveTaskRemind", jsonObject, handler);
    }

    /**
     * Detail for one live task, with int ids.
     */
    public void getLiveTaskDetail(int guiderId, int liveId, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LiveId", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetLiveTaskDetail", jsonObject, handler);
    }

    /**
     * Four media URLs passed through as Strings; null ones are left out of the body.
     */
    public void submitLiveTaskPic(int guiderId, int liveId, String picUrl, String originalPicUrl, String videoUrl, String videoPicUrl, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LiveId", liveId);
            jsonObject.put("PicUrl", picUrl);
            jsonObject.put("OriginalPicUrl", originalPicUrl);
            jsonObject.put("VideoUrl", videoUrl);
            jsonObject.put("VideoPicUrl", videoPicUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitLiveTaskPic", jsonObject, handler);
    }

    /**
     * 确认直播任务，拒绝原因在签名之后加入
     */
    public void submitConfirmLiveTask(int guiderId, int liveId, int confirmType, String rejectReason, VolleyResponseHandler handler) {
        // Confirm or reject a live task: ConfirmType is in the object when sign runs, and the
        // reject reason is added after it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LiveId", liveId);
            jsonObject.put("ConfirmType", confirmType);
            // Signing happens before the reason is put, so a null reason simply leaves the key out
            // after signing.
            requester.sign(jsonObject, "ShopSupport.SubmitConfirmLiveTask");
            jsonObject.put("RejectReason", rejectReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.postSigned(AppConfig.shopSupportUrl, "ShopSupport.SubmitConfirmLiveTask", jsonObject, handler);
    }

    /**
     * Paged history list with an int type filter.
     */
    public void getHistoryLiveList(int guiderId, int pageIndex, int pageSize, int type, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetHistoryLiveList", jsonObject, handler);
    }

    /**
     * Builds the form map outside any try, because HashMap.put throws no checked exception;
     * jsonItem must already be a JSON string.
     */
    public void submitLiveItem(int guiderId, String liveId, String jsonItem, ApiCallback handler) {
        Map<String, String> jsonObject = new HashMap<>();
        jsonObject.put("GuiderId", String.valueOf(guiderId));
        jsonObject.put("LiveId", liveId);
        jsonObject.put("JsonItem", jsonItem);
        // postForm, not postSignedForm: no signing step runs for this call.
        requester.postForm(AppConfig.shopSupportUrl, "ShopSupport.SubmitLiveItem", jsonObject, handler);
    }

    /**
     * Item statistics for one live session.
     */
    public void getLiveItemStatistics(int guiderId, String liveId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("LiveId", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetLiveItemStatistics", jsonObject, handler);
    }

    /**
     * Live server call with lower camel case keys; type is an int.
     */
    public void submitFirstRecommLiveItem(String guideId, String liveId, String itemId, int type, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guideId", guideId);
            jsonObject.put("liveId", liveId);
            jsonObject.put("itemId", itemId);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.postToUrl(AppConfig.liveServerUrl + "submitFirstRecommLiveItem", jsonObject, handler);
    }

    /**
     * guideId is an int here, while the other live-server calls take it as a String.
     */
    public void getLiveStatistics(int guideId, String liveId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guideId", guideId);
            jsonObject.put("liveId", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.postToUrl(AppConfig.liveServerUrl + "getLiveStatistics", jsonObject, handler);
    }

    /**
     * Live status, keyed by shop id and live id.
     */
    public void getLiveStatus(String tmallShopId, String liveId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tmallShopId", tmallShopId);
            jsonObject.put("liveId", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.postToUrl(AppConfig.liveServerUrl + "getLiveStatus", jsonObject, handler);
    }

    /**
     * Guider detail for the guider from AppConfig; the catch covers only JSONException.
     */
    public void getGuiderDetailInfo(ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDetailInfo", jsonObject, handler);
    }

    /**
     * Item lookup by product code within a store number.
     */
    public void getGuiderItemInfoByProductCode(String guiderId, String productCode, String storeNo, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("ProductCode", productCode);
            jsonObject.put("StoreNo", storeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemInfoByProductCode", jsonObject, handler);
    }

    /**
     * Item lookup from a scanned QR item id and store number.
     */
    public void getGuiderItemInfoByQrCode(String guiderId, String itemId, String storeNo, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("ItemId", itemId);
            jsonObject.put("StoreNo", storeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemInfoByQrCode", jsonObject, handler);
    }

    /**
     * Removes one customer from a live session on the live server.
     */
    public void kickOutCustomerFromLive(String guideId, String liveId, String customerId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guideId", guideId);
            jsonObject.put("liveId", liveId);
            jsonObject.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.postToUrl(AppConfig.liveServerUrl + "kickOutCustomerFromLive", jsonObject, handler);
    }

    /**
     * Offline order detail keyed by record id.
     */
    public void getGuiderOutlineOrderDetail(String guiderId, String recordId, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOutlineOrderDetail", jsonObject, handler);
    }

    /**
     * Payment methods for one order.
     */
    public void getGuiderBusinessPayMethod(String guiderId, String orderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderBusinessPayMethod", jsonObject, handler);
    }

    /**
     * Unread-message count for a String guider id.
     */
    public void getGuiderNoReadMessageCount(String guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderNoReadMessageCount", jsonObject, handler);
    }

    /**
     * Deletes a message record by its String id.
     */
    public void submitDeleteMessage(String guiderId, String recordId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitDeleteMessage", jsonObject, handler);
    }

    /**
     * Reads AppConfig.guider directly while catching only JSONException, so a null guider throws
     * out of this method and nothing is sent.
     */
    public void getLatestSevenDayCustomerList(int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetLatestSevenDayCustomerList", jsonObject, handler);
    }

    /**
     * rankingType fills the key "GuideAchivementRankingType", and rangeType fills "RangeType".
     */
    public void getGuiderArchivementRangeList(int guiderId, int pageIndex, int pageSize, int rangeType, int rankingType, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("RangeType", rangeType);
            jsonObject.put("GuideAchivementRankingType", rankingType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderArchivementRangeList", jsonObject, handler);
    }

    /**
     * Single-key customer-type list.
     */
    public void getServiceCustomerTypeList(int guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetServiceCustomerTypeList", jsonObject, handler);
    }

    /**
     * Layout type for the current guider; no parameters besides the callback.
     */
    public void getGuiderLayoutType(ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderLayoutType", jsonObject, handler);
    }

    /**
     * Tab list for one template id.
     */
    public void getGuiderTemplateTabList(String templateId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("TemplateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderTemplateTabList", jsonObject, handler);
    }

    /**
     * Home page list for a template, paged.
     */
    public void getGuiderHomeList(String templateId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("TemplateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderHomeList", jsonObject, handler);
    }

    /**
     * Items of one module, paged.
     */
    public void getGuiderModularItemList(String modularId, int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderModularItemList", jsonObject, handler);
    }

    /**
     * Icon list for an int module type.
     */
    public void getModularIconList(int modularType, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularType", modularType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetModularIconList", jsonObject, handler);
    }

    /**
     * Adds an item module. itemIds is one joined string, and belowModularId gives the module it is
     * placed under.
     */
    public void addItemModularData(String itemIds, int modularStyle, String modularTitle, String modularIcon, int modularIconType, String belowModularId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ItemIds", itemIds);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
            jsonObject.put("ModularIconType", modularIconType);
            jsonObject.put("BelowModularId", belowModularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.AddItemModularData", jsonObject, handler);
    }

    /**
     * The parameter order differs from addItemModularData: modularIconType comes before
     * modularIcon here, so positional callers must not swap them.
     */
    public void modifyItemModularData(String modularId, String itemIds, int modularStyle, String modularTitle, int modularIconType, String modularIcon, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularId", modularId);
            jsonObject.put("ItemIds", itemIds);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIconType", modularIconType);
            jsonObject.put("ModularIcon", modularIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ModifyItemModularData", jsonObject, handler);
    }

    /**
     * Decoration module: every field is a String, including isShowShopInfo, so even flags go out
     * as JSON strings.
     */
    public void addDecorationModularData(String modularStyle, String modularTitle, String modularIcon, String logoImg, String backImg,
                                         String guiderIntroduction, String guiderShopName, String isShowShopInfo, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
            jsonObject.put("LogoImg", logoImg);
            jsonObject.put("BackImg", backImg);
            jsonObject.put("GuiderIntroduction", guiderIntroduction);
            jsonObject.put("GuiderShopName", guiderShopName);
            jsonObject.put("IsShowShopInfo", isShowShopInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.AddDecorationModularData", jsonObject, handler);
    }

    /**
     * Same fields as addDecorationModularData plus ModularId, which selects the module to change.
     */
    public void modifyDecorationModularData(String modularId, String modularStyle, String modularTitle, String modularIcon, String logoImg, String backImg,
                                            String guiderIntroduction, String guiderShopName, String isShowShopInfo, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularId", modularId);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
            jsonObject.put("LogoImg", logoImg);
            jsonObject.put("BackImg", backImg);
            jsonObject.put("GuiderIntroduction", guiderIntroduction);
            jsonObject.put("GuiderShopName", guiderShopName);
            jsonObject.put("IsShowShopInfo", isShowShopInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ModifyDecorationModularData", jsonObject, handler);
    }

    /**
     * Coupon module: coupon ids travel as one JSON-formatted string.
     */
    public void addCouponModularData(String jsonCouponIds, String modularStyle, String modularTitle, String modularIcon, String belowModularId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("JsonCouponIds", jsonCouponIds);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
            jsonObject.put("BelowModularId", belowModularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.AddCouponModularData", jsonObject, handler);
    }

    /**
     * Edits a coupon module selected by modularId.
     */
    public void modifyCouponModularData(String modularId, String jsonCouponIds, String modularStyle, String modularTitle, String modularIcon, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularId", modularId);
            jsonObject.put("JsonCouponIds", jsonCouponIds);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ModifyCouponModularData", jsonObject, handler);
    }

    /**
     * Page values are Strings, so they are sent as JSON strings.
     */
    public void getMicroShopList(String pageIndex, String pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetMicroShopList", jsonObject, handler);
    }

    /**
     * Deletes one module by id.
     */
    public void deleteMicroShopModularData(String modularId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteMicroShopModularData", jsonObject, handler);
    }

    /**
     * Moves modules: ReRangeModularId and ModularId are the two module ids involved.
     */
    public void reRangeModularData(String reRangeModularId, String modularId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ReRangeModularId", reRangeModularId);
            jsonObject.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ReRangeModularData", jsonObject, handler);
    }

    /**
     * Page numbers become Strings before sending. selectedGroupId fills the key "SelectedGoupId",
     * spelled as the server expects.
     */
    public void getGuiderGroupActivityList(int pageIndex, int pageSize, String keyWord, String selectedGroupId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", String.valueOf(pageIndex));
            jsonObject.put("PageSize", String.valueOf(pageSize));
            jsonObject.put("KeyWord", keyWord);
            jsonObject.put("SelectedGoupId", selectedGroupId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderGroupActivityList", jsonObject, handler);
    }

    /**
     * modularStyle is an int here, while the coupon and decoration modules take it as a String.
     */
    public void addGroupModularData(String jsonGroupIds, int modularStyle, String modularTitle, String modularIcon, String belowModularId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("JsonGroupIds", jsonGroupIds);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
            jsonObject.put("BelowModularId", belowModularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.AddGroupModularData", jsonObject, handler);
    }

    /**
     * Edits a group module; the same int style as addGroupModularData.
     */
    public void modifyGroupModularData(String modularId, String jsonGroupIds, int modularStyle, String modularTitle, String modularIcon, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularId", modularId);
            jsonObject.put("JsonGroupIds", jsonGroupIds);
            jsonObject.put("ModularStyle", modularStyle);
            jsonObject.put("ModularTitle", modularTitle);
            jsonObject.put("ModularIcon", modularIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.ModifyGroupModularData", jsonObject, handler);
    }

    /**
     * Reads one module's data by id.
     */
    public void getMicroShopModularData(String modularId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetMicroShopModularData", jsonObject, handler);
    }

    /**
     * Paged invite records for the current guider.
     */
    public void getGuiderInviteOpenCardRecordList(int pageIndex, int pageSize, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderInviteOpenCardRecordList", jsonObject, handler);
    }

    /**
     * miniAppType is an int chosen by the caller.
     */
    public void getGuiderItemDetail(String itemId, int miniAppType, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ItemId", itemId);
            jsonObject.put("MiniAppType", miniAppType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderItemDetail", jsonObject, handler);
    }

    /**
     * Sends a long URL and the current guider id, with no other fields.
     */
    public void getGuiderShortUrl(String originalUrl, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("OriginalUrl", originalUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShortUrl", jsonObject, handler);
    }

    /**
     * Login-code request; it includes BusinessId but not MoreStoreId, unlike the password login.
     */
    public void getGuiderLoginVerifyCode(String mobile, String loginTmallShopId, String phoneAreaCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("LoginTmallShopId", loginTmallShopId);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderLoginVerifyCode", jsonObject, handler);
    }

    /**
     * Code login with the same business and area fields as the code request.
     */
    public void getGuiderVerifyCodeLogin(String mobile, String verifyCode, String loginTmallShopId, String phoneAreaCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("VerifyCode", verifyCode);
            jsonObject.put("LoginTmallShopId", loginTmallShopId);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderVerifyCodeLogin", jsonObject, handler);
    }

    /**
     * The three date filters are Strings; paging is ints.
     */
    public void getGuiderInviteGuiderList(int pageIndex, int pageSize, String dateType, String yearIndex, String dateIndex, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("DateType", dateType);
            jsonObject.put("YearIndex", yearIndex);
            jsonObject.put("DateIndex", dateIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderInviteGuiderList", jsonObject, handler);
    }

    /**
     * Commission types for a String guider id.
     */
    public void getGuiderCommissionTypeList(String guiderId, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCommissionTypeList", jsonObject, handler);
    }

    /**
     * Privilege home for the current guider.
     */
    public void getGuiderPrivilegeHome(ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderPrivilegeHome", jsonObject, handler);
    }

    /**
     * Commission list with mixed types: commissionType is a String while commissionSource and
     * commissionCalcType are ints.
     */
    public void getUpdateGuiderCommissionList(int pageIndex, int pageSize, String dateType, String yearIndex, String dateIndex,
                                              String commissionType, int commissionSource, int commissionCalcType, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("DateType", dateType);
            jsonObject.put("YearIndex", yearIndex);
            jsonObject.put("DateIndex", dateIndex);
            jsonObject.put("CommissionType", commissionType);
            jsonObject.put("CommissionSource", commissionSource);
            jsonObject.put("CommissionCalcType", commissionCalcType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetUpdateGuiderCommissionList", jsonObject, handler);
    }

    /**
     * Same keys as getGuiderVerifyCode, sent to a different method name.
     */
    public void getNewGuiderVerifyCode(String mobile, String guiderId, String type, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("MoreStoreId", AppConfig.getMoreStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderVerifyCode", jsonObject, handler);
    }

    /**
     * Invite info for the current guider.
     */
    public void getGuiderInviteGuider(ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderInviteGuider", jsonObject, handler);
    }

    /**
     * Sales list: the date filters are Strings, and the handler is started first.
     */
    public void getGuiderSaleList(int pageIndex, int pageSize, String dateType, String yearIndex, String dateIndex, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("DateType", dateType);
            jsonObject.put("YearIndex", yearIndex);
            jsonObject.put("DateIndex", dateIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderSaleList", jsonObject, handler);
    }

    /**
     * IM token request for the current guider.
     */
    public void getGuiderIMToken(ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderIMToken", jsonObject, handler);
    }

    public void getGuiderIMCheckOnline(String customerId, @NonNull ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderIMCheckOnline", jsonObject, handler);
    }

    /**
     * 群发消息，图片消息单独处理；JsonData在签名之后加入
     */
    public void sendNewGroupMsg(String pushContent, String pushData, String jsonData, String objectName, String type, String toUsers, int CouponId, ApiCallback handler) {
        // Image messages take a separate path, selected by an exact, case-sensitive match on
        // objectName. A null objectName does not match and takes the text path.
        if ("RC:ImgMsg".equals(objectName)) {
            sendImageGroupMsg(pushContent, pushData, jsonData, objectName, type, toUsers, CouponId, handler);
        } else {
            // Text path: a signed form map, with ids converted to Strings by "" +.
            Map<String, String> jsonObject = new HashMap<String, String>();
            try {
                jsonObject.put("GuiderId", "" + AppConfig.guider.getGuiderId());
                jsonObject.put("PushContent", pushContent);
                jsonObject.put("PushData", pushData);

                jsonObject.put("ObjectName", objectName);
                jsonObject.put("Type", type);
                jsonObject.put("ToUsers", toUsers);
                jsonObject.put("CouponId", "" + CouponId);
                // signForm runs after the seven routing fields; JsonData is added after it, so it
                // is absent from the map when signForm runs.
                requester.signForm(jsonObject, "ShopSupport.SendNewGroupMsg");
                jsonObject.put("JsonData", jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            requester.postSignedForm(AppConfig.shopSupportUrl, "ShopSupport.SendNewGroupMsg", jsonObject, handler);
        }
    }

    /**
     * 图片消息：去掉JsonData中转义的换行符
     */
    private void sendImageGroupMsg(String pushContent, String pushData, String jsonData, String objectName, String type, String toUsers, int CouponId, ApiCallback handler) {
        // Fills the same fields as the text path and uses the same method name; only the JsonData
        // cleanup differs.
        Map<String, String> jsonObject = new HashMap<>();
        try {
            jsonObject.put("GuiderId", Integer.toString(AppConfig.guider.getGuiderId()));
            jsonObject.put("PushContent", pushContent);
            jsonObject.put("PushData", pushData);

            jsonObject.put("ObjectName", objectName);
            jsonObject.put("Type", type);
            jsonObject.put("ToUsers", toUsers);
            jsonObject.put("CouponId", Integer.toString(CouponId));
            requester.signForm(jsonObject, "ShopSupport.SendNewGroupMsg");
            // Removes the two-character sequences backslash-r and backslash-n, not real line
            // breaks. Example: the text x\ny (a backslash and n between x and y) becomes xy. A
            // null jsonData throws, the catch skips this put, and the map is still sent.
            jsonObject.put("JsonData", jsonData.replace("\\r", "").replace("\\n", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSignedForm(AppConfig.shopSupportUrl, "ShopSupport.SendNewGroupMsg", jsonObject, handler);
    }


    /**
     * 客户离线提示
     */
    public void submitPushIMMsgInCustomerOffline(String CustomerID, @NonNull ApiCallback handler) {
        // Offline push for one customer; the guider id is read from AppConfig.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("CustomerId", CustomerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitPushIMMsgInCustomerOffline", jsonObject, handler);
    }

    /**
     * 记录分享信息
     */
    public void submitGuiderShareLogDetail(String ShareType, String ObjectId, ApiCallback handler) {
        // Logs a share event for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            // TmallShopId is filled from the guider's getBusinessId, not from a separate shop id.
            jsonObject.put("TmallShopId", AppConfig.guider.getBusinessId());
            jsonObject.put("ShareType", ShareType);
            jsonObject.put("ObjectId", ObjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderShareLogDetail", jsonObject, handler);
    }

    /**
     * Mobile-change code request; BusinessId comes from the guider object rather than
     * AppConfig.getBusinessId().
     */
    public void getGuiderModifyMobileVerifyCode(String Type, String Mobile, String PhoneAreaCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("Type", Type);
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("BusinessId", AppConfig.guider.getBusinessId());
            jsonObject.put("PhoneAreaCode", PhoneAreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderModifyMobileVerifyCode", jsonObject, handler);
    }

    /**
     * The verifyCode argument fills "OldVerifyCode", for the step that checks the current number.
     */
    public void submitCheckModifyMobileVerifyCode(String Mobile, String verifyCode, String phoneCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("OldVerifyCode", verifyCode);
            jsonObject.put("PhoneAreaCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitCheckModifyMobileVerifyCode", jsonObject, handler);
    }

    /**
     * The verifyCode argument fills "NewVerifyCode", and the mobile is the new number.
     */
    public void submitGuiderModifyMobile(String newMobile, String verifyCode, String phoneCode, ApiCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("Mobile", newMobile);
            jsonObject.put("NewVerifyCode", verifyCode);
            jsonObject.put("BusinessId", AppConfig.guider.getBusinessId());
            jsonObject.put("PhoneAreaCode", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderModifyMobile", jsonObject, handler);
    }

    /**
     * 获取团队业绩
     */
    public void getGuiderTeamArchiveInfo(int PageIndex, int PageSize, String DateType, @NonNull ApiCallback handler) {
        // Team archive page; DateType is a String.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("DateType", DateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderTeamArchiveInfo", jsonObject, handler);
    }

    /**
     * 获取导购Mine信息
     */
    public void getGuiderMineInfo(ApiCallback handler) {
        // Mine-page info for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderMineInfo", jsonObject, handler);
    }


    /**
     * 获取导购客户列表
     */
    public void getNewGuiderCustomerList(int pageIndex, int pageSize, String ketWord, ApiCallback handler) {
        // Goes through requester.request rather than post.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Keyword", ketWord);
            // CustomerType and CustomerServiceType are fixed at 0; the caller only controls paging
            // and keyword.
            jsonObject.put("CustomerType", 0);
            jsonObject.put("CustomerServiceType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderCustomerList", jsonObject, handler);
    }


    /**
     * 标记星星
     */
    public void submitGuiderStar(String customerId, int type, ApiCallback handler) {
        // StarType is the caller's int; the customer id is a String.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StarType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderStar", jsonObject, handler);

    }


    /**
     * 拉取今日待维护客户
     */
    public void getTodayCustomerRemainInfo(ApiCallback handler) {
        // Single-key request sent through request.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetTodayCustomerRemainInfo", jsonObject, handler);
    }

    /**
     * 获取流失客户列表
     */
    public void getLossCustomerList(int pageIndex, int pageSize, int type, ApiCallback handler) {
        // The int type fills "LossType".
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("LossType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetLossCustomerList", jsonObject, handler);
    }


    /**
     * 获取新增客户列表
     */
    public void getNewCustomerList(int pageIndex, int pageSize, ApiCallback handler) {
        // Paged new-customer list through request.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetNewCustomerList", jsonObject, handler);
    }

    /**
     * 获取客户标签列表
     */
    public void getGuiderTagStatisticsList(int pageIndex, int pageSize, String keyWord, ApiCallback handler) {
        // Tag statistics page with a keyword filter.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("KeyWord", keyWord);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderTagStatisticsList", jsonObject, handler);
    }

    /**
     * 获取标签客户列表
     */
    public void getGuiderTagCustomerList(String tagId, int pageIndex, int pageSize, ApiCallback handler) {
        // Customers under one tag, paged.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("TagId", tagId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderTagCustomerList", jsonObject, handler);
    }

    /**
     * 添加客户到标签
     */
    public void submitAddCustomerToTag(String tagId, String customerIds, String tagName, ApiCallback handler) {
        // CustomerIds is one joined string; the tag name is sent along with the tag id.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("TagId", tagId);
            jsonObject.put("CustomerIds", customerIds);
            jsonObject.put("TagName", tagName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.SubmitAddCustomerToTag", jsonObject, handler);
    }

    /**
     * 提交编辑微信号
     */
    public void submitGuiderWechatInfo(String weixinCodeUrl, String weixinNumber, ApiCallback handler) {
        // Sent through post, unlike the request-based customer calls around it, and with a generic
        // catch.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("WechatQrCodeUrl", weixinCodeUrl);
            jsonObject.put("WechatNumber", weixinNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderWechatInfo", jsonObject, handler);
    }

    /**
     * 删除标签下的客户
     */
    public void submitDeleteTagCustomer(String tagId, String customerIds, ApiCallback handler) {
        // Removes customers from a tag; the customer ids are joined into one string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("TagId", tagId);
            jsonObject.put("CustomerIds", customerIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.SubmitDeleteTagCustomer", jsonObject, handler);
    }

    /**
     * 获取分享信息
     */
    public void getGuiderShareList(int pageIndex, int pageSize, ApiCallback handler) {
        // Paged share list through request.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShareList", jsonObject, handler);
    }

    /**
     * 获取小程序客户列表
     */
    public void getCustomerListByMiniApp(int guiderId, int pageSize, int pageIndex, int type, VolleyResponseHandler handler) {
        // Size-before-index parameter order again; the handler is started first.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetCustomerListByMiniApp", jsonObject, handler);
    }

    /**
     * 获取其他导购标记的该客户的标签列表
     */
    public void getOtherGuiderMarkCustomerTag(int customerId, ApiCallback handler) {
        // Tags other guiders gave this customer; the guider id comes from AppConfig.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetOtherGuiderMarkCustomerTag", jsonObject, handler);
    }

    /**
     * 获取招募导购员分享信息
     */
    public void getGuiderRecruitShareInfo(ApiCallback handler) {
        // Recruit share info for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderRecruitShareInfo", jsonObject, handler);
    }

    /**
     * 获取用户分享
     */
    public void getNewGuiderShareList(int pageIndex, int pageSize, ApiCallback handler) {
        // Paged share list through request, under a different method name from getGuiderShareList.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderShareList", jsonObject, handler);
    }

    /**
     * 获取微信小程序配置信息
     */
    public void getWechatMiniAppConfigInfo(ApiCallback handler) {
        // Mini-app config for the current guider.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetWechatMiniAppConfigInfo", jsonObject, handler);
    }

    /**
     * 修改个人信息资料
     */
    public void submitModifyGuiderInfo(String headPicUrl, String name, String signature, ApiCallback handler) {
        // Head image, nickname and signature only; the other profile fields are not touched by
        // this call.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("GuiderLogo", headPicUrl);
            jsonObject.put("GuiderNick", name);
            jsonObject.put("GuiderSignature", signature);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.SubmitModifyGuiderInfo", jsonObject, handler);
    }

    /**
     * 获取某动态微信小程序配置信息
     */
    public void getDyanmicWechatMiniAppConfigInfo(String dynamicId, String dynamicType, ApiCallback handler) {
        // dynamicId and dynamicType are Strings.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("DynamicType", dynamicType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetDyanmicWechatMiniAppConfigInfo", jsonObject, handler);
    }

    /**
     * 判断是否绑定小程序
     */
    public void getIsBindSocialMiniApp(ApiCallback handler) {
        // Asks whether a mini app is bound for the current guider.
        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetIsBindSocialMiniApp", jsonObject, handler);
    }

    /**
     * 获取SVIP分享小程序信息
     */
    public void getGuiderSVIPMiniAppShareInfo(ApiCallback handler) {

        // SVIP share info for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderSVIPMiniAppShareInfo", jsonObject, handler);
    }

    /**
     * 获取账号关联的商家列表，导购ID和手机号为空时不提交
     */
    public void getBusinessListByMobileAccount(String guiderId, String mobile, int PageIndex, int PageSize, ApiCallback handler) {

        // Either identifier may be absent: empty or null values are left out of the body, while
        // the paging, business and area codes are always sent.
        JSONObject jsonObject = new JSONObject();
        try {
            // StringUtils.isEmpty guards both keys, so a caller can look up by id, by mobile, or
            // by both.
            if (!StringUtils.isEmpty(guiderId)) {
                jsonObject.put("GuiderId", guiderId);
            }

            if (!StringUtils.isEmpty(mobile)) {
                jsonObject.put("Mobile", mobile);
            }

            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
            jsonObject.put("BusinessId", AppConfig.getBusinessId());
            jsonObject.put("PhoneAreaCode", AppConfig.getPhoneCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetBusinessListByMobileAccount", jsonObject, handler);
    }

    /**
     * 获取群头像小程序分享信息
     */
    public void getGroupHeaderMiniAppShareInfo(ApiCallback handler) {
        // Group-header share info for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppConfig.shopSupportUrl, "ShopSupport.GetGroupHeaderMiniAppShareInfo", jsonObject, handler);
    }

    /**
     * 获取短视频设置信息
     */
    public void getGuiderShortVideoSetting(ApiCallback handler) {
        // Short-video settings for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShortVideoSetting", jsonObject, handler);
    }

    /**
     * 提交视频信息
     */
    public void submitGuiderShortVideo(String coverPicUrl, String shortVideoUrl, String title,
                                       String shortVideoWidth, String shortVideoHeight,
                                       String itemIds, ApiCallback handler) {
        // Width and height arrive as Strings and are sent as strings; itemIds is one joined
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("CoverPicUrl", coverPicUrl);
            jsonObject.put("ShortVideoUrl", shortVideoUrl);
            jsonObject.put("Title", title);
            jsonObject.put("ShortVideoWidth", shortVideoWidth);
            jsonObject.put("ShortVideoHeight", shortVideoHeight);
            jsonObject.put("ItemIds", itemIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderShortVideo", jsonObject, handler);
    }

    /**
     * 获取短视频列表
     */
    public void getGuiderShortVideoList(String pageIndex, String pageSize, String keyWord, ApiCallback handler) {
        // Paging values are Strings; the keyword goes under "Keyword".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Keyword", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShortVideoList", jsonObject, handler);
    }

    /**
     * 获取短视频商品列表
     */
    public void getGuiderShortVideoItemList(String shortVideoId, ApiCallback handler) {
        // Items attached to one short video.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ShortVideoId", shortVideoId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShortVideoItemList", jsonObject, handler);
    }

    /**
     * 提交短视频分享
     */
    public void submitGuiderShortVideoShare(String shortVideoId, ApiCallback handler) {
        // Records a share of one video.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ShortVideoId", shortVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderShortVideoShare", jsonObject, handler);
    }

    /**
     * 短视频点赞
     */
    public void submitGuiderShortVideoLike(String shortVideoId, String likeType, ApiCallback handler) {
        // likeType is a String chosen by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ShortVideoId", shortVideoId);
            jsonObject.put("LikeType", likeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderShortVideoLike", jsonObject, handler);
    }

    /**
     * 获取单个短视频详情
     */
    public void getGuiderShortVideoDetail(String shortVideoId, ApiCallback handler) {
        // Detail for one short video.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ShortVideoId", shortVideoId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderShortVideoDetail", jsonObject, handler);
    }

    /**
     * 删除某个短视频
     */
    public void deleteGuiderShortVideo(String shortVideoId, ApiCallback handler) {
        // Deletes one short video.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("ShortVideoId", shortVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.DeleteGuiderShortVideo", jsonObject, handler);
    }

    /**
     * Same body as getGuiderArticleList, sent to a different method name.
     */
    public void getNewGuiderArticleList(String Keyword, String ItemWikipediaType, int PageIndex, int PageSize, VolleyResponseHandler handler) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("Keyword", Keyword);
            jsonObject.put("ItemWikipediaType", ItemWikipediaType);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetNewGuiderArticleList", jsonObject, handler);
    }

    /**
     * 拉取签名模板列表
     */
    public void getGuiderSignatureTemplateList(ApiCallback handler) {
        // Signature templates for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderSignatureTemplateList", jsonObject, handler);
    }

    /**
     * 拉取名片样式列表
     */
    public void getGuiderCardStyle(ApiCallback handler) {
        // Card styles for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderCardStyle", jsonObject, handler);
    }

    /**
     * 拉取导购直播间在线人数
     */
    public void getGuiderLiveOnlineNum(String liveId, ApiCallback handler) {
        // Online count for one live session.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.getGuider().getGuiderId());
            jsonObject.put("LiveId", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderLiveOnlineNum", jsonObject, handler);
    }

    /**
     * 获取导购签约信息
     */
    public void getGuiderSignContract(VolleyResponseHandler handler) {
        // Contract info; the handler is started first.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderSignContract", jsonObject, handler);
    }

    /**
     * 获取通联支付银行卡信息
     */
    public void getGuiderAllInPayBankInfo(String bankCardNo, VolleyResponseHandler handler) {
        // Bank info for a card number under the current guider.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("BankCardNo", bankCardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderAllInPayBankInfo", jsonObject, handler);
    }

    /**
     * 通联银行验证码
     */
    public void getGuiderBankVerifyCode(String mobile, String BankCardNO,
                                        String BankCardRealName, String IsSupportQuicklyCheck,
                                        VolleyResponseHandler handler) {
        // The BankCardRealName argument fills "BankRealName"; IsSupportQuicklyCheck is a String.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("BankCardNo", BankCardNO);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("BankRealName", BankCardRealName);
            jsonObject.put("IsSupportQuicklyCheck", IsSupportQuicklyCheck);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderBankVerifyCode", jsonObject, handler);
    }

    /**
     * 通联支付绑定银行卡
     */
    public void submitGuiderBindAllInPayBank( String BankName, String BankCode, String BankCardNo,
                                              String BankCardRealName, String Mobile, String VerifyCode,
                                              String TranceNum, ApiCallback handler) {
        // Unsigned form map: every value is a String, and the guider id is converted with "" +.
        Map<String, String> jsonObject = new HashMap<>();
        handler.start();
        try {
            jsonObject.put("GuiderId", "" + AppConfig.guider.getGuiderId());

            jsonObject.put("BankName", BankName);
            jsonObject.put("BankCode", BankCode);
            jsonObject.put("BankCardNo", BankCardNo);
            jsonObject.put("BankCardRealName", BankCardRealName);
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("VerifyCode", VerifyCode);
            jsonObject.put("TranceNum", TranceNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postForm(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderBindAllInPayBank", jsonObject, handler);
    }

    /**
     * 通联支付解除绑定
     */
    public void submitGuiderUntieBindBank( VolleyResponseHandler handler) {
        // Unbinds the bank with only the guider id.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderUntieBindBank", jsonObject, handler);
    }

    /**
     * 拉取通联支付认证信息
     */
    public void getGuiderAllInPayAuthentic(VolleyResponseHandler handler) {
        // Reads authentication status for the current guider.
        JSONObject jsonObject = new JSONObject();
        handler.start();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderAllInPayAuthentic", jsonObject, handler);
    }

    /**
     * 通联支付验证码
     */
    public void getGuiderAllInPayVerifyCode(String mobile, ApiCallback handler) {
        // Payment verification code for a mobile number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderAllInPayVerifyCode", jsonObject, handler);
    }

    /**
     * 通联支付实名认证
     */
    public void submitGuiderRealNameAuthentication(String IdCardNumber, String IdCardRealName, String VerifyCode, String Mobile, ApiCallback handler) {
        // Real-name check: the ID number, name, mobile and code are passed through as Strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("IdCardNumber", IdCardNumber);
            jsonObject.put("IdCardRealName", IdCardRealName);
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("VerifyCode", VerifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderRealNameAuthentication", jsonObject, handler);
    }

    /**
     * 通过订单ID获取订单状态
     */
    public void getGuiderOrderStatusByOrderId(String orderId, ApiCallback handler) {
        // Order status for one order id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("OrderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOrderStatusByOrderId", jsonObject, handler);
    }

    /**
     * 获取导购团队列表
     */
    public void getGuiderTeamList(String Type, String PageIndex, String PageSize, ApiCallback handler) {
        // Type and paging are Strings, so all three go out as JSON strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("Type", Type);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderTeamList", jsonObject, handler);
    }

    /**
     * 获取电话号码区号列表
     */
    public void getGuiderPhoneAreaCodeList(ApiCallback handler) {
        // Sends an empty JSONObject: the area-code list needs no guider or business id.
        JSONObject jsonObject = new JSONObject();
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderPhoneAreaCodeList", jsonObject, handler);
    }

    /**
     * 获取导购捐款记录
     */
    public void getGuiderDonateRecordList(int PageIndex, int PageSize, ApiCallback handler) {
        // Paged donation records.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", PageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDonateRecordList", jsonObject, handler);
    }

    /**
     * 获取导购捐款信息
     */
    public void getGuiderDonateInfo(ApiCallback handler) {
        // Donation info for the current guider.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDonateInfo", jsonObject, handler);
    }

    /**
     * 提交捐款
     */
    public void submitGuiderDonate(String amount, ApiCallback handler) {
        // The amount is a String and is sent exactly as given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("Amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.SubmitGuiderDonate", jsonObject, handler);
    }

    /**
     * 获取导购捐款排名列表
     */
    public void getGuiderDonateRangeList(String donateActivityId, int pageIndex, int pageSize, ApiCallback handler) {
        // Paged ranking within one donation activity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("DonateActivityId", donateActivityId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDonateRangeList", jsonObject, handler);
    }

    /**
     * 获取导购捐款模块列表
     */
    public void getGuiderDonateModuleList(String donateActivityId, int pageIndex, int pageSize, ApiCallback handler) {
        // Same keys as the ranking call, sent to the module-list method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("DonateActivityId", donateActivityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderDonateModuleList", jsonObject, handler);
    }

    /**
     * Share info for the official store, keyed only by the current guider's id.
     */
    public void getGuiderOfficialStoreShareInfo(ApiCallback handler){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", AppConfig.guider.getGuiderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(AppConfig.shopSupportUrl, "ShopSupport.GetGuiderOfficialStoreShareInfo", jsonObject, handler);
    }

}
