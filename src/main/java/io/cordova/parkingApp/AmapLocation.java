/*
 * Exposes a single location fix to the web layer as a Cordova plugin. A "locate" call stores its
 * callback in a static field and rebuilds the location client. The client then calls the shared
 * listener, which packs latitude and longitude into a JSON object and sends it to that stored
 * callback, keeping the callback open. A nonzero error code is sent as an error result, and known
 * codes also show a short toast. Each locate call replaces the stored callback, so only the latest
 * caller receives fixes.
 */
package io.cordova.parkingApp;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.chromium.base.ContextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AmapLocation extends CordovaPlugin {
    /**
     * Static, so it is shared by every instance of this plugin; the listener reads it, so execute
     * must have set it before a fix arrives.
     */
    private static CallbackContext locateCallback;
    private String result;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位参数
    public AMapLocationClientOption mLocationOption = null;
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        // Other actions do nothing yet still return true, so the bridge treats them as handled.
        if("locate".equals(action)){
            locateCallback = callbackContext;
            this.sdkLocatioin();
        }
        return true;
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation){
            String info = "";

            // Filled even for a failed fix, but then not sent, because the error code is sent in
            // its place.
            JSONObject jb = new JSONObject();
            try {
                jb.put("lat",amapLocation.getLatitude());
                jb.put("lng",amapLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A failed fix is sent as an error with its code, before the toast that explains it.
            PluginResult pr = amapLocation.getErrorCode() == 0
                    ? new PluginResult(PluginResult.Status.OK,jb)
                    : new PluginResult(PluginResult.Status.ERROR,amapLocation.getErrorCode());
            // Keeping the callback lets a later fix reach the same JavaScript callback instead of
            // being dropped after the first result.
            pr.setKeepCallback(true);
            locateCallback.sendPluginResult(pr);

            // Codes not listed here, including the success code 0, leave info empty, so no toast
            // is shown.
            switch (amapLocation.getErrorCode()){
                case 2:
                    info = "定位失败,请重新尝试";
                    break;
                case 4:
                    info = "定位失败,请检查设备网络是否畅通";
                    break;
                case 5:
                    info = "定位失败,请检查设备网络是否正常";
                    break;
                case 9:
                    info = "定位失败,请重新尝试";
                    break;
                case 11:
                    info = "定位失败,,请检查是否安装SIM卡";
                    break;
                case 12:
                    info = "定位失败,请检查是否开启app的定位权限";
                    break;
                case 13:
                    info = "定位失败,请开启WIFI，并检查是否安装可用SIM卡";
                    break;
            }
            if(info != ""){
                Toast.makeText(ContextUtils.getApplicationContext(),info, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Builds a new client on every call, after releasing the previous one; the listener and
     * options are attached to that client.
     */
    private void sdkLocatioin() {
        // Releases the client from the previous call before it is replaced, so repeated locate
        // calls do not leave old clients attached to the shared listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(ContextUtils.getApplicationContext());
        mLocationClient.startAssistantLocation();
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Once-location mode asks the client for a single fix per startLocation, so each locate
        // call normally yields one result.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }
}
