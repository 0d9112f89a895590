/*
 * Drives the native game from the GL thread: surface creation and resizing are passed to native
 * code, and each frame first delivers every queued input event and then draws. One `mPhaseStatus`
 * object, starting at phase 1, is passed to the native calls so that its values carry over between
 * frames.
 */
package com.valnelia.airhockey;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class AirHockeyRenderer implements GLSurfaceView.Renderer {
	private boolean mFirstIteration;
	private AirHockeyActivity mActivity;
	private AirHockeyPhaseStatus mPhaseStatus;
	private AirHockeyGLView mView;

	private int mWindowWidth;
	private int mWindowHeight;

	public AirHockeyRenderer(AirHockeyActivity activity, AirHockeyGLView view) {
		mActivity = activity;
		mView = view;
		mPhaseStatus = new AirHockeyPhaseStatus();
		mPhaseStatus.mPhase = 1;
		mFirstIteration = true;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		mPhaseStatus.mStatus = 0;
        float oneDp = mActivity.getResources().getDimension(R.dimen.one_dp);
		
		mActivity.initJNIEnv();
		mActivity.nativeOnSurfaceCreated(mPhaseStatus, mView.getWidth(),
				mView.getHeight(), oneDp);
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		mWindowWidth = w;
		mWindowHeight = h;
		mActivity.nativeOnResize(w, h);
	}

	public void onDrawFrame(GL10 gl) {
		// On the first frame it sets up the JNI environment again and starts the ad controllers,
		// which look up views in the activity.
		if (mFirstIteration) {
			mActivity.initJNIEnv();
			AdController.init(mActivity);
			mFirstIteration = false;
		}

		mView.mLockEvents.lock();
		for (int i = 0, l = mView.mEvents.size(); i < l; i++) {
			mActivity.nativeSendEvent(mPhaseStatus, mView.mEvents.get(i));
		}
		// Resetting `mEventUsed` together with the clear, under the same lock, frees every pool
		// slot for the next frame.
		mView.mEventUsed = 0;
		mView.mEvents.clear();
		mView.mLockEvents.unlock();

		mActivity.nativeDrawIteration(mPhaseStatus);
	}
}
