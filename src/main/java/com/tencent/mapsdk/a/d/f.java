/*
 * Turns touch, gesture and D-pad input into map movement and listener callbacks. a(MotionEvent) is
 * the entry point: it handles two-finger pinch and two-finger tap itself, feeds the remaining
 * events to the GestureDetector, whose callbacks (scroll, fling, double tap, long press, single
 * tap) run here, and finally passes every event to c.a. onScroll reads lastEvent, which only
 * b(MotionEvent) sets. The fling started by onFling moves only as a() is called to advance the
 * Scroller. The camera listener h gets onCameraChange while the map moves and onCameraChangeFinish
 * once it stops, with flags p and r tracking what is still unfinished.
 */
package com.tencent.mapsdk.a.d;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public final class f implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
        View.OnKeyListener {
    // start positions of both pointers when the second finger goes down
    private float x;
    private float z;
    private float w;
    private float y;
    // previous pinch scale, current pinch scale and reference pointer distance
    private float m;
    private float n;
    private float o;
    private GestureDetector d;
    private e controller;
    private b b;
    private MotionEvent lastEvent;
    /**
     * Event time of the second pointer going down; ACTION_UP resets it to zero. ACTION_UP checks
     * it against a 200 ms window to detect a two-finger tap.
     */
    private long v;
    /**
     * Last Scroller position, starting at half the screen width and height; a fling starts from
     * here, and a() passes the difference between successive positions to scrollBy.
     */
    private int t;
    private int u;
    /**
     * Anchor for scroll deltas: set on ACTION_DOWN in b(MotionEvent), moved on each scroll step
     * and cleared when one of two pointers lifts.
     */
    private Point B;
    private Scroller s;
    private a c;
    /**
     * Time of the last ACTION_UP or consumed event; onScroll ignores scrolls that arrive within 30
     * ms of it.
     */
    private long A;
    /**
     * Set while a one-finger scroll has moved the map; cleared by down, tap, fling and long press.
     */
    private boolean p;
    /**
     * True from the first pinch step until the settling zoom animation finishes or is cancelled;
     * while set, events skip the detector and onScroll does nothing.
     */
    private boolean q;
    /**
     * True after onCameraChange was sent without a matching onCameraChangeFinish.
     */
    private boolean r;
    private TencentMap.OnMarkerDraggedListener k;
    private TencentMap.OnInfoWindowClickListener i;
    private TencentMap.InfoWindowAdapter j;
    private TencentMap.OnMapCameraChangeListener h;
    private TencentMap.OnMarkerClickListener l;
    private TencentMap.OnMapClickListener mapClickListener;
    private TencentMap.OnMapLongClickListener g;

    public f(e controller) {
        this.m = 1.0F;
        this.n = 1.0F;
        this.o = 1.0F;
        this.p = false;
        this.q = false;
        this.r = false;
        this.t = 0;
        this.u = 0;
        this.A = 0L;
        this.controller = controller;
        this.b = controller.c();
        this.c = controller.e();
        this.d = new GestureDetector(e.a().getApplicationContext(), this);
        this.s = new Scroller(e.a());
        DisplayMetrics displayMetrics = e.a().getApplicationContext().getResources().getDisplayMetrics();
        this.t = displayMetrics.widthPixels / 2;
        this.u = displayMetrics.heightPixels / 2;
    }

    // distance between the first two pointers
    private static float c(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public final void a() {
        // Advances the fling one step and scrolls by the distance moved since the last step; for
        // example, a Scroller going from 540 to 560 gives dx = 20. Steps under 6 px on both axes
        // pass false to controller.c, the same as a finished fling.
        if (this.s.computeScrollOffset()) {
            int dx = this.s.getCurrX() - this.t;
            int dy = this.s.getCurrY() - this.u;
            this.t = this.s.getCurrX();
            this.u = this.s.getCurrY();
            this.b.scrollBy(dx, dy);
            if (this.s.isFinished()) {
                if (this.h != null) {
                    // Only the step that ends the fling reports the camera change as finished.
                    this.a(true);
                }

                this.controller.c(false);
            } else if (Math.abs(dx) < 6 && Math.abs(dy) < 6) {
                this.controller.c(false);
            } else {
                this.controller.c(true);
            }

        }
    }

    public final void a(TencentMap.InfoWindowAdapter adapter) {
        this.j = adapter;
    }

    public final void a(TencentMap.OnInfoWindowClickListener listener) {
        this.i = listener;
    }

    public final void a(TencentMap.OnMapCameraChangeListener listener) {
        this.h = listener;
    }

    public final void a(TencentMap.OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public final void a(TencentMap.OnMapLongClickListener listener) {
        this.g = listener;
    }

    public final void a(TencentMap.OnMarkerClickListener listener) {
        this.l = listener;
    }

    public final void a(TencentMap.OnMarkerDraggedListener listener) {
        this.k = listener;
    }

    public final void a(boolean finished) {
        if (this.h != null) {
            // true sends onCameraChangeFinish and clears r; false sends onCameraChange and sets r.
            CameraPosition position = this.controller.b().c();
            if (finished) {
                this.h.onCameraChangeFinish(position);
                this.r = false;
            } else {
                this.h.onCameraChange(position);
                this.r = true;
            }

        }
    }

    public final boolean a(MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN /* 0 */:
                this.controller.d().stopAnimation();
                if (this.controller.f().g()) {
                    this.controller.j();
                }
                break;
            case MotionEvent.ACTION_UP /* 1 */:
                this.A = event.getEventTime();
                if (this.controller.f().g()) {
                    this.controller.k();
                }

                // short two-finger tap
                if (event.getEventTime() - this.v < 200L && (Math.abs(event.getX(0) - this.x) < 10.0F && Math.abs(event.getY(0) - this.z) < 10.0F || Math.abs(event.getX(0) - this.w) < 10.0F && Math.abs(event.getY(0) - this.y) < 10.0F)) {
                    if (this.controller.f().i()) {
                        this.b.b(true, null);
                    }

                    consumed = true;
                }
                // Clearing v ends the two-finger-tap window, and zeroing o forces the next pinch
                // to take a fresh reference distance.
                this.v = 0L;
                this.w = 0.0F;
                this.y = 0.0F;
                this.p = false;
                this.o = 0.0F;
                break;
            case MotionEvent.ACTION_MOVE /* 2 */:
                if (event.getPointerCount() <= 1) {
                    break;
                }

                if (!this.controller.f().i()) {
                    return consumed;
                }

                // Pointers closer than 10 px are ignored, so a near-zero distance is never used as
                // a reference or divisor.
                float distance = c(event);
                if (distance < 10.0F) {
                    break;
                }

                // With no reference yet, the first move only records the distance; for example,
                // 200 is stored and nothing zooms.
                if (this.o < 10.0F) {
                    this.o = distance;
                    break;
                }

                // Each step's ratio is relative to the previous accepted distance: at 220 after
                // 200, n = 1.1, and o becomes 220 afterwards. Changes under 1% leave o alone, so
                // small moves add up until they pass the threshold.
                this.m = this.n;
                this.n = distance / this.o;
                if (Math.abs(this.n - 1.0F) < 0.01) {
                    break;
                }

                PointF center = new PointF((float) (this.b.getWidth() / 2), (float) (this.b.getHeight() / 2));
                this.b.a(this.n, center);
                this.a(false);
                this.o = distance;
                this.controller.c(false);
                this.q = true;
                consumed = true;
                break;
            case MotionEvent.ACTION_POINTER_1_DOWN /* 5 */:
                if (event.getPointerCount() > 1) {
                    this.v = event.getEventTime();
                    this.x = event.getX(0);
                    this.z = event.getY(0);
                    this.w = event.getX(1);
                    this.y = event.getY(1);
                    this.o = c(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A count of 2 here means one of two fingers is lifting, which ends the pinch.
                if (event.getPointerCount() == 2) {
                    if (this.q) {

                        // Geometric mean of the last two step ratios, for example n = 1.1 and m =
                        // 1.0 give about 1.049. Its excess over 1 times 1.5, about 0.073, is added
                        // to b.c() in a 200 ms decelerating animation whose callback clears q
                        // either way.
                        final double scale = Math.sqrt(this.n * this.m);
                        PointF pinchCenter = new PointF((float) (this.b.getWidth() / 2), (float) (this.b.getHeight() / 2));
                        this.b.a((scale - 1.0D) * 1.5D + this.b.c(), pinchCenter, true, 200L, com.tencent.mapsdk.a.a.a.a_2.DECELERATE, new CancelableCallback() {
                            @Override
                            public final void onFinish() {
                                q = false;
                            }

                            @Override
                            public final void onCancel() {
                                q = false;
                            }
                        });
                    }

                    this.B = null;
                }
                break;
            default:
                break;
        }

        if (consumed) {
            this.A = event.getEventTime();
        }

        // The detector sees nothing during a pinch, so two-finger movement does not also count as
        // a one-finger scroll or fling.
        if (!consumed && !this.q) {
            this.d.onTouchEvent(event);
        }

        // On lift after a scroll or reported change, the finish is sent here only if no fling is
        // running; otherwise a() sends it when the fling ends.
        if (event.getAction() == MotionEvent.ACTION_UP && !this.q && this.h != null && this.s.isFinished() && (this.p || this.r)) {
            this.a(true);
        }

        if (consumed) {
            // ACTION_CANCEL makes the detector drop pending tap and long-press state. The
            // same modified event then reaches c.a.
            event.setAction(MotionEvent.ACTION_CANCEL);
            this.d.onTouchEvent(event);
        }

        this.c.a(event);
        return true;
    }

    public final void b() {
        this.s.abortAnimation();
    }

    public final void b(MotionEvent event) {
        // The previous event is recycled when a new one is stored, so each event passed in must be
        // one this class may recycle later.
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
        }

        this.lastEvent = event;
        if (this.lastEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.B == null) {
                this.B = new Point();
            }

            this.B.x = (int) this.lastEvent.getX();
            this.B.y = (int) this.lastEvent.getY();
        }

    }

    public final MotionEvent c() {
        return this.lastEvent;
    }

    public final TencentMap.OnMarkerClickListener d() {
        return this.l;
    }

    public final TencentMap.OnMarkerDraggedListener e() {
        return this.k;
    }

    public final TencentMap.OnInfoWindowClickListener f() {
        return this.i;
    }

    public final TencentMap.InfoWindowAdapter g() {
        return this.j;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // Zooms in at the tap point only when zooming is enabled and b.d().a() is below
        // controller.b().h().a().
        if (this.controller.f().i() && this.b.d().a() < this.controller.b().h().a()) {
            this.b.a(new PointF(event.getX(), event.getY()), true, null);
        }

        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        this.p = false;
        // The screen point is converted to a LatLng, which is passed converted to c.a before the
        // long-click listener is called.
        LatLng latLng = this.controller.b().a((int) event.getX(), (int) event.getY());
        this.c.a(com.tencent.mapsdk.a.g.a.a(latLng), event);
        if (this.g != null) {
            this.g.onMapLongClick(latLng);
        }

    }

    @Override
    public final boolean onDown(MotionEvent event) {
        this.p = false;
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        this.p = false;
        if (this.controller.f().h()) {
            // Velocity is negated and scaled by 0.6 from the current t,u position with no bounds;
            // for example, velocityX 1000 gives -600.
            this.s.fling(this.t, this.u, (int) (-velocityX * 0.6D), (int) (-velocityY * 0.6D), -Integer.MAX_VALUE, Integer.MAX_VALUE, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            this.controller.c(false);
        }

        return true;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        // Each D-pad press scrolls 10 px; other keys return false and are left to other handlers.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                this.b.scrollBy(0, -10);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                this.b.scrollBy(0, 10);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                this.b.scrollBy(-10, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                this.b.scrollBy(10, 0);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        // Scrolling off clears p; during a pinch, or within 30 ms of a lift or consumed event, the
        // scroll is dropped but still reported as handled.
        if (!this.controller.f().h()) {
            this.p = false;
            return true;
        } else if (this.q) {
            return true;
        } else if (current.getEventTime() - this.A < 30L) {
            return true;
        } else {
            this.p = true;
            // Movement is taken from the stored lastEvent, not the current argument, as the
            // delta from the anchor in B.
            int lastX = (int) this.lastEvent.getX();
            int lastY = (int) this.lastEvent.getY();
            // With no anchor, this step only records the position and nothing moves.
            if (this.B == null) {
                this.B = new Point();
                this.B.x = lastX;
                this.B.y = lastY;
            } else {
                // The anchor minus the new position is passed as the scroll: a finger moving from
                // x 100 to 115 gives dx = -15.
                int dx = this.B.x - lastX;
                int dy = this.B.y - lastY;
                this.b.scrollBy(dx, dy);
                this.B.x = lastX;
                this.B.y = lastY;
                this.a(false);
            }

            return true;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        this.p = false;

        try {
            LatLng latLng = this.controller.b().a((int) event.getX(), (int) event.getY());
            // The map-click listener runs only when c.a returns false for the tapped point; it
            // then takes focus and hides the soft keyboard if the input method is active.
            if (!this.c.a(com.tencent.mapsdk.a.g.a.a(latLng)) && this.mapClickListener != null) {
                this.mapClickListener.onMapClick(latLng);
                this.controller.d().setFocusable(true);
                this.controller.d().setFocusableInTouchMode(true);
                this.controller.d().requestFocus();
                InputMethodManager inputManager = (InputMethodManager) e.a().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(this.controller.d().getWindowToken(), 0);
                }
            }
        } catch (Exception ex) {
            // Any exception is printed and dropped, and the tap is still reported as handled.
            ex.printStackTrace();
        }

        return true;
    }
}
