/*
 * Pooled touch entry holding a pointer ID, masked action and coordinates.
 */
package com.valnelia.airhockey;

class AirHockeyNavigatorEvent extends AirHockeyEvent{
	public int mID;
	public int mAction;
	public float mX;
	public float mY;
}
