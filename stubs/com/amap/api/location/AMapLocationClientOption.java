// Stand-in for the AMap location SDK: how the client locates.
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** Low power: the network provider alone. */
        Battery_Saving(LocationManager.NETWORK_PROVIDER);

        final String provider;

        AMapLocationMode(String provider) {
            this.provider = provider;
        }
    }

    AMapLocationMode mode = AMapLocationMode.Battery_Saving;
    boolean once;

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setOnceLocation(boolean once) {
        this.once = once;
    }
}
