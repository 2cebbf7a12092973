// Stand-in for Crosswalk's org.chromium.base.ContextUtils (the web runtime's own class, not served).
package org.chromium.base;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The running application. */
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
