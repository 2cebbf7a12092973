// Stand-in for ShareSDK (a share service): the panel needs no set-up here, so initSDK keeps nothing.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
