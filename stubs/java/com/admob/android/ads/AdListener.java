/*
 * Stand-in for the AdMob SDK's banner listener: the callbacks that the game's AdMobController
 * overrides.
 */
package com.admob.android.ads;

public interface AdListener {
	void onReceiveAd(AdView adView);

	void onFailedToReceiveAd(AdView adView);

	void onReceiveRefreshedAd(AdView adView);

	void onFailedToReceiveRefreshedAd(AdView adView);
}
