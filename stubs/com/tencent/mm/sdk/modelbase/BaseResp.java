// Stand-in for the WeChat SDK (a payment service): WeChat's answer; errCode 0 is paid, -1 failed,
// -2 cancelled.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
