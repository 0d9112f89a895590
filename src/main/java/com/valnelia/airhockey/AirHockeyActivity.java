/*
 * Hosts the game on a fullscreen portrait screen. On creation it loads the native library, passes
 * file paths to native code, unpacks assets and sets up the GL view that owns rendering and the
 * input queue. Key and touch events are first copied into the GL view's queue, then either
 * consumed or handed to the platform. Static helpers reach the instance through `sActivity` and
 * `sTextView` and post their UI work to `mHandler`, so `onCreate` must have run before any of them
 * is called.
 */
package com.valnelia.airhockey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nullwire.trace.ExceptionHandler;

import java.io.IOException;

public class AirHockeyActivity extends Activity {
	public AirHockeyGLView mGLView;

	private EMTextView mTextView;

	/**
	 * Static copies let the static helpers reach the current activity and text view; both are set
	 * in `onCreate`.
	 */
	private static EMTextView sTextView;
	private static AirHockeyActivity sActivity;
	/**
	 * Created in `onCreate` on the UI thread, so runnables posted to it from other threads run on
	 * the UI thread.
	 */
	public Handler mHandler;

	private int mMode;

	static {
		// Runs once when the class is initialised, before any native method can be called.
		System.loadLibrary("airhockey");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Both paths passed to native code point at the same app-private files directory, which is
		// created first if it is missing.
		String dataPath = getFilesDir().getPath();
		if (!getFilesDir().exists()) {
			getFilesDir().mkdir();
		}
		String settingsPath = getFilesDir().getAbsolutePath();
		nativeEnvJ2C(settingsPath, dataPath);

		// `requestWindowFeature` must come before `setContentView`, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		// The text view takes focus so that soft-keyboard input goes to it.
		mTextView = (EMTextView) findViewById(R.id.TextView);
		mTextView.setFocusable(true);
		mTextView.requestFocus();

		// An unpacking failure is only logged, and startup continues.
		try {
			Utils.unpackData(this, getAssets());
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			getIntent().getExtras().containsKey("mode");
		} catch (Exception ex) {
			mMode = 0;
		}

		mHandler = new Handler();
		sActivity = this;
		sTextView = mTextView;

		SoundEngine.init(this);

		// Registers a handler that sends uncaught-exception stack traces to a remote server.
		ExceptionHandler.register(this,
				"http://crashreports.example/stacktrace/server.php");

		mGLView = (AirHockeyGLView) findViewById(R.id.AirHockeyGLView);

		// `initialize` creates the event queue and its lock, so it must run before any key or
		// touch event is forwarded.
		mGLView.initialize(this);
	}

	/**
	 * Every key press is queued for the game. Only the volume and home keys also get the default
	 * handling; every other key is reported as consumed, so, for example, Back does not close the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mGLView != null) {
			mGLView.onKey(keyCode, event, true);
		}

		boolean retval;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_HOME:
			retval = super.onKeyDown(keyCode, event);
			break;
		default:
			retval = true;
		}

		return retval;
	}

	/**
	 * Mirrors `onKeyDown`, queuing the key with `pressed` set to false.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mGLView != null) {
			mGLView.onKey(keyCode, event, false);
		}

		boolean retval;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_HOME:
			retval = super.onKeyUp(keyCode, event);
			break;
		default:
			retval = true;
		}

		return retval;
	}

	@Override
	public void onPause() {
		// The GL view pauses its render thread before the activity itself pauses.
		mGLView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mGLView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Touches go to the GL view first. When it reports the event as handled, for example a double
	 * tap, false is returned and the view hierarchy never sees the event; otherwise normal
	 * dispatch continues.
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		boolean res = false;
		if (mGLView != null) {
			res = mGLView.onDispatchTouchEvent(event);
		}
		return (res ? false : super.dispatchTouchEvent(event));
	}

	// no sdcard available popup
	@SuppressWarnings("unused")
	private void showNoSdcardPopup() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("No Sdcard Available").setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {
						dialog.cancel();
						AirHockeyActivity.this.finish();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Callable from any thread: on the UI thread it focuses the text view and forces the soft
	 * keyboard open for it.
	 */
	public static void showVirtualKeyboard() {
		sActivity.mHandler.post(new Runnable() {
			public void run() {
				sTextView.requestFocus();

				InputMethodManager keyboard = (InputMethodManager) sActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(sTextView, InputMethodManager.SHOW_FORCED);
			}
		});
	}

	public static void hideVirtualKeyboard() {
		sActivity.mHandler.post(new Runnable() {
			public void run() {
				InputMethodManager keyboard = (InputMethodManager) sActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.hideSoftInputFromWindow(sTextView.getWindowToken(), 0);
			}
		});
	}

	public static String getAndroidId() {
		return Utils.getAndroidID(sActivity);
	}


	/**
	 * `finish` is posted so that it runs on the UI thread even when `quit` is called from another
	 * thread.
	 */
	public static void quit() {
		sActivity.mHandler.post(new Runnable() {
			public void run() {
				sActivity.finish();
			}
		});
	}

	public static boolean isMultitouchAvailable() {
		return AirHockeyCompatibility.hasFeatureMultitouch(sActivity);
	}

	/**
	 * Returns false when there is no active network; otherwise returns whether the active network
	 * is available.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) sActivity
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return false;
		} else {
			return info.isAvailable();
		}
	}

	/**
	 * Gives native code the settings and data directory paths; it is called once, in `onCreate`.
	 */
	public native void nativeEnvJ2C(String settingsPath, String dataPath);

	public native void nativeOnResize(int width, int height);

	/**
	 * Called by the renderer for each queued event, with the same phase status object it passes to
	 * every native call.
	 */
	public native static void nativeSendEvent(AirHockeyPhaseStatus phaseStatus,
			AirHockeyEvent event);

	public native static void nativeDrawIteration(
			AirHockeyPhaseStatus phaseStatus);

	public native static void initJNIEnv();

	public native static void nativeOnSurfaceCreated(
			AirHockeyPhaseStatus phaseStatus, float width, float height,
			float oneDp);

	public native static void nativeOnSurfaceDestroyed(
			AirHockeyPhaseStatus phaseStatus);

}
