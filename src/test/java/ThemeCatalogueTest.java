import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belberio.lib.common.theme.ThemeActivity;
import com.belberio.lib.common.theme.ThemeDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the theme catalogue (its debug route) lists its 14 pages; "Dialog" opens the dialog catalogue, whose buttons show dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ThemeCatalogueTest {

    @Test
    public void catalogueOpensTheDialogPage() throws Exception {
        ARouter.getInstance().build("/lib_common/theme").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeActivity catalogue = Robolectric.buildActivity(ThemeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = find(catalogue.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(14, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(9).itemView.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeDialogActivity.class.getName(), next.getComponent().getClassName());
        ThemeDialogActivity dialogs = Robolectric.buildActivity(ThemeDialogActivity.class, next).setup().get();
        Button basic = find(dialogs.getWindow().getDecorView(), Button.class);
        assertEquals("Basic", basic.getText().toString());
        basic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof MaterialDialog && shown.isShowing());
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
