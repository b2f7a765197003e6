/*
 * Ad unit ids: one feeds the menu banner, the other the full-screen ad.
 */
package com.privirix.followmyguitar.gameconstants;

public class ConstAdMob {
	public static final String ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000";

	public static final String ADMOB_BANNER_FULL_SCREEN = "ca-app-pub-0000000000000000/1111111111";
}
