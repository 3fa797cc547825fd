/*
 * The app's chat input extension, registered in place of the default one.
 */
package com.bralabex.rongyunui;

import io.rong.imkit.DefaultExtensionModule;

public class MyExtensionModule extends DefaultExtensionModule {
}
