// Stand-in for the map SDK (a renderer): the map's gesture settings. Scroll and zoom gestures are on.
package com.tencent.mapsdk.a.d;

public final class g {
    /** Whether a finger on the map holds the renderer; the stand-in draws nothing to hold. */
    public final boolean g() {
        return false;
    }

    /** Whether scroll gestures are on. */
    public final boolean h() {
        return true;
    }

    /** Whether zoom gestures are on. */
    public final boolean i() {
        return true;
    }
}
