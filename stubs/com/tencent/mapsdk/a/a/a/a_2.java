// Stand-in for the map SDK (a renderer): the easing of a map animation.
package com.tencent.mapsdk.a.a.a;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

public enum a_2 {
    DECELERATE(new DecelerateInterpolator());

    public final TimeInterpolator interpolator;

    a_2(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
