/*
 * Loads the native library "baseurl" in a static initializer when the class is first used. It
 * exposes native getters that return AdMob and Facebook app and placement IDs as strings.
 */
package com.melnolio.relaxsound.controller;

public class StaticLibrary {

	static {
		// If the library cannot be found, class initialization fails with UnsatisfiedLinkError, so
		// none of the getters can be called.
		System.loadLibrary("baseurl");
	}

	//Quảng Cáo Admob
	public static native String getAppIdAdmod();

	public static native String getAdmobBannerId();

	public static native String getAdmobInterestitialId();
	public static native String getAdmobRewardedId();

	//Quảng Cáo Facebook
	public static native String getFacebookFullAdsId();

	public static native String getFacebookNativeId();
	public static native String getFacebookNativeBannerId();
	public static native String getFacebookBannerId();




}
