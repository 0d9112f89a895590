package com.valnelia.airhockey;

import android.view.MotionEvent;

/**
 * Calls multitouch MotionEvent methods through AirHockeyWrapper only when that class loads;
 * otherwise single-pointer fallbacks are used.
 */
class AirHockeyCompatitibility {
	private static boolean mAirHockeyWrapperAvailable;
	private static AirHockeyWrapper instance;

	public static void checkAvailable() {
	}

	static {
		try {
			Class.forName("com.valnelia.airhockey.AirHockeyWrapper");
			mAirHockeyWrapperAvailable = true;
			instance = new AirHockeyWrapper();
		} catch (Exception | LinkageError ex) {
			mAirHockeyWrapperAvailable = false;
			instance = null;
		}
	}

	static int getPointerCount(MotionEvent event) {
		return mAirHockeyWrapperAvailable ? instance.getPointerCount(event)
				: 1;
	}

	static int getPointerId(MotionEvent event, int pointerIndex) {
		// The fallback pointer id is 1, not 0.
		return mAirHockeyWrapperAvailable ? instance.getPointerId(event,
				pointerIndex) : 1;
	}

	static float getX(final MotionEvent event, int pointerIndex) {
		// The fallback ignores the index and returns the primary pointer position.
		return mAirHockeyWrapperAvailable ? instance.getX(event, pointerIndex)
				: event.getX();
	}

	static float getY(final MotionEvent event, int pointerIndex) {
		return mAirHockeyWrapperAvailable ? instance.getY(event, pointerIndex)
				: event.getY();
	}

	static boolean hasFeatureMultitouch(AirHockeyActivity activity) {
		return mAirHockeyWrapperAvailable ? instance
				.hasFeatureMultitouch(activity) : false;
	}
}
