/*
 * Robolectric tests of the H5 bridge calls that reach the device, navigate, hand out the access
 * token and change the page's toolbar and share button. Each call is sent through WebViewTest.call
 * and its reply read with WebViewTest.answer; effects outside the page are checked on the shadowed
 * Application's started intents, the clipboard, toasts and dialogs. A shadowed Geocoder puts every
 * position in the same city, so location answers do not depend on map data. Login state is reset
 * after each test.
 */
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.belberio.evrotix.AppStart;
import com.belberio.lib.common.view.webview.WebViewActivity;
import com.blankj.utilcode.util.SPUtils;
import com.evrotix.login.LoginTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.event.EventBus;

import static com.belberio.lib.base.router.BuildersKt.createSchemeRouter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.belberio.evrotix.R;

/** Through the H5 page's bridge: the device's services, navigation, share and the page's chrome. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5DeviceChromeTest.CityGeocoder.class)
public class H5DeviceChromeTest {

    @BeforeClass
    public static void start() throws Exception {
        // The shared login test setup runs once for the class, before any page is opened.
        LoginTestSupport.INSTANCE.start();
    }

    @After
    public void reset() throws Exception {
        LoginTestSupport.INSTANCE.reset();
    }

    /** The platform geocoder, which has no map data here: every position lies in Hangzhou. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The address keeps the given coordinates and fixes only the city, so the answer's
            // longitude can be checked against the simulated fix.
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    /** Location, clipboard, IP addresses, UDP to a device on the network, dialling, download, notification state. */
    @Test
    public void pageUsesTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the page opens, so the location and call handlers have the permissions
        // they use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given a fix at 30.2741, 120.1551, with the current time,
        // which fetchLocation then reports.
        shadowOf(locations).simulateLocation(fix);
        WebView web = WebViewTest.webOf(WebViewTest.openPage(AppStart.backend.url() + "h5/tools"));

        JSONObject located = WebViewTest.answer(web, WebViewTest.call(web, "fetchLocation", "{}")).getJSONObject("data");
        assertEquals("杭州市", located.getString("city"));
        // A tolerance of 1e-9 means the longitude must come back from the fix unchanged.
        assertEquals(120.1551, located.getDouble("longitude"), 1e-9);

        // The text sent in the label field must become the clipboard's first item.
        WebViewTest.answer(web, WebViewTest.call(web, "setClipboardText", "{\"label\":\"7-701 门禁密码 2468\"}"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("7-701 门禁密码 2468", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String ips = WebViewTest.answer(web, WebViewTest.call(web, "getIPAddress", "{}")).getJSONArray("data").toString();
        // The device's address list must include the loopback address.
        assertTrue(ips, ips.contains("\"127.0.0.1\""));

        // A local UDP socket on a free port plays a device on the network; sendUdp must deliver
        // the message to it and return the device's reply as its data.
        try (DatagramSocket gate = new DatagramSocket(0)) {
            String udp = WebViewTest.call(web, "sendUdp", "{\"ip\":\"127.0.0.1\",\"port\":" + gate.getLocalPort() + ",\"message\":\"OPEN 3\"}");
            DatagramPacket asked = new DatagramPacket(new byte[64], 64);
            // receive blocks until the page's datagram arrives into the 64-byte buffer, which is
            // enough for this short command.
            gate.receive(asked);
            String command = new String(asked.getData(), 0, asked.getLength(), "UTF-8");
            // The reply's length is command.length() + 4 for the "ACK " prefix: for "OPEN 3" that
            // is 6 + 4 = 10 bytes, which matches the encoded bytes because the command is ASCII.
            gate.send(new DatagramPacket(("ACK " + command).getBytes("UTF-8"), command.length() + 4, asked.getSocketAddress()));
            assertEquals("ACK OPEN 3", WebViewTest.answer(web, udp).getString("data"));
        }

        // The call opens the dialler with the number instead of placing the call, and its reply is
        // read after the intent has been checked.
        String dial = WebViewTest.call(web, "call", "{\"phone\":\"057188886666\"}");
        Intent dialer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:057188886666", dialer.getDataString());
        assertEquals(0, WebViewTest.answer(web, dial).getInt("code"));

        // The file url on the local backend must be handed to a viewer intent as its data.
        String file = AppStart.backend.url() + "files/decoration-rules.pdf";
        WebViewTest.answer(web, WebViewTest.call(web, "download", "{\"url\":\"" + file + "\"}"));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(file, viewer.getDataString());

        // Notification status must answer 0 in this environment.
        assertEquals(0, WebViewTest.answer(web, WebViewTest.call(web, "notification_status", "{}")).getInt("data"));
    }

    /** An app link opens its page in a new H5 screen; a third_app link opens the other app. */
    @Test
    public void pageNavigates() throws Exception {
        WebView web = WebViewTest.webOf(WebViewTest.openPage(AppStart.backend.url() + "h5/home"));
        String target = AppStart.backend.url() + "h5/repair?id=12";
        // The scheme carries a url-encoded title and jump_url; the new screen must show that title
        // and a web view loading the target, which visibleTexts reports as "[web page <url>]".
        WebViewTest.call(web, "navigation", "{\"scheme\":\"evrotix://h5_page?title=" + URLEncoder.encode("报修进度", "UTF-8")
                + "&jump_url=" + URLEncoder.encode(target, "UTF-8") + "\"}");
        List<String> texts = AppStart.visibleTexts(AppStart.follow(null));
        assertTrue(texts.toString(), texts.contains("报修进度") && texts.contains("[web page " + target + "]"));

        // A third_app scheme's decoded jump_url becomes the data of an ACTION_VIEW intent for the
        // other app.
        WebViewTest.call(web, "navigation", "{\"scheme\":\"evrotix://third_app?jump_url=" + URLEncoder.encode("weixin://dl/scan", "UTF-8") + "\"}");
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("weixin://dl/scan", other.getDataString());
    }

    /** An h5_page link's page gets the signed-in user's token on the app's own host only. */
    @Test
    public void onlyTheAppsOwnPagesGetTheToken() throws Exception {
        LoginTestSupport.INSTANCE.signIn("13600000078");
        String own = AppStart.backend.url() + "h5/repair?id=12";
        // The scheme router is started directly, not through a page's bridge, once for each host.
        createSchemeRouter("evrotix://h5_page?jump_url=" + URLEncoder.encode(own, "UTF-8")).start();
        // A page on the backend's host gets a non-empty token, while one on another host gets
        // null.
        assertTrue(!((WebViewActivity) AppStart.follow(null)).accessToken.isEmpty());
        createSchemeRouter("evrotix://h5_page?jump_url=" + URLEncoder.encode("https://other.example/page", "UTF-8")).start();
        assertEquals(null, ((WebViewActivity) AppStart.follow(null)).accessToken);
    }

    /**
     * updateShareInfos shows the share button, whose tap opens the share panel; setNavRightItem makes it the page's
     * own button, whose tap calls the page's function; setNavBgImage, toastDialog, needFresh, setAppCache/getAppCache.
     */
    @Test
    public void pageSetsItsChrome() throws Exception {
        Activity page = WebViewTest.openPage(AppStart.backend.url() + "h5/activity?id=5");
        WebView web = WebViewTest.webOf(page);
        ImageView button = page.findViewById(R.id.iv_icon);
        // The share button stays invisible until the page sends share info.
        assertEquals(View.INVISIBLE, button.getVisibility());

        String share = "{\"title\":\"中秋游园会\",\"description\":\"9月15日 中心花园\",\"url\":\"" + AppStart.backend.url() + "h5/activity?id=5\"}";
        // The same share object is sent for both the chat and timeline sources, and the panel must
        // offer both.
        WebViewTest.call(web, "updateShareInfos", "{\"sources\":{\"wechat\":" + share + ",\"wechat_timeline\":" + share + "}}");
        assertEquals(View.VISIBLE, button.getVisibility());
        LoginTestSupport.INSTANCE.tap(page, R.id.iv_icon);
        List<String> panel = LoginTestSupport.INSTANCE.lastDialog();
        assertTrue(panel.toString(), panel.contains("微信") && panel.contains("朋友圈"));
        // WeChat is installed only after the panel has opened, so the share goes to an app that is
        // present.
        com.evrotix.login.WechatLoginTest.installWechat();
        // A finger on the middle of the 微信 icon sends the page to a WeChat chat (scene 0).
        View wechat = ShadowDialog.getLatestDialog().findViewById(R.id.iv_avatar);
        // A down and an up event at the icon's centre in window coordinates tap it through the
        // dialog's root view; an icon at 100, 800 with size 48, for example, is touched at 124,
        // 824.
        int[] at = new int[2];
        wechat.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wechat.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + wechat.getWidth() / 2f, at[1] + wechat.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList(0, "中秋游园会", "9月15日 中心花园", AppStart.backend.url() + "h5/activity?id=5"), Arrays.asList(
                toWechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1), toWechat.getStringExtra("_wxobject_title"),
                toWechat.getStringExtra("_wxobject_description"), toWechat.getStringExtra("_wxwebpageobject_webpageUrl")));

        // setNavRightItem turns the same button into the page's own; its tap calls functionName
        // with actionName as a quoted argument.
        WebViewTest.call(web, "setNavRightItem", "{\"btnImageUrl\":\"" + AppStart.backend.url() + "icons/more.png\","
                + "\"actionName\":\"refresh\",\"functionName\":\"onNavRight\",\"isRemoveItems\":\"0\"}");
        assertEquals(View.VISIBLE, button.getVisibility());
        LoginTestSupport.INSTANCE.tap(page, R.id.iv_icon);
        assertEquals("onNavRight('refresh')", shadowOf(web).getLastEvaluatedJavascript());

        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The navigation icon is cleared first, so its return shows that setNavBgImage with an
        // empty url restores it.
        toolbar.setNavigationIcon(null);
        assertEquals(0, WebViewTest.answer(web, WebViewTest.call(web, "setNavBgImage", "{\"imageUrl\":\"\"}")).getInt("code"));
        assertTrue(toolbar.getNavigationIcon() != null);

        WebViewTest.call(web, "toastDialog", "{\"result\":true,\"text\":\"报名成功\"}");
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.toastIcon);
        // A true result must give the toast the success icon.
        assertEquals(R.drawable.icon_toast_success, shadowOf(icon.getDrawable()).getCreatedFromResId());

        boolean[] refreshed = {false};
        // The observer is tied to the page's lifecycle; needFresh posts a known type to it and
        // answers 0, while an unknown type answers 1.
        EventBus.INSTANCE.observe("createActivitySuccess", (androidx.lifecycle.LifecycleOwner) page, event -> refreshed[0] = true);
        assertEquals(0, WebViewTest.answer(web, WebViewTest.call(web, "needFresh", "{\"type\":\"createActivitySuccess\"}")).getInt("code"));
        assertTrue(refreshed[0]);
        assertEquals(1, WebViewTest.answer(web, WebViewTest.call(web, "needFresh", "{\"type\":\"noSuchList\"}")).getInt("code"));

        // The value is a JSON string stored as given and read back unchanged by key.
        WebViewTest.answer(web, WebViewTest.call(web, "setAppCache", "{\"key\":\"signup_draft\",\"value\":\"{\\\"name\\\":\\\"王芳\\\"}\"}"));
        JSONObject cached = WebViewTest.answer(web, WebViewTest.call(web, "getAppCache", "{\"key\":\"signup_draft\"}")).getJSONObject("data");
        assertEquals("{\"name\":\"王芳\"}", cached.getString("value"));
        // The page's cache is its own: the app's settings are neither written nor read through it.
        WebViewTest.answer(web, WebViewTest.call(web, "setAppCache", "{\"key\":\"current_network_config\",\"value\":\"test\"}"));
        assertEquals("public", SPUtils.getInstance().getString("current_network_config", "public"));
    }
}
