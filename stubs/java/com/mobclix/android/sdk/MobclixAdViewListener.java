/*
 * Stand-in for the Mobclix SDK's banner listener: the callbacks that the game's MobclixController
 * overrides.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	String keywords();

	String query();

	void onCustomAdTouchThrough(MobclixAdView adView, String data);

	void onFailedLoad(MobclixAdView adView, int errorCode);

	void onSuccessfulLoad(MobclixAdView adView);
}
