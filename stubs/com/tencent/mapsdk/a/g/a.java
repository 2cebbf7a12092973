// Stand-in for the map SDK (a renderer): a LatLng as the overlay layer's point, in microdegrees
// (x longitude, y latitude).
package com.tencent.mapsdk.a.g;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

public final class a {
    private a() {
    }

    public static Point a(LatLng latLng) {
        return new Point((int) Math.round(latLng.getLongitude() * 1E6), (int) Math.round(latLng.getLatitude() * 1E6));
    }
}
