/*
 * Calls the multi-pointer `MotionEvent` methods and the multitouch feature check directly;
 * `AirHockeyCompatibility` creates an instance only if this class loads, and otherwise uses
 * single-pointer fallbacks.
 */
package com.valnelia.airhockey;

import android.content.pm.PackageManager;
import android.view.MotionEvent;

class AirHockeyWrapper {
	int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}

	float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}

	boolean hasFeatureMultitouch(AirHockeyActivity activity) {
		return activity.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
