/*
 * Opens WeChatPhotoViewer over a bare Activity with three image URLs. It then finds the viewer's
 * page indicator in the window's view tree, both to check the starting page and to reach the
 * overlay that holds it.
 */
import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.belberio.lib.ui.photoview.CustomIndicator;
import com.belberio.lib.ui.photoview.WeChatPhotoViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer covers the screen at the tapped photo, counts the pages, and BACK closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Test
    public void showsTheTappedPhotoAndClosesOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatPhotoViewer viewer = new WeChatPhotoViewer(activity);
        // The index is zero-based, so 1 starts the viewer on the second of three photos and the
        // indicator reads 2/3.
        viewer.show(List.of("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png"), 1);
        // Runs whatever show posted to the main looper before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();

        CustomIndicator indicator = WebViewTest.find(activity.getWindow().getDecorView(), CustomIndicator.class);
        assertEquals("2/3", indicator.getText().toString());
        // The indicator's parent is treated as the overlay; its visibility tells whether the
        // viewer is open.
        View overlay = (View) indicator.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Only an ACTION_UP BACK event is sent, and it goes to the overlay itself rather than to
        // the activity.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, overlay.getVisibility());
    }

}
