package com.belberio.evrotix;

import android.app.Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StubBackend;
import com.evrotix.login.LoginTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** First start: launcher -> agreement; agreeing -> the main screen with its tabs; consent is kept, so the next start skips it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    /** The next test class starts a fresh app: the router, utilcode's app and the event bus are reset as the others do. */
    @After
    public void reset() throws Exception {
        LoginTestSupport.INSTANCE.reset();
    }

    @Test
    public void firstStartAsksConsentThenOpensMainWithTabs() throws Exception {
        Activity shown = AppStart.launchApp();
        assertTrue(shown instanceof AgreementActivity);
        assertTrue(AgreementActivity.Companion.shouldShowAgreement());

        shown.findViewById(R.id.agreeButton).performClick();
        shown = AppStart.follow(null);

        assertTrue(shown instanceof MainActivity);
        assertFalse(AgreementActivity.Companion.shouldShowAgreement());
        List<String> texts = AppStart.visibleTexts(shown);
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "开门", "商城", "我的")));
        assertEquals(backend().served.toString(), true, backend().served.contains("GET /joy_system/app_preload/open/config"));

        // The next start goes from the splash straight to the main screen.
        assertTrue(AppStart.launchApp() instanceof MainActivity);
    }

    private static StubBackend backend() {
        return AppStart.backend;
    }
}
