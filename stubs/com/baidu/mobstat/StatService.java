// Stand-in for Baidu Mobile Stats (an analytics service): records when a page starts and, when it
// ends, logs the page with how long it was shown.
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class StatService {
    private static final String TAG = "StatService";
    private static final Map<String, Long> started = new HashMap<>();

    private StatService() {
    }

    public static synchronized void onPageStart(Context context, String page) {
        started.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(Context context, String page) {
        Long start = started.remove(page);
        if (start == null) {
            Log.w(TAG, "page end without a start: " + page);
        } else {
            Log.i(TAG, "page " + page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
