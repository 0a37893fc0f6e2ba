// SHELL (issue 10)
package com.quamerio.base.config;

/** Switches of the shop: prices, online pay, pay account. */
public class AppSettings {
	public static boolean hidePrice;
	public static boolean hasPasswordInfo;
	public static boolean onlinePayEnabled;
}
