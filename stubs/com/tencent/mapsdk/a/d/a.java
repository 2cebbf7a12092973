// Stand-in for the map SDK (a renderer): the overlay layer. The stand-in map has no overlays, so no
// touch lands on one.
package com.tencent.mapsdk.a.d;

import android.graphics.Point;
import android.view.MotionEvent;

public final class a {
    public final void a(MotionEvent event) {
    }

    public final void a(Point point, MotionEvent event) {
    }

    /** Whether an overlay at the point took the tap. */
    public final boolean a(Point point) {
        return false;
    }
}
