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
 * How the customer-service chat looks and what it offers: colours, input options, the goods shown
 * in the chat, extra function and navigation entries, the agent or group to reach, and the
 * callbacks for taps on links and goods. Built with {@link Builder}.
 */
public class UdeskConfig {

    public int udeskTitlebarBgResId = 0;
    public int udeskTitlebarTextLeftRightResId = 0;
    public int udeskIMLeftTextColorResId = 0;
    public int udeskIMRightTextColorResId = 0;
    public int udeskIMAgentNickNameColorResId = 0;
    public int udeskIMTimeTextColorResId = 0;
    public int udeskIMTimeTextBgResId = 0;
    public int udeskIMTipTextColorResId = 0;
    public int udeskbackArrowIconResId = 0;
    public int udeskCommityBgResId = 0;
    public int udeskCommityTitleColorResId = 0;
    public int udeskCommitysubtitleColorResId = 0;
    public int udeskCommityLinkColorResId = 0;
    public int udeskProductLinkColorResId = 0;
    public boolean isUserSDkPush = false;
    public boolean isOnlyUseRobot = false;
    public String udeskQuenuMode = "mark";
    public boolean isUseVoice = true;
    public boolean isUsephoto = true;
    public boolean isUsecamera = true;
    public boolean isUsefile = true;
    public boolean isUseMap = false;
    public boolean isDarkFont = true;
    public boolean isUseEmotion = true;
    public boolean isUseMore = true;
    public boolean isUseNavigationSurvy = true;
    public boolean isUseSmallVideo = false;
    public boolean isScaleImg = true;
    public int scaleMax = 1024;
    public String orientation = "portrait";
    public boolean isUserForm = false;
    public Map<String, String> defualtUserInfo = null;
    public Map<String, String> updateDefualtUserInfo = null;
    public String customerUrl = null;
    public UdeskCommodityItem commodity = null;
    public Product product = null;
    public IUdeskProductSelectCallBack udeskProductSelectCallBack = null;
    public ITxtMessageWebonCliclk txtMessageClick = null;
    public IProductMessageWebonCliclk productMessageClick = null;
    public IUdeskStructMessageCallBack structMessageCallBack = null;
    public List<FunctionMode> extreFunctions = new ArrayList<>();
    public IFunctionItemClickCallBack functionItemClickCallBack;
    public boolean useNavigationRootView;
    public List<NavigationMode> navigationModes = new ArrayList<>();
    public INavigationItemClickCallBack navigationItemClickCallBack;
    public String agentId;
    public boolean isOnlyByAgentId;
    public String groupId;
    public boolean isOnlyByGroupId;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setUdeskTitlebarBgResId(int value) {
            config.udeskTitlebarBgResId = value;
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int value) {
            config.udeskTitlebarTextLeftRightResId = value;
            return this;
        }

        public Builder setUdeskIMLeftTextColorResId(int value) {
            config.udeskIMLeftTextColorResId = value;
            return this;
        }

        public Builder setUdeskIMRightTextColorResId(int value) {
            config.udeskIMRightTextColorResId = value;
            return this;
        }

        public Builder setUdeskIMAgentNickNameColorResId(int value) {
            config.udeskIMAgentNickNameColorResId = value;
            return this;
        }

        public Builder setUdeskIMTimeTextColorResId(int value) {
            config.udeskIMTimeTextColorResId = value;
            return this;
        }

        public Builder setUdeskIMTimeTextBgResId(int value) {
            config.udeskIMTimeTextBgResId = value;
            return this;
        }

        public Builder setUdeskIMTipTextColorResId(int value) {
            config.udeskIMTipTextColorResId = value;
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int value) {
            config.udeskbackArrowIconResId = value;
            return this;
        }

        public Builder setUdeskCommityBgResId(int value) {
            config.udeskCommityBgResId = value;
            return this;
        }

        public Builder setUdeskCommityTitleColorResId(int value) {
            config.udeskCommityTitleColorResId = value;
            return this;
        }

        public Builder setUdeskCommitysubtitleColorResId(int value) {
            config.udeskCommitysubtitleColorResId = value;
            return this;
        }

        public Builder setUdeskCommityLinkColorResId(int value) {
            config.udeskCommityLinkColorResId = value;
            return this;
        }

        public Builder setUdeskProductLinkColorResId(int value) {
            config.udeskProductLinkColorResId = value;
            return this;
        }

        public Builder setUserSDkPush(boolean value) {
            config.isUserSDkPush = value;
            return this;
        }

        public Builder setOnlyUseRobot(boolean value) {
            config.isOnlyUseRobot = value;
            return this;
        }

        public Builder setUdeskQuenuMode(String value) {
            config.udeskQuenuMode = value;
            return this;
        }

        public Builder setUseVoice(boolean value) {
            config.isUseVoice = value;
            return this;
        }

        public Builder setUsephoto(boolean value) {
            config.isUsephoto = value;
            return this;
        }

        public Builder setUsecamera(boolean value) {
            config.isUsecamera = value;
            return this;
        }

        public Builder setUsefile(boolean value) {
            config.isUsefile = value;
            return this;
        }

        public Builder setUseMap(boolean value) {
            config.isUseMap = value;
            return this;
        }

        public Builder setDarkFont(boolean value) {
            config.isDarkFont = value;
            return this;
        }

        public Builder setUseEmotion(boolean value) {
            config.isUseEmotion = value;
            return this;
        }

        public Builder setUseMore(boolean value) {
            config.isUseMore = value;
            return this;
        }

        public Builder setUseNavigationSurvy(boolean value) {
            config.isUseNavigationSurvy = value;
            return this;
        }

        public Builder setUseSmallVideo(boolean value) {
            config.isUseSmallVideo = value;
            return this;
        }

        public Builder setScaleImg(boolean value) {
            config.isScaleImg = value;
            return this;
        }

        public Builder setScaleMax(int value) {
            config.scaleMax = value;
            return this;
        }

        public Builder setOrientation(String value) {
            config.orientation = value;
            return this;
        }

        public Builder setUserForm(boolean value) {
            config.isUserForm = value;
            return this;
        }

        public Builder setDefualtUserInfo(Map<String, String> value) {
            config.defualtUserInfo = value;
            return this;
        }

        public Builder setUpdateDefualtUserInfo(Map<String, String> value) {
            config.updateDefualtUserInfo = value;
            return this;
        }

        public Builder setCustomerUrl(String value) {
            config.customerUrl = value;
            return this;
        }

        public Builder setCommodity(UdeskCommodityItem value) {
            config.commodity = value;
            return this;
        }

        public Builder setProduct(Product value) {
            config.product = value;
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

        public Builder setStructMessageCallBack(IUdeskStructMessageCallBack value) {
            config.structMessageCallBack = value;
            return this;
        }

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

        /** Reach this agent; {@code only} means no other agent is offered. */
        public Builder setAgentId(String agentId, boolean only) {
            config.agentId = agentId;
            config.isOnlyByAgentId = only;
            return this;
        }

        /** Reach this agent group; {@code only} means no other group is offered. */
        public Builder setGroupId(String groupId, boolean only) {
            config.groupId = groupId;
            config.isOnlyByGroupId = only;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
