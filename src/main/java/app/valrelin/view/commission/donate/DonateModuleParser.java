/*
 * Turns a JSON array of donation page modules into a list of BaseDataBean wrappers and reports it
 * through CustomDataCallback. Each array element is parsed by its moduleType into a space, ad or
 * video bean. The bean's type and style are copied onto its wrapper. The two notify methods differ
 * only in which requestSuccess overload receives the list, and both go through parseModules.
 */
package app.valrelin.view.commission.donate;

import android.content.Context;

import app.valrelin.model.javabean.commission.donate.BaseDataBean;
import app.valrelin.model.javabean.commission.donate.CustomDataCallback;
import app.valrelin.model.javabean.commission.donate.DonateHomeAdBean;
import app.valrelin.model.javabean.commission.donate.DonateHomeSpaceBean;
import app.valrelin.model.javabean.commission.donate.DonateHomeVideoBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.TextUtil;
import com.sylarix.androidframe.utils.json.builder.JsonParserBuilder;

import java.util.ArrayList;
import java.util.List;

public class DonateModuleParser {
    private CustomDataCallback callback;
    /**
     * Reused buffer that is cleared at the start of each parse; callers never get this list
     * itself, only a copy.
     */
    private List<BaseDataBean> modules = new ArrayList<>();

    public DonateModuleParser(Context context, CustomDataCallback callback) {
        this.callback = callback;
    }

    public DonateModuleParser(CustomDataCallback callback) {
        this.callback = callback;
    }

    public void notifySuccess(String data, String data2) {
        List<BaseDataBean> list = parseModules(data2);
        if (list != null) {
            callback.requestSuccess(list);
        }
    }

    /**
     * Passes the caller's flag through unchanged to requestSuccess alongside the parsed list.
     */
    public void notifySuccessWithFlag(boolean value, String data2) {
        List<BaseDataBean> list = parseModules(data2);
        if (list != null) {
            callback.requestSuccess(value, list);
        }
    }

    /**
     * Empty input reports requestError and returns null, and both notify methods then skip
     * requestSuccess.
     */
    private List<BaseDataBean> parseModules(String data2) {
        if (TextUtil.isEmpty(data2)) {
            callback.requestError();

            return null;
        }
        // Clearing here keeps modules from an earlier call out of this result.
        modules.clear();
        JSONArray jsonArray = JSON.parseArray(data2);//jsonArray[0]相当于一个单独的模块json数据
        // An empty array skips the loop and still returns an empty list, not null, so
        // requestSuccess fires with no modules.
        if (jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject singleModuleObject = jsonArray.getJSONObject(i);//单个json模块
                // A missing moduleType reads as 0 with fastjson's getIntValue, so such an entry is
                // parsed as an ad. Any type other than 0, 1 or 2 falls through the switch and is
                // dropped. Example: types [2, 5, 0] yield two wrappers, a space and then an ad.
                int moduleType = singleModuleObject.getIntValue("moduleType");
                switch (moduleType) {//判断模块类型
                    case 2://空白
                        // Each element is serialized back to a string and re-parsed with the
                        // framework's JSON parser into the typed bean.
                        DonateHomeSpaceBean donateHomeSpaceBean = new JsonParserBuilder().build().fromJson(singleModuleObject.toJSONString(), DonateHomeSpaceBean.class);
                        BaseDataBean<DonateHomeSpaceBean> donateSpaceBean = new BaseDataBean<>();
                        donateSpaceBean.setModularType(donateHomeSpaceBean.getModuleType());
                        donateSpaceBean.setModularStyle(donateHomeSpaceBean.getModuleStyle());
                        donateSpaceBean.setData(donateHomeSpaceBean);
                        modules.add(donateSpaceBean);

                        break;
                    case 0://广告
                        DonateHomeAdBean donateHomeAdBean = new JsonParserBuilder().build().fromJson(singleModuleObject.toString(), DonateHomeAdBean.class);
                        BaseDataBean<DonateHomeAdBean> donateHomePageAdBaseDataBean = new BaseDataBean<>();
                        donateHomePageAdBaseDataBean.setModularType(donateHomeAdBean.getModuleType());
                        donateHomePageAdBaseDataBean.setModularStyle(donateHomeAdBean.getModuleStyle());
                        donateHomePageAdBaseDataBean.setData(donateHomeAdBean);
                        modules.add(donateHomePageAdBaseDataBean);
                        break;
                    case 1://视频
                        DonateHomeVideoBean donateHomeVideoBean = new JsonParserBuilder().build().fromJson(singleModuleObject.toJSONString(), DonateHomeVideoBean.class);
                        BaseDataBean<DonateHomeVideoBean> donateHomePageVideoBaseDataBean = new BaseDataBean<>();
                        donateHomePageVideoBaseDataBean.setModularType(donateHomeVideoBean.getModuleType());
                        donateHomePageVideoBaseDataBean.setModularStyle(donateHomeVideoBean.getModuleStyle());
                        donateHomePageVideoBaseDataBean.setData(donateHomeVideoBean);
                        modules.add(donateHomePageVideoBaseDataBean);

                        break;
                }
            }
        }

        // Returning a fresh copy means the next parse, which clears modules, cannot change a list
        // that a callback still holds.
        List list = new ArrayList();
        list.addAll(modules);
        return list;
    }
}
