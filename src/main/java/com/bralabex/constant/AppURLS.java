/*
 * Holds the local asset page used when a web page fails to load.
 */
package com.bralabex.constant;

public class AppURLS {


	// 404加载错误页面
	public static final String URL404 = "file:///android_asset/html/404.html";

}
