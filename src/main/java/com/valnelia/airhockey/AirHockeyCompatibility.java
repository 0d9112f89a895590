/*
 * Lets touch handling work whether or not the multi-pointer `MotionEvent` methods exist. The
 * static block tries to load and create `AirHockeyWrapper`; if that throws an exception or a
 * linkage error, each method falls back to single-pointer behaviour.
 */
package com.valnelia.airhockey;

import android.view.MotionEvent;

class AirHockeyCompatibility {
	private static boolean sAirHockeyWrapperAvailable;
	private static AirHockeyWrapper sInstance;

	/**
	 * Empty; calling it forces the static block to run.
	 */
	public static void checkAvailable() {
	}

	static {
		try {
			Class.forName("com.valnelia.airhockey.AirHockeyWrapper");
			sAirHockeyWrapperAvailable = true;
			sInstance = new AirHockeyWrapper();
		} catch (Exception | LinkageError ex) {
			sAirHockeyWrapperAvailable = false;
			sInstance = null;
		}
	}

	static int getPointerCount(MotionEvent event) {
		return sAirHockeyWrapperAvailable ? sInstance.getPointerCount(event)
				: 1;
	}

	/**
	 * The fallback reports ID 1 for the single pointer.
	 */
	static int getPointerId(MotionEvent event, int pointerIndex) {
		return sAirHockeyWrapperAvailable ? sInstance.getPointerId(event,
				pointerIndex) : 1;
	}

	static float getX(final MotionEvent event, int pointerIndex) {
		return sAirHockeyWrapperAvailable ? sInstance.getX(event, pointerIndex)
				: event.getX();
	}

	static float getY(final MotionEvent event, int pointerIndex) {
		return sAirHockeyWrapperAvailable ? sInstance.getY(event, pointerIndex)
				: event.getY();
	}

	static boolean hasFeatureMultitouch(AirHockeyActivity activity) {
		return sAirHockeyWrapperAvailable ? sInstance
				.hasFeatureMultitouch(activity) : false;
	}
}
