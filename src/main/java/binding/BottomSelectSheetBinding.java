/*
 * Inflates bottom_select_sheet unattached, looks up its four children by id and hands them to the
 * constructor, which only stores them.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * View binding for bottom_select_sheet: title, divider, item list and cancel button.
 */
public final class BottomSelectSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final View line;

  public final RecyclerView recyclerView;

  public final TextView cancelButton;

  private BottomSelectSheetBinding(LinearLayout rootView, TextView titleText, View line,
      RecyclerView recyclerView, TextView cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.line = line;
    this.recyclerView = recyclerView;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so its XML layout params apply only once the sheet's
   * container adds it.
   */
  public static BottomSelectSheetBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.bottom_select_sheet, null, false);
    // No null check follows these lookups, so an id the layout lacks gives a null field instead of
    // an exception.
    return new BottomSelectSheetBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.title_text),
        ViewBindings.findChildViewById(root, R.id.line),
        ViewBindings.findChildViewById(root, R.id.recycler_view),
        ViewBindings.findChildViewById(root, R.id.cancel_button));
  }
}
