// Stand-in for the map SDK (a renderer): the map view. It draws nothing; its scroll and zoom level are
// what the gestures change, and it hands its touch events and scroll steps to f.
package com.tencent.mapsdk.a.d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mapsdk.a.a.a.a_2;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

public final class b extends View {
    private static final long ZOOM_MILLIS = 300L;
    private final e map;
    private double level = 11;
    private ValueAnimator animation;

    b(Context context, e map) {
        super(context);
        this.map = map;
        setFocusable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.g().b(MotionEvent.obtain(event));
        return map.g().a(event);
    }

    @Override
    public void computeScroll() {
        map.g().a();
    }

    /** The zoom level. */
    public final double c() {
        return level;
    }

    /** The whole zoom level. */
    public final h d() {
        return new h((int) level);
    }

    /** Zooms by a scale, keeping the map under the pivot in place. */
    public final void a(float scale, PointF pivot) {
        zoomTo(level + Math.log(scale) / Math.log(2), pivot);
    }

    /** Zooms in one level at the point. */
    public final void a(PointF point, boolean animate, CancelableCallback callback) {
        a(level + 1, point, animate, ZOOM_MILLIS, a_2.DECELERATE, callback);
    }

    /** Zooms out one level at the centre. */
    public final void b(boolean animate, CancelableCallback callback) {
        a(level - 1, new PointF(getWidth() / 2f, getHeight() / 2f), animate, ZOOM_MILLIS, a_2.DECELERATE, callback);
    }

    /** Zooms to a level at the pivot, at once or animated over the given time. */
    public final void a(double target, final PointF pivot, boolean animate, long millis, a_2 easing,
            final CancelableCallback callback) {
        stopAnimation();
        if (!animate) {
            zoomTo(target, pivot);
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        animation = ValueAnimator.ofFloat((float) level, (float) target);
        animation.setDuration(millis);
        animation.setInterpolator(easing.interpolator);
        animation.addUpdateListener(step -> zoomTo((Float) step.getAnimatedValue(), pivot));
        animation.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!cancelled && callback != null) {
                    callback.onFinish();
                }
            }
        });
        animation.start();
    }

    public final void stopAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    private void zoomTo(double target, PointF pivot) {
        target = Math.max(c.MIN_LEVEL, Math.min(c.MAX_LEVEL, target));
        double factor = Math.pow(2, target - level);
        float dx = pivot.x - getWidth() / 2f;
        float dy = pivot.y - getHeight() / 2f;
        level = target;
        scrollTo((int) Math.round(factor * (getScrollX() + dx) - dx), (int) Math.round(factor * (getScrollY() + dy) - dy));
        invalidate();
    }
}
