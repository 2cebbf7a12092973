// Stand-in for the map SDK (a renderer): the projection. A screen point is found in Web Mercator from
// the map's centre, the view's scroll and its zoom level.
package com.tencent.mapsdk.a.d;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;

public final class c {
    static final int MIN_LEVEL = 3;
    static final int MAX_LEVEL = 18;
    private final b view;
    // the centre at scroll 0, as a fraction of the world's width and height
    private final double centreX;
    private final double centreY;

    c(b view, LatLng centre) {
        this.view = view;
        double sin = Math.sin(Math.toRadians(centre.getLatitude()));
        this.centreX = (centre.getLongitude() + 180) / 360;
        this.centreY = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public final LatLng a(int x, int y) {
        double size = 256 * Math.pow(2, view.c());
        double worldX = centreX * size + view.getScrollX() + x - view.getWidth() / 2.0;
        double worldY = centreY * size + view.getScrollY() + y - view.getHeight() / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / size))));
        return new LatLng(latitude, worldX / size * 360 - 180);
    }

    public final CameraPosition c() {
        return new CameraPosition(a(view.getWidth() / 2, view.getHeight() / 2), (float) view.c());
    }

    /** The maximum zoom level. */
    public final h h() {
        return new h(MAX_LEVEL);
    }
}
