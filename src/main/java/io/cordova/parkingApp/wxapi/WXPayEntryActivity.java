package io.cordova.parkingApp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorbero.plugins.pay.WX_payment;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen: WeChat opens it with the payment answer, whose errCode goes to the page
 * through WX_payment.sendResultCallback.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        WX_payment.sendResultCallback(resp.errCode);
        finish();
    }
}
