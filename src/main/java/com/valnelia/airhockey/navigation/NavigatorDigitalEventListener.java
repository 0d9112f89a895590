package com.valnelia.airhockey.navigation;

import android.view.MotionEvent;

/**
 * Callbacks for the eight compass directions that a digital navigator resolves a touch into. Each
 * receives the raw event, and the navigator ignores the returned boolean.
 */
public interface NavigatorDigitalEventListener {
	
	public boolean northWest(MotionEvent motionEvent);
	
	public boolean north(MotionEvent motionEvent);
	
	public boolean northEast(MotionEvent motionEvent);
	
	public boolean east(MotionEvent motionEvent);
	
	public boolean southEast(MotionEvent motionEvent);
	
	public boolean south(MotionEvent motionEvent);
	
	public boolean southWest(MotionEvent motionEvent);
	
	public boolean west(MotionEvent motionEvent);

}
