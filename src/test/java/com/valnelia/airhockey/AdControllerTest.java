/*
 * Checks how the static AdController calls place, show and hide the two banner views, and how
 * banner load results decide which one is visible. JUnit builds a fresh activity for each test,
 * and the constructor draws one frame first because that frame attaches the ad listeners. After
 * every call the main looper is drained before any view state is read.
 */
package com.valnelia.airhockey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.admob.android.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
	private final AirHockeyActivity activity = Robolectric.buildActivity(AirHockeyActivity.class)
			.setup().get();
	private final AdView adMob;
	private final MobclixAdView mobclix;

	public AdControllerTest() {
		// The game sets the ads up on its first frame.
		new AirHockeyRenderer(activity, activity.mGLView).onDrawFrame(null);
		adMob = (AdView) activity.findViewById(R.id.adMob);
		mobclix = (MobclixAdView) activity.findViewById(R.id.adMobclix);
	}

	/**
	 * Runs every task queued on the main looper, so changes queued there by the calls above land
	 * before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void moveShowsAndPlacesBothBannersAndHideHidesThem() {
		AdController.deviceMoveAd(10, 20, 300, 48, true);
		idle();
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) adMob.getLayoutParams();
		assertEquals(View.VISIBLE, adMob.getVisibility());
		// The adMob banner takes the given x, y, width and height as its layout params unchanged.
		assertEquals(10, params.x);
		assertEquals(20, params.y);
		assertEquals(300, params.width);
		assertEquals(48, params.height);

		// Once laid out, the 300 wide Mobclix banner is centred across the 320 wide GL view.
		AdController.deviceMoveAd(10, 30, 300, 48, true);
		idle();
		params = (AbsoluteLayout.LayoutParams) mobclix.getLayoutParams();
		assertEquals(View.VISIBLE, mobclix.getVisibility());
		assertEquals(320, activity.mGLView.getWidth());
		// x is (320 - 300) / 2 = 20 rather than the 10 passed in, while y keeps the 30.
		assertEquals(20, params.x);
		assertEquals(30, params.y);

		AdController.deviceHideAd();
		idle();
		assertEquals(View.GONE, adMob.getVisibility());
		assertEquals(View.GONE, mobclix.getVisibility());
	}

	@Test
	public void mobclixLoadOrFailureSwitchesBetweenTheBanners() {
		AdController.deviceShowAd();
		idle();
		assertEquals(View.GONE, adMob.getVisibility()); // AdMob has no ad yet
		// The view loads nothing by itself, so the test plays a received ad through the listener
		// it kept.
		adMob.getAdListener().onReceiveAd(adMob);
		idle();
		assertEquals(View.VISIBLE, adMob.getVisibility());

		mobclix.getMobclixAdViewListeners().get(0).onSuccessfulLoad(mobclix);
		idle();
		assertEquals(View.VISIBLE, mobclix.getVisibility());
		assertEquals(View.GONE, adMob.getVisibility());

		// A failure with any error code brings the adMob banner back.
		mobclix.getMobclixAdViewListeners().get(0).onFailedLoad(mobclix, 1);
		idle();
		assertEquals(View.VISIBLE, adMob.getVisibility());

		AdController.deviceHideAd();
		// A load reported after hiding must not bring either banner back.
		mobclix.getMobclixAdViewListeners().get(0).onSuccessfulLoad(mobclix);
		idle();
		assertEquals(View.GONE, mobclix.getVisibility());
		assertEquals(View.GONE, adMob.getVisibility());
	}
}
