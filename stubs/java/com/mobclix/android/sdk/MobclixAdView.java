/*
 * Stand-in for the Mobclix SDK's banner view: no ad network can be reached here, so it never
 * loads an ad on its own. It keeps the listeners it is given, so that a caller can play a load or
 * a failure through them.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends View {
	private final List<MobclixAdViewListener> mListeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		mListeners.add(listener);
	}

	public List<MobclixAdViewListener> getMobclixAdViewListeners() {
		return mListeners;
	}
}
