/*
 * Opens the app's H5 screens through their ARouter routes against the backend from AppStart, and
 * drives their JavaScript bridge the way page script would. A call invokes the native callHandler
 * reflectively through the interface registered on the shadow WebView, then idles the main looper.
 * The reply is then read back in one of two ways: as the last script the WebView evaluated, or by
 * polling until a _reply script for the call's id appears. The backend is started for the class
 * but left running after it, LoginTestSupport is reset after each test, and the static helpers
 * also serve other test classes.
 */
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belberio.evrotix.AppStart;
import com.belberio.lib.common.scan.ScanCodeActivity;
import com.belberio.lib.common.scan.ScanPermissionActivity;
import com.belberio.lib.common.view.webview.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.belberio.lib.common.view.webview.WebViewWithFullScreenActivity;
import com.evrotix.login.LoginTestSupport;
import com.evrotix.login.WechatLoginTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.LoginEndpoints;

import org.json.JSONObject;
import org.json.JSONTokener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 screens open from their ARouter paths (as the scheme router opens them) with the
 * backend's page; the page's bridge calls reach the handlers registered under their names;
 * The page's startNativeQR opens the scanner, whose decoded QR code is the page's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStart.startBackend();
    }

    @After
    public void reset() throws Exception {
        LoginTestSupport.INSTANCE.reset();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    @Test
    public void pageOpensWithTitleAndBridgeAnswers() throws Exception {
        String url = AppStart.backend.url() + "h5/notice?id=7";
        // The same route the scheme router uses, with a web_url and a title extra; the title must
        // then show as visible text.
        ARouter.getInstance().build("/common/go/webView").withString("web_url", url).withString("title", "小区公告")
                .navigation(RuntimeEnvironment.getApplication());
        // follow(null) starts whatever the navigation queued, keeps following new screens until
        // the app is quiet, and returns the last activity still open.
        Activity shown = AppStart.follow(null);
        assertTrue(String.valueOf(shown), shown instanceof WebViewActivity);
        List<String> texts = AppStart.visibleTexts(shown);
        // visibleTexts lists a WebView as [web page URL], so this checks both the title text and
        // the URL that was loaded.
        assertTrue(texts.toString(), texts.contains("小区公告") && texts.contains("[web page " + url + "]"));

        WebView web = find(shown.getWindow().getDecorView(), WebView.class);
        // canIUse answers true for the pay schema and false for shake; the checks only search the
        // reply script for those words.
        assertTrue(callPage(web, "canIUse", "{\"schema\":\"pay\"}").contains("true"));
        assertTrue(callPage(web, "canIUse", "{\"schema\":\"shake\"}").contains("false"));
        // The reply data is a JSON string inside script, so the version code appears as code\":0
        // with an escaped quote.
        assertTrue(callPage(web, "getVersionCode", "{}").contains("code\\\":0"));
        // A handler name that is not registered yields a reply that contains 404.
        assertTrue(callPage(web, "noSuchApi", "{}").contains("404"));
        callPage(web, "closePage", "{}");
        // closePage must finish the activity that hosts the page.
        assertTrue(shown.isFinishing());
    }

    @Test
    public void pageScansQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/common/go/webView").withString("web_url", AppStart.backend.url() + "h5/pay").navigation(app);
        Activity page = AppStart.follow(null);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        callPage(web, "startNativeQR", "{}");
        // Without the permissions the permission page asks for them; once granted, its button hands the page on to the scanner.
        Intent ask = shadowOf(page).getNextStartedActivity();
        // The intent the page started is built into a real activity so that its texts can be read
        // and its button tapped.
        Activity permission = Robolectric.buildActivity(ScanPermissionActivity.class, ask).setup().get();
        // The permission page shows exactly three texts, title, explanation and button, in this
        // order.
        assertEquals(Arrays.asList("扫码授权", "使用扫码功能，需要开启相机、位置信息和存储权限", "去授权"), AppStart.visibleTexts(permission));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginTestSupport.INSTANCE.tap(permission, com.belberio.evrotix.R.id.action_button);
        // The permission page's result is delivered to the page by hand, as the system would on
        // finish; idling then lets the page start ScanCodeActivity.
        shadowOf(page).receiveResult(ask, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(started), started.getComponent().getClassName().equals(ScanCodeActivity.class.getName()));

        Activity scan = Robolectric.buildActivity(ScanCodeActivity.class, started).setup().get();
        // ZXing encodes the text into a 200x200 matrix, which is copied pixel by pixel into a
        // black-on-white bitmap that the scanner can decode.
        BitMatrix qr = new QRCodeWriter().encode("EVT-ROOM-1203", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) frame.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        // decodeFrame on the RemoteView found in the scanner's tree feeds the frame in directly,
        // with no camera involved.
        find(scan.getWindow().getDecorView(), RemoteView.class).decodeFrame(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        // The scanner has finished, and the decoded text must appear in the last script evaluated
        // in the page's WebView.
        assertTrue(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("EVT-ROOM-1203"));
    }

    /** An activity page opened by a signed-in resident is reported with its organisation; its share sends WeChat the message's page. */
    @Test
    public void activityPageIsReportedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An account with one house in community c30 is created on the backend and signed in; the
        // wait ends once the login service has a current community.
        LoginEndpoints.Account account = AppStart.backend.login.addAccount("+86", "13600000030", null);
        AppStart.backend.login.addHouse(account, "c30", "三十花园", "3-301", "0", "2");
        LoginTestSupport.INSTANCE.signIn("13600000030");
        LoginTestSupport.INSTANCE.waitUntil("the community", () -> LoginTestSupport.INSTANCE.getLoginService().getCurrCommunity() != null);
        // The organisation entry is keyed by the community id c30, not by the page's orgId o30,
        // and its name must reach the report as organName.
        Map<String, Object> org = new HashMap<>();
        org.put("communityName", "三十花园");
        AppStart.backend.h5.organisations.put("c30", org);
        String url = AppStart.backend.url() + "h5/activity?activityId=a30&orgId=o30";
        Map<String, Object> share = new HashMap<>();
        share.put("title", "中秋游园会");
        share.put("summary", "9月15日 中心花园");
        share.put("url", url);
        // Share data is keyed by msgType and bizId joined with a slash, matching the 100 and a30
        // passed to the route below.
        AppStart.backend.h5.messageShares.put("100/a30", share);
        // WeChat must look installed for the share to start its activity.
        WechatLoginTest.installWechat();

        ARouter.getInstance().build("/common/go/webView").withString("web_url", url).withString("msgType", "100")
                .withString("bizId", "a30").navigation(app);
        Activity page = AppStart.follow(null);
        // The page view is reported under the ReportManager log tag; a match needs the event name,
        // the activityId from the URL and the organisation's name.
        LoginTestSupport.INSTANCE.waitUntil("the activity's report", () -> ShadowLog.getLogsForTag("ReportManager").stream()
                .anyMatch(log -> log.msg.startsWith("event activity_detail") && log.msg.contains("activityId=a30") && log.msg.contains("organName=三十花园")));
        // Tapping the iv_icon view on the page starts the share.
        LoginTestSupport.INSTANCE.tap(page, com.belberio.evrotix.R.id.iv_icon);
        LoginTestSupport.INSTANCE.waitUntil("the share to WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        // The share intent targets WeChat's package and carries the registered title, summary and
        // URL in the WeChat SDK's extras.
        assertEquals(Arrays.asList("com.tencent.mm", "中秋游园会", "9月15日 中心花园", url), Arrays.asList(toWechat.getComponent().getPackageName(),
                toWechat.getStringExtra("_wxobject_title"), toWechat.getStringExtra("_wxobject_description"), toWechat.getStringExtra("_wxwebpageobject_webpageUrl")));
    }

    @Test
    public void fullScreenPageOpens() throws Exception {
        String url = AppStart.backend.url() + "h5/activity?id=3";
        // The full-screen route opens a different activity class but lists the page URL in the
        // same way.
        ARouter.getInstance().build("/common/go/webView_with_full_screen").withString("web_url", url)
                .navigation(RuntimeEnvironment.getApplication());
        Activity shown = AppStart.follow(null);
        assertTrue(String.valueOf(shown), shown instanceof WebViewWithFullScreenActivity);
        assertTrue(AppStart.visibleTexts(shown).contains("[web page " + url + "]"));
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler(name, data, cb); returns the reply script. */
    static String callPage(WebView web, String name, String data) throws Exception {
        // Fits only handlers that reply at once, because it returns whatever script was evaluated
        // last after a single looper idle.
        call(web, name, data);
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * Static counter that keeps callback ids distinct across all calls in the JVM; it is never
     * reset.
     */
    private static int calls;

    /** Calls the handler as the page's script does; returns the id of the page's callback. */
    static String call(WebView web, String name, String data) throws Exception {
        // The id joins the handler name with the counter; for example, a third call overall that
        // goes to canIUse gets cb_canIUse_3.
        String id = "cb_" + name + "_" + (++calls);
        // The object the app exposed to script under this name; its callHandler receives the same
        // three strings a page would pass.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        // setAccessible lets the reflective call go through even when the declaring class is not
        // public.
        call.setAccessible(true);
        call.invoke(bridge, name, data, id);
        // Idling runs the handler's main-thread work, so a reply given at once has already been
        // evaluated when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The answer the page's callback gets (JSON), once the app sent it. */
    static JSONObject answer(WebView web, String id) throws Exception {
        // A reply script starts with this prefix and the id quoted as a JSON string; if the last
        // script is anything else, no reply has come yet.
        String head = "WebViewJavascriptBridge._reply(" + JSONObject.quote(id) + ", ";
        // Gives up after 15 seconds, failing with the last script seen; each round idles the main
        // looper and sleeps 50 ms so work on other threads can post the reply.
        long end = System.currentTimeMillis() + 15000;
        String js;
        while (!(js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript())).startsWith(head)) {
            assertTrue("no answer to " + id + "; last script: " + js, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The substring drops the closing parenthesis and leaves a JSON string literal, such as
        // "{\"code\":0}", which JSONTokener unquotes into {"code":0} before it is parsed as an
        // object.
        return new JSONObject((String) new JSONTokener(js.substring(head.length(), js.length() - 1)).nextValue());
    }

    /** Opens the H5 screen on this page as the scheme router does. */
    static Activity openPage(String url) throws Exception {
        ARouter.getInstance().build("/common/go/webView").withString("web_url", url).navigation(RuntimeEnvironment.getApplication());
        // Returns the activity that follow settles on, which for this route is the web view
        // screen.
        return AppStart.follow(null);
    }

    /**
     * The first WebView under the page's decor view, or null if there is none.
     */
    static WebView webOf(Activity page) {
        return find(page.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Depth-first search in child index order, so the root itself or the earliest match in layout
     * order wins; returns null when nothing matches.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
