// Stand-in for the map SDK (a renderer): the map's controller. It creates the map view, the overlay
// layer, the projection, the settings and f, which routes the view's input to gestures.
package com.tencent.mapsdk.a.d;

import android.content.Context;

import com.tencent.mapsdk.raster.model.LatLng;

public final class e {
    private static Context context;
    private final b view;
    private final a overlays = new a();
    private final c projection;
    private final g settings = new g();
    private final f gestures;

    public e(Context context) {
        e.context = context.getApplicationContext();
        this.view = new b(context, this);
        this.projection = new c(view, new LatLng(39.9087, 116.3975));
        this.gestures = new f(this);
        view.setOnKeyListener(gestures);
    }

    public static Context a() {
        return context;
    }

    /** The projection. */
    public final c b() {
        return projection;
    }

    /** The map view that f scrolls and zooms. */
    public final b c() {
        return view;
    }

    /** The map view as placed in a layout. */
    public final b d() {
        return view;
    }

    public final a e() {
        return overlays;
    }

    public final g f() {
        return settings;
    }

    /** The gestures, where the map's listeners are set. */
    public final f g() {
        return gestures;
    }

    /** Asks for the next frame, in which the view's computeScroll advances a fling. */
    public final void c(boolean moving) {
        view.postInvalidateOnAnimation();
    }

    /** Holds the renderer while a finger is down (g.g()); the stand-in draws nothing to hold. */
    public final void j() {
    }

    public final void k() {
    }
}
