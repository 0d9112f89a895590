/*
 * GL surface view that gathers touch, double-tap and key input into a queue that the renderer
 * drains each frame. Events go into `mEvents` under the fair lock `mLockEvents`. Touch and
 * double-tap entries reuse the ten preallocated objects in `mNavEvents`, with `mEventUsed` as the
 * next free slot, while each key event is a new object. After forwarding the queue to native code,
 * the renderer clears it and resets `mEventUsed` to 0, which frees the slots. `initialize` must be
 * called before any event arrives.
 */
package com.valnelia.airhockey;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class AirHockeyGLView extends GLSurfaceView implements GestureDetector.OnGestureListener {
	private AirHockeyRenderer mRenderer;
	private AirHockeyActivity mActivity;
	Vector<AirHockeyEvent> mEvents;
	Lock mLockEvents;
	/**
	 * Pool of touch entries, reused each frame because the renderer resets `mEventUsed` when it
	 * clears `mEvents`.
	 */
	AirHockeyNavigatorEvent[] mNavEvents = new AirHockeyNavigatorEvent[10];
	int mEventUsed;
	GestureDetector mGestureScanner;

	public AirHockeyGLView(Context context) {
		super(context);
	}

	public AirHockeyGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(AirHockeyActivity activity) {
		mActivity = activity;
		mEvents = new Vector<AirHockeyEvent>();
		mLockEvents = new ReentrantLock(true);

		setFocusable(true);
		setFocusableInTouchMode(true);

		for (int i = 0; i < mNavEvents.length; i++) {
			mNavEvents[i] = new AirHockeyNavigatorEvent();
		}
		mEventUsed = 0;

		mRenderer = new AirHockeyRenderer(mActivity, this);

		setRenderer(mRenderer);

		// The detector is fed from `onDispatchTouchEvent`, not from `onTouchEvent`, which always
		// returns false.
		mGestureScanner = new GestureDetector(this);
		mGestureScanner
				.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent event) {
						return false;
					}

					@Override
					public boolean onDoubleTapEvent(MotionEvent event) {
						return false;
					}

					@Override
					public boolean onDoubleTap(MotionEvent event) {

						// Queues the double tap as one entry with pointer ID 0 and the first
						// pointer's coordinates.
						mLockEvents.lock();
						// double tap is reported to native code as action 7
						mNavEvents[mEventUsed].mAction = 7;
						mNavEvents[mEventUsed].mX = event.getX();
						mNavEvents[mEventUsed].mY = event.getY();
						mNavEvents[mEventUsed].mID = 0;
						mEvents.add(mNavEvents[mEventUsed]);
						mEventUsed++;
						mLockEvents.unlock();
						return true;
					}
				});
	}

	/**
	 * The plain gesture callbacks return false, so for these gestures `onDispatchTouchEvent` goes
	 * on to queue the raw pointers.
	 */
	public boolean onDown(MotionEvent event) {
		return false;
	}

	public void onShowPress(MotionEvent event) {
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onLongPress(MotionEvent event) {
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * The view never consumes touches itself; input is taken earlier, in the activity's
	 * `dispatchTouchEvent`.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Returns true only when the gesture detector handles the event. Otherwise each pointer is
	 * copied into a pool slot with the masked action; for example, a two-finger move adds two
	 * entries with the same action and each pointer's own ID and coordinates. Once nine slots are
	 * taken, the event is ignored and false is returned.
	 */
	public boolean onDispatchTouchEvent(final MotionEvent e) {
		if (mEventUsed >= 9) {
			return false;
		}

		mNavEvents[mEventUsed].mType = 2; // navigator event
		if (mGestureScanner.onTouchEvent(e)) {
			return true;
		} else {
			mLockEvents.lock();
			int action = e.getAction();
			// The loop also stops at the end of the pool, so a multi-pointer event may be queued
			// only in part.
			for (int i = 0; i < AirHockeyCompatibility.getPointerCount(e)
					&& mEventUsed < mNavEvents.length; i++) {
				int ptrId = AirHockeyCompatibility.getPointerId(e, i);
				mNavEvents[mEventUsed].mType = 2; // navigator event
				mNavEvents[mEventUsed].mAction = action & MotionEvent.ACTION_MASK;
				mNavEvents[mEventUsed].mX = AirHockeyCompatibility.getX(e,
						i);
				mNavEvents[mEventUsed].mY = AirHockeyCompatibility.getY(e,
						i);
				mNavEvents[mEventUsed].mID = ptrId;
				mEvents.add(mNavEvents[mEventUsed]);
				mEventUsed++;
			}

			mLockEvents.unlock();

			// After queuing, the dispatching thread sleeps 16 ms, about one frame at 60 frames per
			// second.
			try {
				Thread.sleep(16);
			} catch (InterruptedException ie) {
			}
		}
		return false;
	}

	/**
	 * Each key event is a new object, so key events neither use nor are limited by the touch pool.
	 */
	public void onKey(int keyCode, KeyEvent event, boolean pressed) {
		final AirHockeyKeyEvent lKeyEvent = new AirHockeyKeyEvent();
		lKeyEvent.mType = 1; // key event
		lKeyEvent.mIsPressed = pressed;
		lKeyEvent.mUChar = event.getUnicodeChar();
		lKeyEvent.mKeycode = keyCode;
		lKeyEvent.mIsAltPressed = event.isAltPressed();
		lKeyEvent.mIsShiftPressed = event.isShiftPressed();
		lKeyEvent.mIsSymPressed = event.isSymPressed();

		mLockEvents.lock();
		mEvents.add(lKeyEvent);
		mLockEvents.unlock();
	}
	
	/**
	 * Runs on the UI thread and tells native code that the surface is going away, using a fresh
	 * phase status object rather than the renderer's, before the superclass handles the
	 * destruction.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
    {
		if (mRenderer != null) {
	        mActivity.nativeOnSurfaceDestroyed(new AirHockeyPhaseStatus());
		}

        super.surfaceDestroyed(holder);
    }

	@Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        super.surfaceCreated(holder);
    }
}
