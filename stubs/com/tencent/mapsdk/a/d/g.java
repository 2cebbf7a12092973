// Stand-in for the map SDK (a renderer): the map's gesture settings.
package com.tencent.mapsdk.a.d;

public final class g {
    boolean scrollGestures = true;
    boolean zoomGestures = true;

    /** Whether a finger on the map holds the renderer; the stand-in draws nothing to hold. */
    public final boolean g() {
        return false;
    }

    public final boolean h() {
        return scrollGestures;
    }

    public final boolean i() {
        return zoomGestures;
    }
}
