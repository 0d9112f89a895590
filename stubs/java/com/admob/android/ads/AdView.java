/*
 * Stand-in for the AdMob SDK's banner view: no ad network can be reached here, so it never loads
 * an ad on its own. It keeps the listener it is given, so that a caller can play a load or a
 * failure through it.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRequestInterval(int seconds) {
		// No ad is ever requested here.
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}
}
