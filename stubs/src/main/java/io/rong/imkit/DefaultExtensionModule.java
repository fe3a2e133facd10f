// Stand-in for the Rong IM SDK (io.rong.imkit.DefaultExtensionModule): the kit's default (empty) plugin set.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    public DefaultExtensionModule() {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Always empty here, unlike the SDK's, which supplies stock plugins such as images.
        return new ArrayList<>();
    }
}
