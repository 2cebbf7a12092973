/*
 * Drives a map controller e through its view b with built touch and key events, then checks b's
 * scroll and zoom level and the listeners set through map.g(). The view is laid out 400 px square
 * and its level starts at 11, so the centre pixel (200, 200) shows e's centre point, and each
 * expected scroll, level and LatLng below is worked out from that. Each test builds events with
 * touch, whose times count from start, and lets delayed handling run with idle, which also moves
 * the test clock on.
 */
package com.tencent.mapsdk.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.mapsdk.a.a.a.a_2;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Each gesture of f, from MotionEvents and KeyEvents dispatched to the map's view. */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {
    /**
     * Pointer index 1 placed in the action's index bits, so ACTION_POINTER_DOWN | SECOND_POINTER
     * says the finger at index 1 went down or up.
     */
    private static final int SECOND_POINTER = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    // 100 px at level 11 and 400 px on either side: the tapped point (300, 100) lies this far east of the centre
    private static final double EAST_OF_CENTRE = 116.3975 + 100 / (256 * Math.pow(2, 11)) * 360;
    /**
     * JUnit makes a new instance per test, so level, scroll and listeners never carry over between
     * tests.
     */
    private final e map = new e(RuntimeEnvironment.getApplication());
    private final b view = map.d();
    private long start;

    @Before
    public void layOut() {
        // Without a layout the view is 0 px wide, and the centre used by the projection and by b's
        // pivot arithmetic would be (0, 0).
        view.layout(0, 0, 400, 400);
        start = SystemClock.uptimeMillis();
    }

    /** Dispatches one touch at start + millis, with one (x, y) pair a finger. */
    private void touch(int action, long millis, float... xy) {
        // Pointer ids equal their indexes, so id 0 is always the first (x, y) pair.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Every event of a gesture shares the down time start; the trailing arguments give no meta
        // or button state, precision 1 and no device, edge flags, source or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + millis, action, fingers.length, fingers, at,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private void doubleTapAt300x100() {
        // Taken afresh because earlier idle calls moved the clock on, so the taps are stamped from
        // now and not from a start already in the past.
        start = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 0, 300, 100);
        touch(MotionEvent.ACTION_UP, 50, 300, 100);
        touch(MotionEvent.ACTION_DOWN, 150, 300, 100);
        touch(MotionEvent.ACTION_UP, 200, 300, 100);
        // Lets the second tap's zoom and any delayed handling finish before the caller checks the
        // level.
        idle(400);
    }

    @Test
    public void dragScrollsAndReportsCameraChangeThenFinish() {
        List<String> camera = new ArrayList<>();
        map.g().a(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                camera.add("change");
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // A longitude east of the starting 116.3975 shows the finish reports the camera as
                // moved by the drag.
                camera.add("finish " + (position.getTarget().getLongitude() > 116.3975));
            }
        });
        // The finger goes 200 to 150 to 100 px, then rests 400 ms before lifting; dragging left by
        // 100 px moves the scroll right by 100, and the test expects no change report for the move
        // that did not shift and no extra movement on release.
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 100, 150, 200);
        touch(MotionEvent.ACTION_MOVE, 200, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 600, 100, 200);
        touch(MotionEvent.ACTION_UP, 700, 100, 200);
        assertEquals(100, view.getScrollX());
        assertEquals(List.of("change", "change", "finish true"), camera);
    }

    @Test
    public void flingKeepsMovingAsItIsAdvanced() {
        // 50 px every 10 ms up to the lift, a fast drag after which the scroll is expected to keep
        // growing.
        touch(MotionEvent.ACTION_DOWN, 0, 300, 200);
        touch(MotionEvent.ACTION_MOVE, 10, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 20, 200, 200);
        touch(MotionEvent.ACTION_UP, 30, 150, 200);
        int dragged = view.getScrollX();
        idle(50);
        // Nothing draws under the test, so computeScroll is called by hand; b passes it to
        // map.g().a(), and the scroll is checked after each step.
        view.computeScroll();
        int flung = view.getScrollX();
        assertTrue(flung > dragged);
        idle(50);
        view.computeScroll();
        assertTrue(view.getScrollX() > flung);
    }

    @Test
    public void pinchZoomsByTheFingersRatioAndTheReleaseFlicks() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 200);
        // The fingers start 100 px apart; moving the second to x = 300 makes them 200 apart, ratio
        // 2, which b.a(scale, pivot) turns into 11 + log2(2) = 12.
        touch(MotionEvent.ACTION_POINTER_DOWN | SECOND_POINTER, 10, 100, 200, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 300, 100, 200, 300, 200);
        assertEquals(12, view.c(), 1e-9);
        touch(MotionEvent.ACTION_POINTER_UP | SECOND_POINTER, 310, 100, 200, 300, 200);
        touch(MotionEvent.ACTION_UP, 320, 100, 200);
        // After the lift the level keeps rising over 300 ms: the test expects 12 + (√2 − 1) × 1.5,
        // about 12.62.
        idle(300);
        assertEquals(12 + (Math.sqrt(2) - 1) * 1.5, view.c(), 1e-4);
    }

    @Test
    public void tapsZoomOutWithTwoFingersZoomInTwiceAndClickOnce() {
        // Two fingers down and up within 60 ms without moving: b.b zooms out one level at the
        // centre, 11 to 10.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 200);
        touch(MotionEvent.ACTION_POINTER_DOWN | SECOND_POINTER, 10, 100, 200, 200, 200);
        touch(MotionEvent.ACTION_POINTER_UP | SECOND_POINTER, 50, 100, 200, 200, 200);
        touch(MotionEvent.ACTION_UP, 60, 100, 200);
        idle(400);
        assertEquals(10, view.c(), 1e-9);

        List<LatLng> clicks = new ArrayList<>();
        map.g().a((TencentMap.OnMapClickListener) clicks::add);
        // Read at level 10; zoomTo keeps the pivot fixed, so after a double tap at (300, 100) the
        // same point sits under that pixel at 11: with dx = 100 and factor 2, scrollX becomes 2 ×
        // (scrollX + 100) − 100.
        LatLng before = map.b().a(300, 100);
        doubleTapAt300x100();
        assertEquals(11, view.c(), 1e-9);
        assertEquals(before.getLongitude(), map.b().a(300, 100).getLongitude(), 1e-4);
        assertEquals(before.getLatitude(), map.b().a(300, 100).getLatitude(), 1e-4);
        // Exactly one click is reported across the two taps.
        assertEquals(1, clicks.size());

        // Jumps straight to MAX_LEVEL 18 without animation; the pivot is the centre, so the scroll
        // only scales.
        view.a(18, new PointF(200, 200), false, 0, a_2.DECELERATE, null);
        view.scrollTo(0, 0);
        // At the top zoomTo clamps 19 back to 18, so factor is 1 and scrollX = 1 × (0 + 100) − 100
        // = 0: nothing moves.
        doubleTapAt300x100();
        assertEquals(18, view.c(), 1e-9);
        assertEquals(0, view.getScrollX());
    }

    @Test
    public void singleTapAndLongPressGiveTheLatLngUnderTheFinger() {
        List<LatLng> clicks = new ArrayList<>();
        map.g().a((TencentMap.OnMapClickListener) clicks::add);
        map.g().a((TencentMap.OnMapLongClickListener) clicks::add);
        touch(MotionEvent.ACTION_DOWN, 0, 300, 100);
        touch(MotionEvent.ACTION_UP, 50, 300, 100);
        idle(400);
        start = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 0, 300, 100);
        // The finger is held for 1000 ms of clock time before lifting, long enough for the test to
        // expect a long click as well as the earlier click.
        idle(1000);
        touch(MotionEvent.ACTION_UP, 1000, 300, 100);
        assertEquals(2, clicks.size());
        for (LatLng click : clicks) {
            // x = 300 is 100 px east of the centre at level 11; y = 100 is 100 px north, which the
            // projection's Mercator inverse puts at 39.9614.
            assertEquals(EAST_OF_CENTRE, click.getLongitude(), 1e-6);
            assertEquals(39.9614, click.getLatitude(), 1e-4);
        }
    }

    @Test
    public void dpadKeysScroll10Px() {
        // e makes f the view's key listener, so keys go there: up moves scrollY by −10, right
        // moves scrollX by +10, and an unhandled key such as A returns false.
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(10, view.getScrollX());
        assertEquals(-10, view.getScrollY());
        assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
