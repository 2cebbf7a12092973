package io.cordova.parkingApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.lorbero.plugins.pay.WX_payment;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.cordova.parkingApp.wxapi.WXPayEntryActivity;

import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.PluginManager;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.share.share;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app as the page reaches it: MainActivity started, each plugin called through Cordova's bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Prefix of a failed result that does not keep its callback: Cordova's messages start with S
     * or F, a keep-callback flag and the status, then the callback id and a payload whose first
     * letter gives its type (n number, s string, t or f boolean, none for JSON).
     */
    private static final String ERROR = "F09 ";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private WebView web;
    private ExposedJsApi bridge;
    /**
     * Cordova's bridge checks this secret on every exec and retrieveJsMessages call.
     */
    private int secret;
    /**
     * Counts exec calls within one test, giving callback ids such as AmapLocation1 and CheckGPS2.
     */
    private int calls;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = activity.findViewById(100);
        // as cordova.js does: take the bridge secret, then call through _cordovaNative
        JsPromptResult prompt = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "", "gap_init:0", prompt);
        // The answer to the gap_init prompt holds the secret as text.
        secret = Integer.parseInt(prompt.getStringResult());
        bridge = (ExposedJsApi) shadowOf(web).getJavascriptInterface("_cordovaNative");
    }

    private String exec(String service, String action, String args) throws Exception {
        // The callback id is the service plus the running count; when no result is ready at once
        // this returns null.
        return bridge.exec(secret, service, action, service + ++calls, args);
    }

    private String answers() throws Exception {
        // Results posted to the main thread reach the queue only after the looper runs, so it is
        // idled before messages are taken.
        ShadowLooper.idleMainLooper();
        return bridge.retrieveJsMessages(secret, false);
    }

    @Test
    public void startsTheLaunchPageWithEveryPlugin() {
        // MainActivity loads launchUrl, which resolves to the asset index page.
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
        PluginManager plugins = ((SystemWebView) web).getCordovaWebView().getPluginManager();
        assertTrue(plugins.getPlugin("AmapLocation") instanceof AmapLocation);
        assertTrue(plugins.getPlugin("BaiduStat") instanceof BaiduStat);
        assertTrue(plugins.getPlugin("CheckGPS") instanceof CheckGPS);
        assertTrue(plugins.getPlugin("WX_payment") instanceof WX_payment);
        assertTrue(plugins.getPlugin("share") instanceof share);
    }

    @Test
    public void locateSendsTheNetworkFixAndKeepsTheCallback() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        exec("AmapLocation", "locate", "[]");
        // The leading number is the queue's length prefix, dropped here; S11 is success with the
        // callback kept, and the payload is the fix as JSON.
        assertEquals("S11 AmapLocation1 {\"lat\":31.2304,\"lng\":121.4737}", answers().replaceFirst("^\\d+ ", ""));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void locateWithoutPermissionFailsWithCode12() throws Exception {
        assertTrue(exec("AmapLocation", "locate", "[]").contains("F19 AmapLocation1 n12"));
        assertEquals("定位失败,请检查是否开启app的定位权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkGpsAnswersFalseOnlyWithBothProvidersOff() throws Exception {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // GPS off with the network provider on is enough for true.
        assertTrue(exec("CheckGPS", "checkGPS", "[]").contains("S01 CheckGPS1 t"));
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Both providers off: a failed, not-kept false, along with the toast.
        assertTrue(exec("CheckGPS", "checkGPS", "[]").contains(ERROR + "CheckGPS2 f"));
        assertEquals("请打开GPS选项,定位更准确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statStartsAndEndsAPageVisit() throws Exception {
        // Each argument is a JSON array holding one string of JSON; type 0 starts the page and
        // type 1 ends it, and neither answers at once.
        assertNull(exec("BaiduStat", "stat", "[\"{\\\"page\\\":\\\"home\\\",\\\"type\\\":0}\"]"));
        assertNull(exec("BaiduStat", "stat", "[\"{\\\"page\\\":\\\"home\\\",\\\"type\\\":1}\"]"));
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("StatService").get(0);
        assertEquals(Log.INFO, logged.type);
        assertTrue(logged.msg.matches("page home shown \\d+ ms"));
        // Text that is not JSON, and JSON without a page, both fail.
        assertTrue(exec("BaiduStat", "stat", "[\"not json\"]").contains(ERROR));
        assertTrue(exec("BaiduStat", "stat", "[\"{\\\"type\\\":0}\"]").contains(ERROR));
    }

    /**
     * An order with no sign and no closing brace, so each test adds the sign or just closes it.
     */
    private static final String ORDER = "{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p1\\\",\\\"prepayid\\\":\\\"pre1\\\","
            + "\\\"noncestr\\\":\\\"n1\\\",\\\"timestamp\\\":\\\"1700000000\\\",\\\"package\\\":\\\"Sign=WXPay\\\"";

    private String payAndAnswer() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The third case of the next test shows pay fails when this package is missing.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertNull(exec("WX_payment", "pay", "[\"" + ORDER + ",\\\"sign\\\":\\\"s1\\\"}\"]"));
        // The plugin's launch of WeChat is the next started activity, and its intent is reused as
        // the one WeChat sends back.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("pre1", answer.getStringExtra("prepayId"));
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // WXPayEntryActivity handles the intent in onCreate, hands errCode to
        // WX_payment.sendResultCallback and finishes.
        assertTrue(screen.isFinishing());
        return answers();
    }

    @Test
    public void payGoesToWeChatWhoseAnswerReachesThePage() throws Exception {
        assertTrue(payAndAnswer().contains("F19 WX_payment1 s取消支付"));
        // The answer is held statically by WXAPIFactory, so finally sets it to -2 rather than
        // leaving 0 for later tests.
        WXAPIFactory.answerPaymentsWith(0);
        try {
            assertTrue(payAndAnswer().contains("S11 WX_payment2 s支付成功"));
        } finally {
            WXAPIFactory.answerPaymentsWith(-2);
        }
    }

    @Test
    public void payFailsWithoutSignOrWeChatOrWithRetcodeAndSendsNothing() throws Exception {
        // A missing sign fails with org.json's message for the absent key, a retcode echoes the
        // order back, and a complete order with no WeChat installed fails too; none of the three
        // starts an activity.
        assertTrue(exec("WX_payment", "pay", "[\"" + ORDER + "}\"]").contains(ERROR + "WX_payment1 sNo value for sign"));
        assertTrue(exec("WX_payment", "pay", "[\"{\\\"retcode\\\":-1}\"]").contains(ERROR + "WX_payment2 s{\"retcode\":-1}"));
        assertTrue(exec("WX_payment", "pay", "[\"" + ORDER + ",\\\"sign\\\":\\\"s1\\\"}\"]").contains(ERROR + "WX_payment3 s调起微信失败"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareOpensTheChooserAndAnswersHandled() throws Exception {
        // Arguments are title, text and link; nothing is answered at once.
        assertNull(exec("share", "show", "[\"Park\",\"Free spaces\",\"https://park.example/1\"]"));
        // The started intent is the chooser, which wraps the ACTION_SEND in EXTRA_INTENT;
        // OnekeyShare joins text and link with a newline.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Park", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Free spaces\nhttps://park.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
