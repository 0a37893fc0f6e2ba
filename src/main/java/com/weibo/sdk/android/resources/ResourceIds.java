/*
 * Holds four compile-time int constants; Java inlines them into callers, so changing a value
 * requires recompiling those callers.
 */
package com.weibo.sdk.android.resources;

public final class ResourceIds {
	public static final int firstId = 2131361804;
	public static final int secondId = 2131361801;
	public static final int thirdId = 2131361803;
	public static final int fourthId = 2131361802;
}
