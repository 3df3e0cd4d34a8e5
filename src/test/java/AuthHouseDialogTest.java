/*
 * Robolectric test of the house-verification prompt: it shows the dialog over a bare activity,
 * checks that the message text holds the community's name, then clicks the negative button and
 * checks that the dialog has closed.
 */
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.belberio.lib.common.dialog.AuthHouseDialogKt;
import com.belberio.lib.common.service.bean.CommunityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An unverified resident is asked to verify a house in the named community; "取消" closes the prompt. */
@RunWith(RobolectricTestRunner.class)
public class AuthHouseDialogTest {

    @Test
    public void promptNamesTheCommunityAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AuthHouseDialogKt.showAuthHouseDialog(new CommunityInfo("c-7", "Sunny Garden"), activity);
        // Running the main looper's queued work lets the dialog be shown before the latest dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        TextView message = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        assertTrue(message.getText().toString().contains("Sunny Garden"));

        // The negative action button is the cancel one; idling the looper again after its click
        // runs the dismissal before isShowing is read.
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
