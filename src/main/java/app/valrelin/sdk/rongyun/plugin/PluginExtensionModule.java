/*
 * Extension module that supplies the chat input panel's plugin list, swapping the default plugins
 * for this app's set. The customer-service plugin is appended last and only while
 * AppPreferences.isServiceOpen() is true.
 */
package app.valrelin.sdk.rongyun.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import app.valrelin.nav.AppPreferences;

import com.sylarix.rongcloud.plugin.BasicPlugin;
import com.sylarix.rongcloud.plugin.ExtraPlugin;

public class PluginExtensionModule extends DefaultExtensionModule{
    public PluginExtensionModule() {
        super();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A fresh list is built on each call and conversationType is ignored, so every
        // conversation type gets the same plugins. The service-plugin check reflects the
        // preference at the moment of the call.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new GoodsPlugin());
        pluginModules.add(new BasicPlugin());
        pluginModules.add(new VouchersPlugin());
        pluginModules.add(new QuickReplyPlugin());
        pluginModules.add(new NewsPlugin());
        pluginModules.add(new BlackCardMemberPlugin());
        pluginModules.add(new ExtraPlugin());
        // 客服插件仅在开通客服时添加
        if (AppPreferences.isServiceOpen())
            pluginModules.add(new CustomerServicePlugin());
        return pluginModules;
    }
}
