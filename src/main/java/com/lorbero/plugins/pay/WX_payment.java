package com.lorbero.plugins.pay;

import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the Cordova "pay" action to the WeChat SDK. The payment outcome arrives later through
 * the static sendResultCallback, not as the return value of execute.
 */
public class WX_payment extends CordovaPlugin {
    private IWXAPI api;
    // 结果回调句柄
    private static CallbackContext payCallback;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext)
            throws JSONException {
        // The WeChat API object is created and registered on every call, whatever the action.
        boolean result = false;
        // 创建微信对象
        api = WXAPIFactory.createWXAPI(cordova.getActivity()
                .getApplicationContext(), "YOUR_WX_APP_ID");

        // 将应用注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        // 调用支付接口
        if ("pay".equals(action)) {
            Toast.makeText(cordova.getActivity(), "获取订单中...", Toast.LENGTH_SHORT)
                    .show();
            // 客户端回调句柄,支付结果由 sendResultCallback 返回给前端
            payCallback = callbackContext;
            try {
                // 接受前端传过来的订单信息
                String paramsStr = args.getString(0);
                JSONObject json = new JSONObject(paramsStr);
                // A body that contains "retcode" is the server's error reply: it is not sent to
                // WeChat, and is reported back through error().
                if (json != null && !json.has("retcode")) {
                    PayReq req = new PayReq();

                    // getString throws JSONException for a missing key, and the catch then reports
                    // it through error().
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    req.extData = "app data";
                    // 把订单等相关信息发送给微信
                    if (!api.sendReq(req)) {
                        callbackContext.error("调起微信失败");
                    }
                } else {
                    callbackContext.error(paramsStr);
                }
            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                callbackContext.error(e.getMessage());
            }
            // Returns true for "pay" even after an error, and false for any other action.
            result = true;
        }
        return result;
    }
    //返回前端微信回调界面结果(成功，失败，或取消操作)
    public static void sendResultCallback(int errCode) {
        // Maps 0 to success, -2 to cancel and any other code to failure. Each pay call overwrites
        // the static context, so only the latest one receives the result.
        PluginResult rs = null;
        if (errCode == 0) {
            rs = new PluginResult(PluginResult.Status.OK, "支付成功");
        }
        if (errCode != 0 && errCode != -2) {
            rs = new PluginResult(PluginResult.Status.ERROR, "支付失败");
        }
        if (errCode == -2) {
            rs = new PluginResult(PluginResult.Status.ERROR, "取消支付");

        }
        rs.setKeepCallback(true);
        // After a restart no pay call has set the context, and there is no caller to answer.
        if (payCallback != null) {
            payCallback.sendPluginResult(rs);
        }
    }

}
