// Stand-in for the Rong IM SDK (io.rong.imkit.IExtensionModule): supplies the plugins of the chat input.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    /**
     * Only method here; the SDK's interface also has emoticon and lifecycle hooks.
     */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
