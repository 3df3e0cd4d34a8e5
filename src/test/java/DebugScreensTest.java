/*
 * Robolectric tests that open debug and container screens by ARouter path against a backend
 * started once for the class. Each test rebuilds the router first, then opens a path through the
 * shared open helper, which adds a page title and takes the started activity from AppStart.follow,
 * and finally checks the visible texts, view positions or adapter data of what opened. The page
 * container tests pass a binder-backed page source in the extras, so the rows the container shows
 * come from the test itself.
 */
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belberio.evrotix.AppStart;
import com.belberio.evrotix.WelcomeActivity;
import com.belberio.evrotix.init.module.ARouterInitModule;
import com.belberio.lib.common.page.PageContainerActivity;
import com.belberio.lib.common.page.AnyItem;
import com.belberio.lib.common.page.PageContainerFragment;
import com.belberio.lib.common.page.PageMultiTypeItem;
import com.belberio.lib.common.page.PageSourceBinder;
import com.belberio.lib.common.page.TextItemModel;
import com.belberio.lib.common.router.RouterPathAdapter;
import com.belberio.lib.common.router.SchemeTestActivity;
import com.belberio.lib.common.theme.ThemeActivity;
import com.belberio.lib.common.theme.ThemeDialogActivity;
import com.evrotix.login.LoginTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.belberio.evrotix.R;

/** The page container, the theme catalogue and the scheme-router test open from their ARouter paths, each under its own title. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once, before any test's router setup, and stopped by the after-class hook once
        // the last test has run.
        AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend();
    }

    /** ARouter keeps the first test's Application in statics; each test's app starts it afresh, as a new process does. */
    @Before
    public void restartRouter() throws Exception {
        AppStart.resetRouter();
        new ARouterInitModule().onConfigured(RuntimeEnvironment.getApplication(), true);
    }

    private static Activity open(String path) throws Exception {
        // Paths that need no extras go through the same helper with an empty bundle, so every
        // screen opened here gets the same page title.
        return open(path, new Bundle());
    }

    /** The extras of a page container whose source's first page holds these rows (and no page after it). */
    private static <T extends AnyItem> Bundle source(List<PageMultiTypeItem<T>> rows) {
        Bundle extras = new Bundle();
        // The source travels as a binder under the "pageSourceBinder" key, and the container gets
        // its rows by calling load on it.
        extras.putBinder("pageSourceBinder", new PageSourceBinder<T>() {
            @Override
            public Flow<List<PageMultiTypeItem<T>>> load(boolean loadMore, HashMap<Object, Object> context) {
                // A load for more rows gets an empty list while the first load gets the given
                // rows; with an empty given list the container has nothing to show at all.
                return FlowKt.flowOf(loadMore ? Collections.<PageMultiTypeItem<T>>emptyList() : rows);
            }
        });
        return extras;
    }

    private static Activity open(String path, Bundle extras) throws Exception {
        // Every navigation carries the title "物业服务", which the page container test finds both
        // among the visible texts and as its fragment's tag; the Application is the context, and
        // the started activity is then taken from AppStart.follow.
        ARouter.getInstance().build(path).with(extras).withString("pageTitle", "物业服务").navigation(RuntimeEnvironment.getApplication());
        Activity shown = AppStart.follow(null);
        // Printing each path with the screen and texts it produced leaves a trace in the test
        // output of what every navigation opened.
        System.out.println("SCREEN " + path + " -> " + shown + " " + (shown == null ? "" : AppStart.visibleTexts(shown)));
        return shown;
    }

    @Test
    public void themeCatalogueListsSectionsAndOpensOne() throws Exception {
        Activity shown = open("/lib_common/theme");
        assertTrue(String.valueOf(shown), shown instanceof ThemeActivity);
        List<String> texts = AppStart.visibleTexts(shown);
        assertTrue(texts.toString(), texts.contains("移动组件库") && !texts.contains("EvroTix"));
        assertTrue(texts.toString(), texts.contains("Button 按钮") && texts.contains("Dialog 对话框"));
        // Each array receives an x, y screen position: bar for the toolbar, first for the first
        // section row.
        int[] bar = new int[2], first = new int[2];
        View toolbar = ((ThemeActivity) shown).getToolbar();
        toolbar.getLocationOnScreen(bar);
        LoginTestSupport.INSTANCE.find(shown.getWindow().getDecorView(), "Styles 样式/Colors 颜色").getLocationOnScreen(first);
        // The first section row must begin at or below the toolbar's bottom edge; a toolbar at y
        // 24 with height 56, for example, needs the row at y 80 or lower.
        assertTrue(bar[1] + "+" + toolbar.getHeight() + " > " + first[1], toolbar.getHeight() > 0 && first[1] >= bar[1] + toolbar.getHeight());
        // Each pair is a section's route path and a text that section must show once opened.
        String[][] pages = {{"/lib_common/theme/notification", "加载进度（每秒一档）"}, {"/lib_common/theme/button", "主要按钮"},
                {"/lib_common/theme/text", "正文 16sp"}, {"/lib_common/theme/empty", "经过产权人认证后，才可以使用该功能"}};
        for (String[] page : pages) {
            Activity section = open(page[0]);
            // Advancing the clock by 1100 ms lets time-driven content appear before the texts are
            // read; the notification section's progress steps once a second, so at least one step
            // has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertTrue(page[0] + " " + AppStart.visibleTexts(section), AppStart.visibleTexts(section).contains(page[1]));
        }
        // The search runs in the catalogue's own window, since the section screens were opened on
        // top of it; its dialog row starts the dialog section.
        View row = LoginTestSupport.INSTANCE.find(shown.getWindow().getDecorView(), "Dialog 对话框");
        row.performClick();
        shown = AppStart.follow(null);
        assertTrue(String.valueOf(shown), shown instanceof ThemeDialogActivity);
    }

    @Test
    public void schemeTestListsRoutes() throws Exception {
        Activity shown = open("/common/go/scheme/test");
        assertTrue(String.valueOf(shown), shown instanceof SchemeTestActivity);
        assertTrue(AppStart.visibleTexts(shown).contains("evrotix://h5_page"));
        RecyclerView routes = WebViewTest.find(shown.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(routes.getAdapter().getItemCount() > 10);
        assertTrue(AppStart.visibleTexts(shown).toString(), AppStart.visibleTexts(shown).contains("/common/go/webView"));
        // The welcome route's position is read from the adapter's data, and the list scrolls there
        // so the row has a view holder to click; for an off-screen row
        // findViewHolderForAdapterPosition can return null.
        int welcome = ((RouterPathAdapter) routes.getAdapter()).getData().indexOf("/login/go/welcome");
        routes.scrollToPosition(welcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        routes.findViewHolderForAdapterPosition(welcome).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The row click only selects the route; the "跳转" button starts it, and the started screen
        // must be the welcome activity.
        LoginTestSupport.INSTANCE.find(shown.getWindow().getDecorView(), "跳转").performClick();
        Activity started = AppStart.follow(null);
        assertTrue(String.valueOf(started), started instanceof WelcomeActivity);
    }

    @Test
    public void pageContainerOpens() throws Exception {
        // Three rows of one item type, each a TextItemModel holding a title and a detail text, all
        // of which must appear on screen.
        Activity shown = open("/page/go/activity", source(Arrays.asList(
                new PageMultiTypeItem<>(105, 1, new TextItemModel("物业费", "每月1日出账")),
                new PageMultiTypeItem<>(105, 1, new TextItemModel("水费", "按表计费")),
                new PageMultiTypeItem<>(105, 1, new TextItemModel("停车费", "按月缴纳")))));
        assertTrue(String.valueOf(shown), shown instanceof PageContainerActivity);
        // The fragment is looked up by the title passed during navigation, which the container is
        // expected to use as its tag.
        Fragment page = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentByTag("物业服务");
        assertTrue(String.valueOf(page), page instanceof PageContainerFragment && page.isResumed());
        // The rows show their texts, with no state view (loading, empty) over them.
        assertTrue(AppStart.visibleTexts(shown).toString(), AppStart.visibleTexts(shown).containsAll(
                Arrays.asList("物业服务", "物业费", "每月1日出账", "水费", "按表计费", "停车费", "按月缴纳"))
                && !page.requireView().findViewById(R.id.channel_layout).isShown());
    }

    @Test
    public void pageContainerShowsTheGivenEmptyPrompt() throws Exception {
        // No rows plus a given prompt: waitUntil polls until that prompt is among the visible
        // texts rather than reading them once.
        Bundle extras = source(Collections.<PageMultiTypeItem<AnyItem>>emptyList());
        extras.putString("pageEmptyPrompt", "还没有服务记录");
        Activity shown = open("/page/go/activity", extras);
        LoginTestSupport.INSTANCE.waitUntil("the given empty prompt", () -> AppStart.visibleTexts(shown).contains("还没有服务记录"));
    }
}
