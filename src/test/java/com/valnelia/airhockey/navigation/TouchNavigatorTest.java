/*
 * Checks the on-screen pad of TouchNavigator, centred at (100, 200). In digital mode a touch fires
 * the one compass direction of its sector, and in analog mode it hands on offsets scaled by the
 * radii. The pad's 80 dp radius grows with screen density.
 */
package com.valnelia.airhockey.navigation;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchNavigatorTest {
	/**
	 * At the default density of 1, the 80 dp radius is 80 pixels.
	 */
	private final TouchNavigator navigator = new TouchNavigator(100, 200,
			RuntimeEnvironment.getApplication().getResources());

	private static MotionEvent at(float x, float y) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	/** Collects the analog offsets that the navigator hands its listener. */
	private static List<float[]> recordOffsets(TouchNavigator navigator) {
		final List<float[]> offsets = new ArrayList<float[]>();
		navigator.setAnalogEventListener(new NavigatorAnalogEventListener() {
			// Returning true from add marks each offset as handled.
			public boolean onTouchEvent(MotionEvent e, float dx, float dy) {
				return offsets.add(new float[] { dx, dy });
			}
		});
		return offsets;
	}

	@Test
	public void digitalFiresTheOneDirectionOfTheTouchedSector() {
		final List<String> fired = new ArrayList<String>();
		navigator.setDigitalEventListener(new NavigatorDigitalEventListener() {
			public boolean northWest(MotionEvent e) { return fired.add("NW"); }
			public boolean north(MotionEvent e) { return fired.add("N"); }
			public boolean northEast(MotionEvent e) { return fired.add("NE"); }
			public boolean east(MotionEvent e) { return fired.add("E"); }
			public boolean southEast(MotionEvent e) { return fired.add("SE"); }
			public boolean south(MotionEvent e) { return fired.add("S"); }
			public boolean southWest(MotionEvent e) { return fired.add("SW"); }
			public boolean west(MotionEvent e) { return fired.add("W"); }
		});
		// Screen y grows downward: above the centre is north.
		float[][] touches = { { 100, 150 }, { 150, 150 }, { 150, 200 }, { 150, 250 },
				{ 100, 250 }, { 50, 250 }, { 50, 200 }, { 50, 150 }, { 300, 200 }, { 100, 500 } };
		// The first eight touches lie 50 pixels from the centre along each axis or diagonal, and
		// the last two, 200 and 300 pixels out, fire nothing. Each call returns false in digital
		// mode even though every listener returns true.
		for (float[] t : touches) {
			assertFalse(navigator.onTouchEvent(at(t[0], t[1])));
		}
		assertEquals(List.of("N", "NE", "E", "SE", "S", "SW", "W", "NW"), fired);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void padRadiusIsEightyDpAtTheScreenDensity() {
		TouchNavigator dense = new TouchNavigator(100, 200,
				RuntimeEnvironment.getApplication().getResources());
		List<float[]> offsets = recordOffsets(dense);
		// 120 pixels is 60dp at density 2, inside the 160-pixel radius.
		assertTrue(dense.onTouchEvent(at(220, 200)));
		// The x offset is 120 / 160 = 0.75.
		assertEquals(0.75f, offsets.get(0)[0], 1e-6);
	}

	@Test
	public void analogHandsOffsetsScaledByTheRadiiInsideTheSquare() {
		navigator.setmShortRadius(20);
		List<float[]> offsets = recordOffsets(navigator);
		// The touch is 50 right and 30 up. The expected values match (offset - 20) / (80 - 20) on
		// each axis, giving 30 / 60 = 0.5 and -50 / 60.
		assertTrue(navigator.onTouchEvent(at(150, 170)));
		// 81 pixels right is one past the 80-pixel radius, so the touch is not handled and no
		// offset is recorded.
		assertFalse(navigator.onTouchEvent(at(181, 200)));
		assertEquals(1, offsets.size());
		assertEquals(0.5f, offsets.get(0)[0], 1e-6);
		assertEquals(-50f / 60, offsets.get(0)[1], 1e-6);
	}
}
