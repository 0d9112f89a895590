/*
 * Base of the queued input events; `mType` is 1 for keys and 2 for touches.
 */
package com.valnelia.airhockey;

class AirHockeyEvent {
	public int mType;
}
