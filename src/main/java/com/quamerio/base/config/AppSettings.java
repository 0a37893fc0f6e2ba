/*
 * Global flags held in static fields. Each one starts false.
 */
package com.quamerio.base.config;

/**
 * Switches of the shop, from the settings in data.js (set by AppsDataInfo): whether orders can be
 * paid online, whether prices are hidden, and whether a pay account file was found.
 */
public class AppSettings {
	public static boolean hidePrice;
	public static boolean hasPasswordInfo;
	public static boolean onlinePayEnabled;
}
