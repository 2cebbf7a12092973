/*
 * Opens the sharing SDK's one-key share panel from the web layer. The "show" action takes a title,
 * text and link as its first three string arguments and passes them to showShare, which displays
 * the panel on the current activity. No result is sent back through the callback.
 */
package org.apache.cordova.share;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;

public class share extends CordovaPlugin{
    private static final String TAG = "share";
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        if ("show".equals(action)) {
            // args.getString throws JSONException when fewer than three arguments are given, and
            // that exception propagates out of execute.
            String title = args.getString(0);
            String text  = args.getString(1);
            String link  = args.getString(2);
            showShare(title,text,link);
            return true;
        }
        // Any other action is false, which Cordova reports as an invalid action.
        return false;
    }

    /**
     * Initializes the SDK on every share before building the OnekeyShare. The image URL is fixed,
     * while the title, text and link come from the caller.
     */
    private void showShare(String title, String text, String url) {
        ShareSDK.initSDK(cordova.getActivity());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl("http://wechat.carpark.example/images/wechat/icon.png");
        oks.setUrl(url);

        oks.show(cordova.getActivity());
    }
}
