/*
 * Queued key event holding press state, modifier states, the Unicode character and the key code.
 */
package com.valnelia.airhockey;

class AirHockeyKeyEvent extends AirHockeyEvent {
	public boolean mIsPressed;
	public boolean mIsAltPressed;
	public boolean mIsShiftPressed;
	public boolean mIsSymPressed;
	public int mUChar;
	public int mKeycode;
}
