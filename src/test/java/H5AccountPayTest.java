import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LoginEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 and J4 through the H5 page's bridge: the account the page reads, login, paying. */
@RunWith(RobolectricTestRunner.class)
public class H5AccountPayTest {

    @BeforeClass
    public static void start() throws Exception {
        LoginTestSupport.INSTANCE.start();
    }

    @After
    public void reset() throws Exception {
        LoginTestSupport.INSTANCE.reset();
    }

    /** J3: the page reads the signed-in user and community; goLogin signs the user out and opens the login screen. */
    @Test
    public void pageReadsTheAccountAndSendsTheUserToLogin() throws Exception {
        LoginEndpoints.Account account = AppStart.backend.login.addAccount("+86", "13600000001", null);
        AppStart.backend.login.addHouse(account, "c7", "七期", "7-701", "0", "2");
        LoginTestSupport.INSTANCE.signIn("13600000001");
        ILoginService login = LoginTestSupport.INSTANCE.getLoginService();
        LoginTestSupport.INSTANCE.waitUntil("the community", () -> login.getCurrCommunity() != null);

        WebView web = WebViewTest.webOf(WebViewTest.openPage(AppStart.backend.url() + "h5/service"));
        JSONObject info = WebViewTest.answer(web, WebViewTest.call(web, "appInfo", "{}")).getJSONObject("data");
        assertEquals(account.userId, info.getString("userId"));
        assertEquals("c7", info.getString("communityId"));
        assertEquals("[\"CMB\",\"SWIFTPASS\"]", info.getJSONArray("payChannels").toString());

        WebViewTest.call(web, "goLogin", "{}");
        LoginTestSupport.INSTANCE.waitUntil("logout", () -> !login.isLogin()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppStart.backend.tokens.containsValue("+8613600000001"));
    }

    /**
     * J4: CMB launches the bank's mini program in WeChat, whose answer (through WXEntryActivity) is the page's; CMB_ALI_APP
     * loads the Alipay page in a hidden web view, whose jump opens the Alipay app; SWIFTPASS is refused.
     */
    @Test
    public void pagePaysThroughWechatAndAlipay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        wechatApp.signatures = new Signature[] {new Signature(WechatLoginTest.WECHAT_CERTIFICATE)};
        shadowOf(app.getPackageManager()).installPackage(wechatApp);
        WeChatProvider wechat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        Activity page = WebViewTest.openPage(AppStart.backend.url() + "h5/pay?order=o1");
        WebView web = WebViewTest.webOf(page);

        String cmb = WebViewTest.call(web, "pay", "{\"orderId\":\"o1\",\"paymentType\":\"CMB\","
                + "\"paymentInfo\":{\"cmbMiniAppId\":\"gh_cmb01\",\"cmbMiniPath\":\"pages/pay?orderId=o1\"}}");
        assertEquals(Arrays.asList("gh_cmb01", "pages/pay?orderId=o1", "0"), wechat.launched.get(0).subList(1, 4));
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"wxpayRst\":{\"errMsg\":\"requestPayment:ok\"},\"orderId\":\"o1\",\"orderNum\":\"N1217\"}";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        }, args);
        AppStart.follow(null);
        JSONObject paid = WebViewTest.answer(web, cmb);
        assertEquals(0, paid.getInt("code"));
        assertTrue(paid.getString("data"), paid.getString("data").contains("N1217"));

        String qr = AppStart.backend.url() + "alipay/qr?order=o2";
        WebViewTest.call(web, "pay", "{\"orderId\":\"o2\",\"paymentType\":\"CMB_ALI_APP\",\"paymentInfo\":{\"aliQrCode\":\"" + qr + "\"}}");
        ViewGroup content = page.findViewById(android.R.id.content);
        View payView = content.getChildAt(content.getChildCount() - 1);
        WebView hidden = WebViewTest.find(payView, WebView.class);
        assertEquals(View.GONE, payView.getVisibility());
        assertEquals(qr, hidden.getUrl());
        shadowOf(hidden).getWebViewClient().shouldOverrideUrlLoading(hidden, "alipays://platformapi/startapp?saId=10000007");
        Intent alipay = shadowOf(app).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp?saId=10000007", alipay.getDataString());
        assertNull(payView.getParent());

        String swift = WebViewTest.call(web, "pay", "{\"orderId\":\"o3\",\"paymentType\":\"SWIFTPASS\",\"paymentInfo\":{\"noncestr\":\"n\"}}");
        assertEquals(2, WebViewTest.answer(web, swift).getInt("code"));
    }

    /** The WeChat app's provider, through which its SDK asks it to open a mini program: it keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        final List<List<String>> launched = new ArrayList<>();

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if ("/launchWXMiniprogram".equals(uri.getPath())) launched.add(Arrays.asList(args));
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
