/*
 * Holds the chat options as public fields, which the nested builder fills and which readers take
 * directly. Only the goods card, the three tap callbacks, the extra function list and the
 * navigation settings are kept. Every other builder setter only returns the builder. build() hands
 * back the one instance the builder has been filling, so setters called after build() still change
 * that config, and each builder yields exactly one config.
 */
package com.sylarix.udesk.config;

import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import udesk.core.model.Product;

/**
 * What the customer-service chat offers: the goods shown in the chat, extra function and navigation
 * entries, and the callbacks for taps on links and goods. Built with {@link Builder}, which also
 * takes the look, input, user and routing options that this chat does not use.
 */
public class UdeskConfig {

    /**
     * Goods card for the chat; stays null unless setCommodity is called.
     */
    public UdeskCommodityItem commodity = null;
    /**
     * Stays null unless setUdeskProductSelectCallBack is called; it is the callback that gets the
     * picked goods list.
     */
    public IUdeskProductSelectCallBack udeskProductSelectCallBack = null;
    public ITxtMessageWebonCliclk txtMessageClick = null;
    public IProductMessageWebonCliclk productMessageClick = null;
    /**
     * Starts as an empty list, so readers can iterate without a null check. setExtreFunctions
     * replaces the list object itself, not its contents, and may set it to null.
     */
    public List<FunctionMode> extreFunctions = new ArrayList<>();
    public IFunctionItemClickCallBack functionItemClickCallBack;
    /**
     * False unless setNavigations sets it.
     */
    public boolean useNavigationRootView;
    /**
     * Starts empty like extreFunctions; setNavigations swaps in the caller's list object as given.
     */
    public List<NavigationMode> navigationModes = new ArrayList<>();
    public INavigationItemClickCallBack navigationItemClickCallBack;

    public static class Builder {
        /**
         * The single config this builder fills; every storing setter writes straight into it.
         */
        private final UdeskConfig config = new UdeskConfig();

        /**
         * Takes a value only to keep the chain going; it is not stored. The same holds for every
         * setter from here down to setCustomerUrl.
         */
        public Builder setUdeskTitlebarBgResId(int value) {
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int value) {
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int value) {
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int value) {
            return this;
        }

        public Builder setUdeskIMAgentNickNameColorResId(int value) {
            return this;
        }

        public Builder setUdeskIMTimeTextColorResId(int value) {
            return this;
        }

        public Builder setUdeskIMTimeTextBgResId(int value) {
            return this;
        }

        public Builder setUdeskIMTipTextColorResId(int value) {
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int value) {
            return this;
        }

        public Builder setUdeskCommityBgResId(int value) {
            return this;
        }

        public Builder setUdeskCommityTitleColorResId(int value) {
            return this;
        }

        public Builder setUdeskCommitysubtitleColorResId(int value) {
            return this;
        }

        public Builder setUdeskCommityLinkColorResId(int value) {
            return this;
        }

        public Builder setUdeskProductLinkColorResId(int value) {
            return this;
        }

        public Builder setUserSDkPush(boolean value) {
            return this;
        }

        public Builder setOnlyUseRobot(boolean value) {
            return this;
        }

        public Builder setUdeskQuenuMode(String value) {
            return this;
        }

        public Builder setUseVoice(boolean value) {
            return this;
        }

        public Builder setUsephoto(boolean value) {
            return this;
        }

        public Builder setUsecamera(boolean value) {
            return this;
        }

        public Builder setUsefile(boolean value) {
            return this;
        }

        public Builder setUseMap(boolean value) {
            return this;
        }

        public Builder setDarkFont(boolean value) {
            return this;
        }

        public Builder setUseEmotion(boolean value) {
            return this;
        }

        public Builder setUseMore(boolean value) {
            return this;
        }

        public Builder setUseNavigationSurvy(boolean value) {
            return this;
        }

        public Builder setUseSmallVideo(boolean value) {
            return this;
        }

        public Builder setScaleImg(boolean value) {
            return this;
        }

        public Builder setScaleMax(int value) {
            return this;
        }

        public Builder setOrientation(String value) {
            return this;
        }

        public Builder setUserForm(boolean value) {
            return this;
        }

        public Builder setDefualtUserInfo(Map<String, String> value) {
            return this;
        }

        public Builder setUpdateDefualtUserInfo(Map<String, String> value) {
            return this;
        }

        public Builder setCustomerUrl(String value) {
            return this;
        }

        /**
         * Only sets commodity; the goods card keeps whatever Product it already carries.
         */
        public Builder setCommodity(UdeskCommodityItem value) {
            config.commodity = value;
            return this;
        }

        /**
         * Keeps nothing; a Product reaches the chat only through the UdeskCommodityItem given to
         * setCommodity.
         */
        public Builder setProduct(Product value) {
            return this;
        }

        public Builder setUdeskProductSelectCallBack(IUdeskProductSelectCallBack value) {
            config.udeskProductSelectCallBack = value;
            return this;
        }

        public Builder setTxtMessageClick(ITxtMessageWebonCliclk value) {
            config.txtMessageClick = value;
            return this;
        }

        public Builder setProductMessageClick(IProductMessageWebonCliclk value) {
            config.productMessageClick = value;
            return this;
        }

        /**
         * Keeps nothing; the config has no field for a structured-message callback.
         */
        public Builder setStructMessageCallBack(IUdeskStructMessageCallBack value) {
            return this;
        }

        /**
         * Stores both arguments as given and keeps the caller's list object, so later changes the
         * caller makes to that list show up in the config.
         */
        public Builder setExtreFunctions(List<FunctionMode> functions, IFunctionItemClickCallBack callBack) {
            config.extreFunctions = functions;
            config.functionItemClickCallBack = callBack;
            return this;
        }

        public Builder setNavigations(boolean useNavigationRootView, List<NavigationMode> navigations,
                                      INavigationItemClickCallBack callBack) {
            config.useNavigationRootView = useNavigationRootView;
            config.navigationModes = navigations;
            config.navigationItemClickCallBack = callBack;
            return this;
        }

        /**
         * Like setGroupId, keeps neither the id nor the flag.
         */
        public Builder setAgentId(String agentId, boolean only) {
            return this;
        }

        public Builder setGroupId(String groupId, boolean only) {
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy.
         */
        public UdeskConfig build() {
            return config;
        }
    }
}
