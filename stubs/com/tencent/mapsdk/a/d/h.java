// Stand-in for the map SDK (a renderer): a whole zoom level.
package com.tencent.mapsdk.a.d;

public final class h {
    private final int level;

    h(int level) {
        this.level = level;
    }

    public final int a() {
        return level;
    }
}
