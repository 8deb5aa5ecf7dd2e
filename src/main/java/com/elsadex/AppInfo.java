/*
 * Holds the app name that ActivityTask lowercases into preference keys.
 */
package com.elsadex;

final class AppInfo{
	static String appName;
}
