/*
 * Keeps an AdMob banner's visibility in step with two flags: `sAdMobShown` records what the game
 * asked for, and `sAdMobLoaded` records whether an ad has arrived. Game calls set the wanted state
 * and post the view change to the activity's handler, so it runs on the UI thread. The ad listener
 * re-applies the wanted state whenever an ad or a refresh arrives. `init` must run before any
 * other method, since each one uses `sActivity`.
 */
package com.valnelia.airhockey;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

public class AdMobController {
	private static boolean sAdMobShown;
	private static boolean sAdMobLoaded;
	private static AirHockeyActivity sActivity;

	public static void init(AirHockeyActivity activity) {
		sActivity = activity;
		sAdMobShown = false;
		sAdMobLoaded = false;

		AdView admob = (AdView) sActivity.findViewById(R.id.adMob);
		admob.setRequestInterval(15);
		admob.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(AdView adView) {
				sAdMobLoaded = true;
				if (sAdMobShown) {
					AdMobController.deviceShowAd();
				} else {
					AdMobController.deviceHideAd();
				}
			}

			@Override
			public void onFailedToReceiveAd(AdView adView) {
				sAdMobLoaded = false;
			}

			@Override
			public void onReceiveRefreshedAd(AdView adView) {
				sAdMobLoaded = true;
				if (sAdMobShown) {
					AdMobController.deviceShowAd();
				} else {
					AdMobController.deviceHideAd();
				}
			}

			@Override
			public void onFailedToReceiveRefreshedAd(AdView adView) {
				sAdMobLoaded = false;
			}
		});
	}

	public static void deviceShowAd() {
		sAdMobShown = true;
		// The banner is made visible only once an ad has loaded; otherwise `onReceiveAd` shows it
		// later, because `sAdMobShown` is already true.
		if (sAdMobLoaded) {
			sActivity.mHandler.post(new Runnable() {
				public void run() {
					final AdView admob = (AdView) sActivity
							.findViewById(R.id.adMob);
					admob.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public static void deviceHideAd() {
		sAdMobShown = false;
		sActivity.mHandler.post(new Runnable() {
			public void run() {
				final AdView admob = (AdView) sActivity
						.findViewById(R.id.adMob);
				admob.setVisibility(View.GONE);
			}
		});
	}

	public static void deviceMoveAd(final int px, final int py, final int pw,
			final int ph, final boolean isBottom) {
		// Moving counts as a request to show, and unlike `deviceShowAd` it makes the view visible
		// whether or not an ad has loaded.
		sAdMobShown = true;
		sActivity.mHandler.post(new Runnable() {
			public void run() {
				final AdView admob = (AdView) sActivity
						.findViewById(R.id.adMob);
				// The cast requires the banner's parent to be an `AbsoluteLayout`, whose x, y,
				// width and height are in pixels.
				final AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) admob
						.getLayoutParams();
				params.x = px;
				params.y = py;
				params.width = pw;
				params.height = ph;
				admob.setLayoutParams(params);
				admob.setVisibility(View.VISIBLE);
			}
		});
	}
}
