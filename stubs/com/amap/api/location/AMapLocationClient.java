// Stand-in for the AMap location SDK (its fixes need AMap's server and an API key, neither of which
// can be had here): hands on to Android's LocationManager with the provider of the chosen mode.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final CancellationSignal pending = new CancellationSignal();
    private final LocationListener updates = fix -> listener.onLocationChanged(new AMapLocation(fix));

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Assists a web page's own geolocation; the page here asks the plugin instead. */
    public void startAssistantLocation() {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        String provider = option.mode.provider;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationChanged(new AMapLocation(provider, 12));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (option.once) {
            manager.getCurrentLocation(provider, pending, context.getMainExecutor(), fix ->
                    listener.onLocationChanged(fix == null ? new AMapLocation(provider, 4) : new AMapLocation(fix)));
        } else {
            manager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
        }
    }

    /** Cancels a pending fix and stops updates; the client is not used after this. */
    public void onDestroy() {
        pending.cancel();
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }
}
