// Stand-in for the chat SDK's default input-bar extension module, registered by RongIM.init.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
