import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belberio.lib.base.view.webview.jsbridge.BridgeWebView;
import com.belberio.lib.common.scan.ScanCodeActivity;
import com.belberio.lib.common.view.webview.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1/J3/J9: an H5 page opens in the web view screen, its bridge calls are answered, and its QR scan returns the code read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5PageTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStart.startBackend();
        H5Endpoints.register(AppStart.backend);
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    @Test
    public void pageLoadsAndBridgeAnswers() {
        String url = AppStart.backend.url() + "h5/notice.html";
        WebViewActivity page = open(url, "小区公告");
        BridgeWebView web = find(page.getWindow().getDecorView(), BridgeWebView.class);
        WebView shown = (WebView) web.getView();

        assertEquals(url, shadowOf(shown).getLastLoadedUrl());
        assertTrue(AppStart.visibleTexts(page).contains("小区公告"));

        web.dispatch("canIUse", "{\"schema\":\"chooseImage\"}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(shown).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("cb_1") && reply.contains("true"));
    }

    @Test
    public void nativeScanAnswersThePage() throws Exception {
        System.setProperty("hms.scan.image", qrImage("evrotix://native_page?jump_url=/main/go/main").getAbsolutePath());
        WebViewActivity page = open(AppStart.backend.url() + "h5/scan.html", "扫一扫");
        BridgeWebView web = find(page.getWindow().getDecorView(), BridgeWebView.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        web.dispatch("startNativeQR", "{}", "cb_qr");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        String reply = shadowOf((WebView) web.getView()).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("cb_qr") && reply.contains("evrotix://native_page?jump_url=/main/go/main"));
    }

    private static WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_url", url).putExtra("title", title);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** A QR code of the text, drawn black on white by ZXing, saved as a PNG. */
    private static File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File png = File.createTempFile("qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static <T> T find(View view, Class<T> type) {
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
