/*
 * Drives the H5 repair page's JavaScript bridge under Robolectric and checks what the native side
 * does for the createWorkOrder, chooseImage and save_image handlers. Each test opens the page with
 * WebViewTest.openPage and calls a handler with WebViewTest.call, which returns the callback id.
 * The test then acts as the screen or picker the handler started, and reads the reply for that id
 * through WebViewTest.answer, or waits for a toast. LoginTestSupport is started once for the class
 * and reset after every test.
 */
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.belberio.evrotix.AppStart;
import com.blankj.utilcode.util.SizeUtils;
import com.evrotix.login.LoginTestSupport;
import com.belberio.evrotix.work_order.CreateWorkOrderActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import com.luck.picture.lib.utils.DoubleUtils;
import org.junit.After;
import org.robolectric.util.ReflectionHelpers;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Through the H5 page's bridge: a work order created from the page, images chosen and saved. */
@RunWith(RobolectricTestRunner.class)
public class H5WorkOrderMediaTest {

    @BeforeClass
    public static void start() throws Exception {
        LoginTestSupport.INSTANCE.start();
    }

    @After
    public void reset() throws Exception {
        LoginTestSupport.INSTANCE.reset();
    }

    /** createWorkOrder opens the work-order screen (/work_order/go/create) with request code 110; its 201 result with the id is the page's answer. */
    @Test
    public void pageCreatesAWorkOrder() throws Exception {
        Activity page = WebViewTest.openPage(AppStart.backend.url() + "h5/repair");
        WebView web = WebViewTest.webOf(page);

        String id = WebViewTest.call(web, "createWorkOrder", "{\"classifyType\":3}");
        // A one-element array lets the lambda below store its find, because a lambda may only
        // assign through an effectively final holder.
        ShadowActivity.IntentForResult[] found = {null};
        LoginTestSupport.INSTANCE.waitUntil("the work-order screen", () -> {
            // Drains every activity the page started for a result and keeps the work-order one,
            // skipping any other; the wait repeats until that one has been seen.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent().getClassName().equals(CreateWorkOrderActivity.class.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult started = found[0];
        assertEquals(110, started.requestCode);
        assertEquals(3, started.intent.getIntExtra("classifyType", 0));
        // receiveResult hands the result to the page activity as if the work-order screen had
        // finished; answer then polls until the bridge reply for this call's id has been
        // evaluated.
        shadowOf(page).receiveResult(started.intent, 201, new Intent().putExtra("workOrderId", "WO-20261217-1"));
        assertEquals("WO-20261217-1", WebViewTest.answer(web, id).getJSONObject("data").getString("workOrderId"));
    }

    /**
     * chooseImage from the album opens PictureSelector for up to maxLength images; what is picked there comes back
     * as its path and a 100dp JPEG thumbnail in base64. save_image puts the page's PNG into the gallery (MediaStore).
     */
    @Test
    public void pageChoosesAndSavesImages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before any bridge call, so neither the picker nor the
        // gallery save meets a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 400x300 JPEG in the cache directory is the file the picker hands back; its width is
        // four times the thumbnail width checked below at density 1.0.
        File photo = new File(app.getCacheDir(), "door.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image(400, 300).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WebView web = WebViewTest.webOf(WebViewTest.openPage(AppStart.backend.url() + "h5/repair"));
        // PictureSelector ignores a tap within 600 ms of its last one (kept in a static) or of the clock's start
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // Advancing the main looper's clock by one second puts the next tap more than 600 ms past
        // both the zeroed lastClickTime and the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // type 2 with maxLength 3 must start PictureSelector's activity, and the 3 must arrive as
        // the selector's maxSelectNum.
        String id = WebViewTest.call(web, "chooseImage", "{\"type\":2,\"maxLength\":3}");
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        // The selector config comes from the process-wide SelectorProviders instance, so the test
        // reads the limit and the result listener that the handler left there.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(3, config.maxSelectNum);
        // Calling onResultCallListener directly replaces picking in the selector's UI; one
        // LocalMedia is built from the photo's path.
        config.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(app, photo.getPath()))));
        JSONObject chosen = WebViewTest.answer(web, id).getJSONArray("data").getJSONObject(0);
        assertEquals(photo.getPath(), chosen.getString("filePath"));
        byte[] jpeg = Base64.decode(chosen.getString("base64"), Base64.DEFAULT);
        // dp2px depends on the display density of the Robolectric device, so at density 1.0 the
        // expected thumbnail width is 100 px, against the photo's 400 px.
        assertEquals(SizeUtils.dp2px(100f), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image(64, 64).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 on a single line, so it fits inside the JSON string literal
        // without newline characters.
        WebViewTest.call(web, "save_image", "{\"imageData\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        // The callback id of save_image is not read; success shows up as the toast text and then
        // as the MediaStore insert.
        LoginTestSupport.INSTANCE.waitUntil("the save toast", () -> LoginTestSupport.INSTANCE.lastToast().contains("图片已保存"));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // The last recorded insert is the save just made; its URI and MIME type are checked.
        ContentValues saved = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    /**
     * A solid-colour ARGB_8888 bitmap of the given size, used both for the JPEG on disk and for
     * the PNG sent to save_image.
     */
    private static Bitmap image(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        return bitmap;
    }
}
