/*
 * Robolectric tests that drive an H5 page's JavaScript bridge against a local backend:
 * WebViewTest.call sends a bridge call and returns a handle, and WebViewTest.answer reads the
 * page's JSON reply to it, where these tests expect code 0 on success and 2 on a refusal. They
 * cover the account data the page reads, the hand-off to login, and payment through a WeChat mini
 * program, a hidden Alipay web page and the WeChat pay screen. Login state, the sign-in manager
 * and a WeChat SDK static are reset after each test, so none of them carries into the next one.
 */
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belberio.evrotix.AppStart;
import com.belberio.lib.common.service.ILoginService;
import com.evrotix.login.LoginTestSupport;
import com.evrotix.login.WechatLoginTest;
import com.evrotix.login.view.OneKeyLoginActivity;
import com.evrotix.profile.star.SignInManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LoginEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Through the H5 page's bridge: the account the page reads, login, paying. */
@RunWith(RobolectricTestRunner.class)
public class H5AccountPayTest {

    @BeforeClass
    public static void start() throws Exception {
        // The shared login test setup runs once for the class, before any test signs in.
        LoginTestSupport.INSTANCE.start();
    }

    @After
    public void reset() throws Exception {
        LoginTestSupport.INSTANCE.reset();
        // The sign-in manager is a singleton, so its red-dot state would otherwise carry from one
        // test to the next.
        SignInManager.Companion.getInstance().reset();
        // The WeChat SDK keeps the pay screen that WeChat named for the JVM's life.
        ReflectionHelpers.setStaticField(Class.forName("com.tencent.mm.opensdk.openapi.BaseWXApiImplV10"), "wxappPayEntryClassname", null);
    }

    /** The page reads the signed-in user and community; signInStatusNotice clears the sign-in red dot; goLogin signs the user out and opens the login screen. */
    @Test
    public void pageReadsTheAccountAndSendsTheUserToLogin() throws Exception {
        // The account and a house in community c7 are created on the backend before sign-in, so
        // the signed-in user has a community to become current.
        LoginEndpoints.Account account = AppStart.backend.login.addAccount("+86", "13600000001", null);
        AppStart.backend.login.addHouse(account, "c7", "七期", "7-701", "0", "2");
        LoginTestSupport.INSTANCE.signIn("13600000001");
        ILoginService login = LoginTestSupport.INSTANCE.getLoginService();
        // The current community is set some time after sign-in, so the test polls for it before
        // opening the page that reads it.
        LoginTestSupport.INSTANCE.waitUntil("the community", () -> login.getCurrCommunity() != null);

        WebView web = WebViewTest.webOf(WebViewTest.openPage(AppStart.backend.url() + "h5/service"));
        // The appInfo reply's data holds the user and community ids and the pay channels, which
        // must come in the order CMB, SWIFTPASS.
        JSONObject info = WebViewTest.answer(web, WebViewTest.call(web, "appInfo", "{}")).getJSONObject("data");
        assertEquals(account.userId, info.getString("userId"));
        assertEquals("c7", info.getString("communityId"));
        assertEquals("[\"CMB\",\"SWIFTPASS\"]", info.getJSONArray("payChannels").toString());

        SignInManager signIns = SignInManager.Companion.getInstance();
        // Setting the signed-in flag to false first gives the notice call a state to change; after
        // the call the red dot must be off.
        signIns.updateSignedIn(false);
        WebViewTest.call(web, "signInStatusNotice", "{}");
        assertFalse(signIns.getState().getValue().getShowRedDot());

        WebViewTest.call(web, "goLogin", "{}");
        // goLogin takes effect asynchronously, so the test waits until the user is signed out and
        // an activity start is queued before taking that intent.
        LoginTestSupport.INSTANCE.waitUntil("logout", () -> !login.isLogin()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        // The backend's token table must no longer map any token to this phone number once the
        // user is signed out.
        assertFalse(AppStart.backend.tokens.containsValue("+8613600000001"));
    }

    /**
     * CMB launches the bank's mini program in WeChat, whose answer (through WXEntryActivity) is the page's; CMB_ALI_APP
     * loads the Alipay page in a hidden web view, whose jump opens the Alipay app; SWIFTPASS is refused; wechatPay sends
     * WeChat the PayReq, whose answer (through WXPayEntryActivity) is the page's.
     */
    @Test
    public void pagePaysThroughWechatAndAlipay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installing WeChat lets its SDK find the app; the provider registered under the SDK's
        // authority records each mini-program launch request.
        PackageInfo wechatApp = WechatLoginTest.installWechat();
        WeChatProvider wechat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        Activity page = WebViewTest.openPage(AppStart.backend.url() + "h5/pay?order=o1");
        WebView web = WebViewTest.webOf(page);

        // The CMB call's reply comes only after WeChat answers, so its handle is kept and read
        // after that answer is delivered.
        String cmb = WebViewTest.call(web, "pay", "{\"orderId\":\"o1\",\"paymentType\":\"CMB\","
                + "\"paymentInfo\":{\"cmbMiniAppId\":\"gh_cmb01\",\"cmbMiniPath\":\"pages/pay?orderId=o1\"}}");
        // Each recorded launch holds the query's selection arguments; items 1 to 3 must be the
        // mini program id, its path and "0".
        assertEquals(Arrays.asList("gh_cmb01", "pages/pay?orderId=o1", "0"), wechat.launched.get(0).subList(1, 4));
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg is the mini program's reply; the page's answer must carry the order number found
        // in it.
        resp.extMsg = "{\"wxpayRst\":{\"errMsg\":\"requestPayment:ok\"},\"orderId\":\"o1\",\"orderNum\":\"N1217\"}";
        wechatAnswers(resp, "WXEntryActivity");
        JSONObject paid = WebViewTest.answer(web, cmb);
        assertEquals(0, paid.getInt("code"));
        assertTrue(paid.getString("data"), paid.getString("data").contains("N1217"));

        // The QR url points at the local backend, so the hidden web view loads a page that the
        // test serves.
        String qr = AppStart.backend.url() + "alipay/qr?order=o2";
        WebViewTest.call(web, "pay", "{\"orderId\":\"o2\",\"paymentType\":\"CMB_ALI_APP\",\"paymentInfo\":{\"aliQrCode\":\"" + qr + "\"}}");
        ViewGroup content = page.findViewById(android.R.id.content);
        // The pay view is the last child added to the content frame; it must stay GONE while its
        // web view loads the QR url.
        View payView = content.getChildAt(content.getChildCount() - 1);
        WebView hidden = WebViewTest.find(payView, WebView.class);
        assertEquals(View.GONE, payView.getVisibility());
        assertEquals(qr, hidden.getUrl());
        // Handing an alipays url to the hidden view's client plays the Alipay page's jump: an
        // activity must start with exactly that url, and the pay view must be removed.
        shadowOf(hidden).getWebViewClient().shouldOverrideUrlLoading(hidden, "alipays://platformapi/startapp?saId=10000007");
        Intent alipay = shadowOf(app).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp?saId=10000007", alipay.getDataString());
        assertNull(payView.getParent());

        // SWIFTPASS through the pay call is refused with code 2.
        String swift = WebViewTest.call(web, "pay", "{\"orderId\":\"o3\",\"paymentType\":\"SWIFTPASS\",\"paymentInfo\":{\"noncestr\":\"n\"}}");
        assertEquals(2, WebViewTest.answer(web, swift).getInt("code"));
        // The pay screen's close ends the wait for a result, so the next test's pay registers its receiver again.
        page.sendBroadcast(new Intent("finish_Activity").setPackage(page.getPackageName()));
        AppStart.follow(null);

        // wechatPay: once WeChat names its pay screen, the PayReq goes there; its answer (through WXPayEntryActivity) is the page's.
        wechatApp.applicationInfo = new ApplicationInfo();
        // Giving the installed package meta-data that names a pay entry class lets the SDK address
        // the PayReq to that class; installing again replaces the earlier package info.
        wechatApp.applicationInfo.packageName = "com.tencent.mm";
        wechatApp.applicationInfo.metaData = new Bundle();
        wechatApp.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayScreen");
        shadowOf(app.getPackageManager()).installPackage(wechatApp);
        // The wechatPay reply is read later through its handle, once WeChat's PayResp has come
        // back.
        String wx = WebViewTest.call(web, "wechatPay", "{\"paymentType\":\"SWIFTPASS\",\"paymentInfo\":{\"partnerid\":\"m1\","
                + "\"prepayid\":\"wx-p4\",\"noncestr\":\"n4\",\"timestamp\":\"1766000000\",\"sign\":\"s4\"}}");
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.PayScreen", toWechat.getComponent().getClassName());
        PayReq sent = new PayReq();
        sent.fromBundle(toWechat.getExtras());
        // The request's fields must match the paymentInfo sent, with the app's configured WeChat
        // app id and the package value fixed to "Sign=WXPay".
        assertEquals(Arrays.asList("YOUR_WECHAT_APP_ID", "m1", "wx-p4", "n4", "1766000000", "Sign=WXPay", "s4"),
                Arrays.asList(sent.appId, sent.partnerId, sent.prepayId, sent.nonceStr, sent.timeStamp, sent.packageValue, sent.sign));
        PayResp done = new PayResp();
        // The response is built with the prepay id that was sent, as WeChat would return it.
        done.prepayId = sent.prepayId;
        wechatAnswers(done, "WXPayEntryActivity");
        assertEquals(0, WebViewTest.answer(web, wx).getInt("code"));
    }

    /** A pay call whose data is empty is refused with an error answer; nothing is paid. */
    @Test
    public void payWithEmptyDataIsRefused() throws Exception {
        WebView web = WebViewTest.webOf(WebViewTest.openPage(AppStart.backend.url() + "h5/pay?order=o5"));
        // An empty argument string, not even "{}", makes pay answer with code 2.
        assertEquals(2, WebViewTest.answer(web, WebViewTest.call(web, "pay", "")).getInt("code"));
    }

    /** WeChat hands its answer, built by its SDK's own classes, to one of the app's WeChat screens. */
    private static void wechatAnswers(BaseResp resp, String screen) throws Exception {
        // Builds the message WeChat would send: the response's bundle plus the SDK token,
        // addressed to the app's wxapi screen named by screen, and sent from a context that
        // reports com.tencent.mm as its package; for "WXPayEntryActivity" the target is the app's
        // package plus ".wxapi.WXPayEntryActivity".
        Application app = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + screen;
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        }, args);
        // The wxapi screen the message starts is followed, so it runs and hands the answer on
        // before the caller reads the page's reply.
        AppStart.follow(null);
    }

    /** The WeChat app's provider, through which its SDK asks it to open a mini program: it keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * One entry per launch request, each the query's selection arguments in their order.
         */
        public final List<List<String>> launched = new ArrayList<>();

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the launch path is recorded, and every query returns null whatever its path.
            if ("/launchWXMiniprogram".equals(uri.getPath())) launched.add(Arrays.asList(args));
            return null;
        }

        /**
         * Returning true from onCreate lets Robolectric set the provider up.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
