// Stand-in for the chat SDK's input-bar extension module type. The stand-in's input bar is plain
// text, so a module adds nothing to it.
package io.rong.imkit;

public interface IExtensionModule {
}
