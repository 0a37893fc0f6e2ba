/*
 * Holds one compile-time int constant, which Java inlines into any class that reads it.
 */
package com.weibo.sdk.android.resources;

public final class DrawableIds {
	public static final int iconId = 2130837975;
}
