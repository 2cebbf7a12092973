/*
 * Forwards page-view tracking from the web layer to the statistics SDK. The "stat" action reads
 * its first argument as a JSON string holding a page name and a numeric type. Type 0 marks the
 * page as started, 1 as ended, and any other value is ignored. Parse or SDK failures are reported
 * through the callback's error, and unknown actions return false.
 */
package io.cordova.parkingApp;

import com.baidu.mobstat.StatService;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.chromium.base.ContextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduStat extends CordovaPlugin {
    private static CallbackContext statCallback;
    private String result;
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        boolean success = true;
        String type = "";
        String page = "";
        if("stat".equals(action)){
            statCallback = callbackContext;

            try {
                String obj = args.getString(0);
                JSONObject data = new JSONObject(obj);
                if(data != null){
                    page = data.getString("page");
                    // Example: {"page":"home","type":1} gives type "1" and ends tracking of page
                    // "home"; a missing key throws and lands in the catch below.
                    type = data.getInt("type") + "";
                    if(type.equals("0")){
                        StatService.onPageStart(ContextUtils.getApplicationContext(),page);
                    }
                    if(type.equals("1")){
                        StatService.onPageEnd(ContextUtils.getApplicationContext(),page);
                    }
                }
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
        } else {
            success = false;
        }
        return success;
    }
}
