// Stand-in for the map SDK (a renderer): told when a map animation ends or is stopped.
package com.tencent.tencentmap.mapsdk.map;

public interface CancelableCallback {
    void onFinish();

    void onCancel();
}
