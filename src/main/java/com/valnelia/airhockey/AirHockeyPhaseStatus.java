/*
 * Phase, status and step values exchanged with native game code.
 */
package com.valnelia.airhockey;

class AirHockeyPhaseStatus {
	public int mPhase;
	public int mStatus;
	public int mStep;
}
