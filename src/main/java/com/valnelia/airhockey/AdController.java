/*
 * Static facade over two ad-network controllers: `init` binds both to the activity, show requests
 * go only to the Mobclix controller, and hide and move requests go to both.
 */
package com.valnelia.airhockey;

public class AdController {
	private static AirHockeyActivity sActivity;

	public static void init(AirHockeyActivity activity) {
		sActivity = activity;
		AdMobController.init(sActivity);
		MobclixController.init(sActivity);
	}

	public static void deviceShowAd() {
		MobclixController.deviceShowAd();
	}

	public static void deviceHideAd() {
		AdMobController.deviceHideAd();
		MobclixController.deviceHideAd();
	}

	public static void deviceMoveAd(final int px, final int py, final int pw,
			final int ph, final boolean isBottom) {
		AdMobController.deviceMoveAd(px, py, pw, ph, isBottom);
		MobclixController.deviceMoveAd(px, py, pw, ph, isBottom);
	}
}
