/*
 * Serves goods tag icon URLs and sizes from settings stored as JSON in shared preferences. A
 * holder-class singleton parses the stored JSON lazily on first use. saveTag only writes
 * preferences, so once the in-memory tag is loaded it keeps its old values until the process
 * restarts.
 */
package app.valrelin.helper;

import android.view.ViewGroup;

import app.valrelin.core.App;
import app.valrelin.model.javabean.store.GoodsTagBean;
import app.valrelin.nav.AppConstants;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;

/**
 * 功能: 商品标签信息帮助类
 */
public class GoodsTagHelper {

    /**
     * The holder class defers creating the instance until getInstance first runs, and class
     * loading makes that creation thread-safe.
     */
    private static class Holder {

        private static GoodsTagHelper instance = new GoodsTagHelper();
    }

    /**
     * Stays null while the preference is empty, so every getter retries loadTag until a value is
     * present.
     */
    private GoodsTagBean tag;

    private GoodsTagHelper() {
    }

    public static GoodsTagHelper getInstance() {
        return Holder.instance;
    }

    /**
     * 从SP读取标签信息
     */
    private void loadTag() {
        // Once a tag is loaded it is never reloaded, even after saveTag writes new JSON.
        if (null == tag) {
            String json = PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_GOODS_TAG);
            if (!StringUtils.isEmpty(json)) {
                tag = JsonUtils.getInstance().fromJson(json, GoodsTagBean.class);
            }
        }
    }

    /**
     * 保存标签信息
     */
    public void saveTag(String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }

        GoodsTagBean tag = JsonUtils.getInstance().fromJson(json, GoodsTagBean.class);
        if (null != tag) {
            // Re-serializing the parsed bean stores only the fields GoodsTagBean knows about.
            json = JsonUtils.getInstance().toJson(tag);
        } else {
            // When parsing yields null, an empty string is stored, which clears any earlier tag in
            // preferences.
            json = "";
        }

        PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_GOODS_TAG, json);
    }

    /**
     * 获取跨境商品标签图标
     */
    public String getDirectMailIconUrl() {
        loadTag();

        // Returns an empty string when no tag is stored or the icon is switched off.
        if (null != tag && tag.isShowDirectMailIcon()) {
            return tag.getDirectMailIconUrl();
        } else {
            return "";
        }
    }

    /**
     * 获取保税商品标签图标
     */
    public String getBondedIconUrl() {
        loadTag();

        if (null != tag && tag.isShowBondedIcon()) {
            return tag.getBondedIconUrl();
        } else {
            return "";
        }
    }

    /**
     * 设置跨境商品标签图标尺寸
     */
    public void applyDirectMailSize(ViewGroup.LayoutParams params) {
        loadTag();

        if (null != tag && tag.isShowDirectMailIcon()) {
            // Sizes are resolved with the application context. When the icon is hidden, params are
            // left untouched and keep whatever size the caller set.
            params.width = tag.getDirectMailIconWidth(App.getInstance());
            params.height = tag.getDirectMailIconHeight(App.getInstance());
        }
    }

    /**
     * 设置保税商品标签图标尺寸
     */
    public void applyBondedSize(ViewGroup.LayoutParams params) {
        loadTag();

        if (null != tag && tag.isShowBondedIcon()) {
            params.width = tag.getBondedIconWidth(App.getInstance());
            params.height = tag.getBondedIconHeight(App.getInstance());
        }
    }
}
