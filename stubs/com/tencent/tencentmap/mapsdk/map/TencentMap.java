// Stand-in for the map SDK (a renderer): the map's listener types. The stand-in map has no markers
// or info windows, so their types have nothing to call.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;

public interface TencentMap {
    interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    interface OnMarkerClickListener {
    }

    interface OnMarkerDraggedListener {
    }

    interface OnInfoWindowClickListener {
    }

    interface InfoWindowAdapter {
    }
}
