package com.belberio.evrotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in on a free port, then the Application that the manifest names and
 * its launcher activity, following the app's own navigation until no new screen opens. It prints
 * the screen that shows (activity and visible texts) and saves a PNG of it under start.out.
 * With -Dstart.path=/group/go/page it opens that ARouter path instead, as the push/scheme router does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** One backend for the whole JVM: the app's service singletons keep the base URL they were first built with. */
    public static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        resetRouter();
        Thread.setDefaultUncaughtExceptionHandler(null); // a crash reporter of an earlier class's app would end the JVM
        if (backend == null) {
            backend = StubBackend.start();
            System.setProperty("evrotix.api.url", backend.url());
            System.setProperty("evrotix.oss.endpoint", backend.oss.url());
        }
    }

    /** The backend runs until the JVM ends (see startBackend). */
    @AfterClass
    public static void stopBackend() {
    }

    @Test
    public void start() throws Exception {
        String path = System.getProperty("start.path", "");
        Activity shown;
        if (path.isEmpty()) {
            shown = launchApp();
        } else {
            ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
            shown = follow(null);
        }
        System.out.println("START screen: " + (shown == null ? "(none)" : shown.getClass().getName()));
        if (shown == null) return;
        for (String text : visibleTexts(shown)) System.out.println("START   " + text);
        File png = new File(System.getProperty("start.out", "target/start"), "screen.png");
        screenshot(shown, png);
        System.out.println("START png: " + png.getAbsolutePath());
        System.out.println("START backend calls: " + backend.served);
    }

    /**
     * ARouter keeps its tables and the Application it was started with in statics, which outlive a
     * test's Application in this JVM; they are cleared, so the next Application starts it afresh as a
     * new process does.
     */
    public static void resetRouter() throws Exception {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
    }

    /** Starts the launcher activity of the manifest and follows where it leads. */
    public static Activity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed package carries signing info (no signers), as an installed APK does.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo =
                ReflectionHelpers.callConstructor(SigningInfo.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(launch);
    }

    /**
     * Starts the given intent (if any), then every activity the running ones start, until a few
     * quiet rounds pass; returns the last one still open.
     */
    public static Activity follow(Intent first) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> open = new ArrayList<>();
        Intent next = first;
        int quiet = 0;
        while (quiet < 20) {
            if (next != null && next.getComponent() == null) {
                // A system screen (e.g. Bluetooth's enable request): not one of the app's.
                System.out.println("START system screen: " + next.getAction());
                quiet = 0;
            } else if (next != null) {
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                open.add((Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get());
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) return open.get(i);
        }
        return null;
    }

    /** The texts of the shown TextViews (buttons included) and the page each WebView shows. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView) {
            out.add("[web page " + ((WebView) view).getUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
