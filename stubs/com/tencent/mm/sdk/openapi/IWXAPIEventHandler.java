// Stand-in for the WeChat SDK (a payment service): what the app's WeChat callback screen implements.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
