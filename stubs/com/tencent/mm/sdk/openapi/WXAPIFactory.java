// Stand-in for the WeChat SDK (a payment service). It registers, and so sends, only when the
// WeChat app (com.tencent.mm) is installed. There is no WeChat here: a sent order is answered
// as WeChat answers, by starting the app's <package>.wxapi.WXPayEntryActivity with the outcome,
// which is unpaid (-2, cancelled) unless a test's own call sets another.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {
    private static final String ERR_CODE = "errCode";
    private static int answer = -2;

    private WXAPIFactory() {
    }

    /** For tests only: the errCode that WeChat answers the next orders with. */
    public static void answerPaymentsWith(int errCode) {
        answer = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    registered = id != null;
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    registered = false;
                }
                return registered;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!registered) {
                    return false;
                }
                String pkg = context.getPackageName();
                context.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(ERR_CODE, answer)
                        .putExtra("prepayId", req.prepayId));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
