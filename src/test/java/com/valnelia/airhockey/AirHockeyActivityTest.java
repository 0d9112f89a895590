/*
 * Drives the game activity under Robolectric. It covers the portrait full-screen startup, the
 * layout and unpacked assets, and how key presses and typed text land in the GL view's event
 * queue. It also covers the static device queries, the lifecycle, the sound pool and the crash
 * handler. Each test gets a fresh activity brought up by setup, and some static calls are followed
 * by a drain of the main looper before their effect is read.
 */
package com.valnelia.airhockey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.admob.android.ads.AdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AirHockeyActivityTest {
	/**
	 * The controller is kept so a test can drive later lifecycle steps on the same activity that
	 * setup has created, started and resumed.
	 */
	private final ActivityController<AirHockeyActivity> controller = Robolectric
			.buildActivity(AirHockeyActivity.class).setup();
	private final AirHockeyActivity activity = controller.get();

	@Test
	public void startsPortraitFullScreenWithTheLayoutAssetsAndSound() throws Exception {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(activity.mGLView, activity.findViewById(R.id.AirHockeyGLView));
		assertNotNull(activity.mGLView.mEvents);
		assertTrue(activity.findViewById(R.id.adMob) instanceof AdView);
		assertTrue(activity.findViewById(R.id.adMobclix) instanceof MobclixMMABannerXLAdView);
		// Focus sits on the text view, whose watcher forwards typed characters to the game.
		assertTrue(activity.findViewById(R.id.TextView).hasFocus());
		assertNotNull(SoundEngine.sSoundPool);

		AssetManager assets = activity.getAssets();
		int files = 0;
		// Only top-level asset files are compared; an entry that lists children is a folder and is
		// skipped.
		for (String path : assets.list("")) {
			if (assets.list(path).length == 0) {
				try (InputStream in = assets.open(path)) {
					assertArrayEquals(path, in.readAllBytes(),
							Files.readAllBytes(new File(activity.getFilesDir(), path).toPath()));
				}
				files++;
			}
		}
		// At least one file must have been compared, or the loop would prove nothing.
		assertTrue(files > 0);
	}

	@Test
	public void keysAreQueuedAndOnlyVolumeAndHomeGoOn() {
		// A shifted A: the meta state carries both the generic and the left shift flags.
		KeyEvent press = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0,
				KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, press));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, KeyEvent.changeAction(press, KeyEvent.ACTION_UP)));
		// Volume keys return false so the system still handles them, yet their events are queued
		// too: two for A plus two for volume make the four below.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));

		assertEquals(4, activity.mGLView.mEvents.size());
		AirHockeyKeyEvent down = (AirHockeyKeyEvent) activity.mGLView.mEvents.get(0);
		AirHockeyKeyEvent up = (AirHockeyKeyEvent) activity.mGLView.mEvents.get(1);
		// Key events carry type 1, where the touch events queued by the GL view carry 2.
		assertEquals(1, down.mType);
		assertTrue(down.mIsPressed);
		assertFalse(up.mIsPressed);
		// mUChar holds the character with shift applied, so 'A' rather than 'a'.
		assertEquals('A', down.mUChar);
		assertEquals(KeyEvent.KEYCODE_A, up.mKeycode);
		assertTrue(down.mIsShiftPressed);
		assertFalse(down.mIsAltPressed);
	}

	@Test
	public void softKeyboardOpensAndClosesAndTypedTextReachesTheGame() {
		InputMethodManager keyboard = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		AirHockeyActivity.showVirtualKeyboard();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		AirHockeyActivity.hideVirtualKeyboard();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());

		EMTextView text = (EMTextView) activity.findViewById(R.id.TextView);
		text.append("hI");
		assertEquals(0, text.getText().length());
		assertEquals(4, activity.mGLView.mEvents.size());
		int[] chars = { 'h', 'h', 'I', 'I' };
		for (int i = 0; i < 4; i++) {
			AirHockeyKeyEvent key = (AirHockeyKeyEvent) activity.mGLView.mEvents.get(i);
			assertEquals(chars[i], key.mUChar);
			// Even slots are presses, odd slots the matching releases.
			assertEquals(i % 2 == 0, key.mIsPressed);
		}
	}

	@Test
	public void deviceQueriesAnswerFromSettingsAndServices() {
		// Any string works; getAndroidId reads back the secure setting as stored.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5ca1ab1e");
		assertEquals("5ca1ab1e", AirHockeyActivity.getAndroidId());

		shadowOf(activity.getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		assertTrue(AirHockeyActivity.isMultitouchAvailable());
		shadowOf(activity.getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, false);
		assertFalse(AirHockeyActivity.isMultitouchAvailable());

		// The default test environment reports an active network; removing it turns the answer to
		// false.
		assertTrue(AirHockeyActivity.isNetworkAvailable());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(AirHockeyActivity.isNetworkAvailable());

		// quit takes effect through the main looper, so the looper is drained before checking that
		// the activity is finishing.
		AirHockeyActivity.quit();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pausesResumesAndReportsSurfaceLoss() {
		// No asserts: the test passes if pausing, resuming, losing the surface and tearing down
		// throw nothing.
		controller.pause().resume();
		activity.mGLView.surfaceDestroyed(activity.mGLView.getHolder());
		controller.pause().stop().destroy();
	}

	@Test
	public void soundLoadsAndPlays() throws Exception {
		File sound = new File(activity.getFilesDir(), "puck.ogg");
		Files.write(sound.toPath(), new byte[] { 1, 2, 3 });
		int id = SoundEngine.loadSound(sound.getPath());
		assertTrue(id != 0);
		// A missing file gives id 0 instead of an exception.
		assertEquals(0, SoundEngine.loadSound(new File(activity.getFilesDir(), "none.ogg").getPath()));
		assertTrue(SoundEngine.play(id, 1f, 1f, 0, 1f) != 0);
		// With no sound pool, loading and playing both answer 0 rather than failing.
		SoundEngine.sSoundPool = null;
		assertEquals(0, SoundEngine.loadSound(sound.getPath()));
		assertEquals(0, SoundEngine.play(id, 1f, 1f, 0, 1f));
	}

	@Test
	public void uncaughtExceptionLeavesItsStackTraceInTheFilesDir() throws Exception {
		// The default handler in place after startup writes the trace to a file named with the
		// current time and ending in .stacktrace.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("puck lost"));
		File[] traces = activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
		assertEquals(1, traces.length);
		String trace = new String(Files.readAllBytes(traces[0].toPath()));
		assertTrue(trace.contains("IllegalStateException: puck lost"));
		// The exception is created in this method, so its trace names this method.
		assertTrue(trace.contains("uncaughtExceptionLeavesItsStackTraceInTheFilesDir"));
	}
}
