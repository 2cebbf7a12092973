/*
 * Reports to the web layer whether any location provider is switched on. The "checkGPS" action
 * asks the system location service about the GPS and network providers. It succeeds with true if
 * either is enabled. When both are off, it fails with false and shows a toast asking the user to
 * turn GPS on.
 */
package io.cordova.parkingApp;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.chromium.base.ContextUtils;
import org.json.JSONException;

public class CheckGPS extends CordovaPlugin {
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        boolean success = true;
        if("checkGPS".equals(action)){
            LocationManager alm = (LocationManager)ContextUtils.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either provider alone is enough; only both off counts as a failure.
            if ( !gps && !network) {
                success = false;
                Toast.makeText(ContextUtils.getApplicationContext(), "请打开GPS选项,定位更准确", Toast.LENGTH_SHORT).show();
            }
            callbackContext.sendPluginResult(new PluginResult(
                    success ? PluginResult.Status.OK : PluginResult.Status.ERROR, success));
        } else {
            // Unknown actions send no result to the callback and show a toast, yet still return
            // true.
            success = true;
            Toast.makeText(ContextUtils.getApplicationContext(), "1", Toast.LENGTH_SHORT).show();
        }
        // checkGPS answers true through success, false through error.
        return true;
    }
}
