/*
 * Plain holder for an action code and x, y coordinates.
 */
package com.valnelia.airhockey;

class AirHockeyMouseEvent {
	public int mAction;
	public float mX;
	public float mY;
}
