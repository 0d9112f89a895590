package com.valnelia.airhockey.navigation;

import android.view.MotionEvent;

/**
 * Callback for analog touches, receiving the event plus its radius-scaled offsets.
 */
public interface NavigatorAnalogEventListener {

	public boolean onTouchEvent(MotionEvent motionEvent, float dx, float dy);
	
}
