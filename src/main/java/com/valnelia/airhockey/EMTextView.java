/*
 * Focusable `EditText` that serves as the target for the soft keyboard. It attaches an
 * `EMTextWatcher` as its text-change listener and returns null from `onCreateInputConnection`, so
 * it supplies no input connection.
 */
package com.valnelia.airhockey;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class EMTextView extends EditText {

	TextWatcher mWatcher;

	public EMTextView(Context context) {
		super(context);
		init();
	}

	public EMTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		mWatcher = new EMTextWatcher(this);
		addTextChangedListener(mWatcher);
	}

	/**
	 * Returning false leaves key presses unhandled here, so they travel on to the activity's
	 * `onKeyDown`.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		return false;
	}
	
	@Override 
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
	   return null;
	}
	
	
}
