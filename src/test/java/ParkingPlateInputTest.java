/*
 * Checks InputParkingCardView by typing into the EditText of its view binding and reading the cell
 * TextViews that mirror the text. It also records what the view reports to its two listeners.
 */
import android.app.Activity;
import android.widget.EditText;

import com.belberio.lib.common.view.parking.InputParkingCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.binding.FormBinding;
import com.belberio.evrotix.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plate input shows each typed character in its own cell and reports every change. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPlateInputTest {

    @Test
    public void typedPlateFillsTheCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputParkingCardView view = new InputParkingCardView(activity, null);
        activity.setContentView(view);
        List<String> reported = new ArrayList<>();
        // Each text change is collected here, so the list below holds one report for each setText
        // call.
        view.setInputCompleteListener(reported::add);
        List<Boolean> opened = new ArrayList<>();
        view.setOnStateChangedListener(opened::add);
        FormBinding cells = view.getViewBinding();
        EditText input = cells.etInput;

        assertTrue(input.requestFocus());
        // A seven-character plate fills cells one to seven, while cell eight, still empty, shows
        // the lastCellHint string.
        input.setText("粤B12345");
        assertEquals("粤", cells.tvCell1.getText().toString());
        assertEquals("5", cells.tvCell7.getText().toString());
        assertEquals(activity.getString(R.string.lastCellHint), cells.tvCell8.getText().toString());
        // An eighth character moves into cell eight and replaces the hint.
        input.setText("粤B123456");
        assertEquals("6", cells.tvCell8.getText().toString());

        assertEquals("粤B123456", view.getInputString());
        assertEquals(List.of("粤B12345", "粤B123456"), reported);
        // Across the focus request and both edits, the state listener fired exactly once, with
        // true, and never with false.
        assertEquals(List.of(true), opened);
    }
}
