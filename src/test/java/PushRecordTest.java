/*
 * Exercises the MessageRecord singleton together with MessageRecordActivity. Pushes are kept only
 * while recording is on, the activity's RecyclerView lists them and grows as new ones are
 * recorded, and its button empties the list. The views are reached by child position under
 * android.R.id.content, so the layout order of button first, then list, matters here.
 */
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.message.MessageRecord;
import com.belberio.lib.message.MessageRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes received while recording are listed on the record screen, new ones as they come; clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class PushRecordTest {

    @Test
    public void recordedPushesAreListedAndCleared() {
        MessageRecord record = MessageRecord.Companion.getInstance();
        // An app started earlier in this JVM started the recording and left its pushes.
        record.setRecording(false);
        // Recording is off and the list is empty before the push titled before is recorded, so
        // that push must not appear once recording starts.
        record.clearMessages();
        record.recordMessage(push("before"));
        record.startRecording();
        record.recordMessage(push("first"));

        MessageRecordActivity activity = Robolectric.buildActivity(MessageRecordActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The stored entry is text that contains the push's title, not the NotificationMessage
        // itself.
        assertTrue(record.getMessages().get(0).contains("first"));

        record.recordMessage(push("second"));
        // Idling the main looper lets the list catch up with the second push before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        ((Button) root.getChildAt(0)).performClick();
        // The click on the root's first child, the button, leaves the list with no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Only the title is set, because the title is the text the assertions look for.
     */
    private static NotificationMessage push(String title) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = title;
        return message;
    }
}
