/*
 * Checks how the GL view queues touches as navigator events drawn from a pool, with mEventUsed
 * counting the ones taken. The tests cover one event per pointer, a double tap queued as action 7
 * and a cap on queued touches. They also cover the renderer's frame, which empties the queue and
 * sets up the ads only once.
 */
package com.valnelia.airhockey;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.admob.android.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirHockeyGLViewTest {
	private final AirHockeyActivity activity = Robolectric.buildActivity(AirHockeyActivity.class)
			.setup().get();
	private final AirHockeyGLView view = activity.mGLView;

	/** A touch whose pointers have the given ids, at (10 * id + 5, 20 * id + 7). */
	private static MotionEvent touch(long time, int action, int... ids) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			// Tying the position to the id lets a queued event's coordinates show which pointer it
			// came from; id 1 stands at (15, 27).
			coords[i].x = 10 * ids[i] + 5;
			coords[i].y = 20 * ids[i] + 7;
		}
		// Meta and button state, device, edge flags, source and flags are all 0, and both
		// precisions are 1.
		return MotionEvent.obtain(0, time, action, ids.length, properties, coords, 0, 0, 1, 1, 0,
				0, 0, 0);
	}

	private AirHockeyNavigatorEvent queued(int index) {
		return (AirHockeyNavigatorEvent) view.mEvents.get(index);
	}

	@Test
	public void everyPointerIsQueuedWithItsOwnPositionAndId() {
		activity.dispatchTouchEvent(touch(0, MotionEvent.ACTION_MOVE, 0, 1));
		// The first finger has lifted: the second keeps id 1 but now stands at index 0.
		activity.dispatchTouchEvent(touch(10, MotionEvent.ACTION_MOVE, 1));

		int[] ids = { 0, 1, 1 };
		// Two pointers and then one give 3 events, each taken from the pool.
		assertEquals(3, view.mEvents.size());
		for (int i = 0; i < ids.length; i++) {
			// Type 2 marks navigator events.
			assertEquals(2, queued(i).mType);
			assertEquals(MotionEvent.ACTION_MOVE, queued(i).mAction);
			assertEquals(ids[i], queued(i).mID);
			assertEquals(10 * ids[i] + 5, queued(i).mX, 0);
			assertEquals(20 * ids[i] + 7, queued(i).mY, 0);
		}
		assertEquals(3, view.mEventUsed);
	}

	@Test
	public void doubleTapIsQueuedAsAction7AndConsumed() {
		// Called directly to read the return value: the first down and its up are not consumed.
		assertFalse(view.onDispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 0)));
		assertFalse(view.onDispatchTouchEvent(touch(50, MotionEvent.ACTION_UP, 0)));
		// A second down 100 ms after the first, 50 ms after the up, counts as a double tap and is
		// consumed.
		assertTrue(view.onDispatchTouchEvent(touch(100, MotionEvent.ACTION_DOWN, 0)));
		assertEquals(3, view.mEvents.size());
		assertEquals(2, queued(2).mType);
		// The second down is queued once, as action 7 in place of a down, at pointer 0's x of 5.
		assertEquals(7, queued(2).mAction);
		assertEquals(5, queued(2).mX, 0);
	}

	@Test
	public void touchesAreDroppedWhileThePoolIsNearlyFull() {
		for (int i = 0; i < 10; i++) {
			activity.dispatchTouchEvent(touch(i, MotionEvent.ACTION_MOVE, 0));
		}
		// Ten moves leave nine queued: the last one is dropped and takes nothing from the pool.
		assertEquals(9, view.mEvents.size());
		assertEquals(9, view.mEventUsed);
	}

	@Test
	public void eachFrameHandsOverTheQueueAndTheFirstSetsUpTheAds() {
		// Built by hand, so the frame methods run on the test thread.
		AirHockeyRenderer renderer = new AirHockeyRenderer(activity, view);
		activity.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 0));
		activity.onKeyDown(KeyEvent.KEYCODE_B, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 470);
		renderer.onDrawFrame(null);

		// The frame hands over the two queued events and gives back their pool slots, so both the
		// queue and the used count return to 0.
		assertTrue(view.mEvents.isEmpty());
		assertEquals(0, view.mEventUsed);
		assertNotNull(((AdView) activity.findViewById(R.id.adMob)).getAdListener());
		assertEquals(1, ((MobclixAdView) activity.findViewById(R.id.adMobclix))
				.getMobclixAdViewListeners().size());

		// A second frame adds no second listener, because the ads are set up only on the first.
		renderer.onDrawFrame(null);
		assertEquals(1, ((MobclixAdView) activity.findViewById(R.id.adMobclix))
				.getMobclixAdViewListeners().size());
	}
}
