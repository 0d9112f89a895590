package com.valnelia.airhockey;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Hands each character typed into the text view to the game as a key press and release, then
 * clears the view so it stays an empty focus holder.
 */
class EMTextWatcher implements TextWatcher {
	private EMTextView mTextView;

	public EMTextWatcher(EMTextView textView) {
		mTextView = textView;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			return;
		}

		// The context must be AirHockeyActivity, or this cast throws.
		AirHockeyGLView view = ((AirHockeyActivity) mTextView.getContext()).mGLView;
		KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
		for (int i = 0; i < s.length(); i++) {
			// A character the virtual keyboard map cannot type gives null and is dropped.
			KeyEvent[] events = map.getEvents(new char[] { s.charAt(i) });
			if (events == null) {
				continue;
			}
			// Modifier presses such as shift only set the meta state of the character's own key.
			for (KeyEvent event : events) {
				if (!KeyEvent.isModifierKey(event.getKeyCode())) {
					// True for the press, false for the release: each character gives a down and
					// an up.
					view.onKey(event.getKeyCode(), event,
							event.getAction() == KeyEvent.ACTION_DOWN);
				}
			}
		}
		// Clearing calls back here with empty text, so no character is sent twice.
		s.clear();
	}
}
