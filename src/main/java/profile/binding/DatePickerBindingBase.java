/*
 * A view binding for a date-range dialog: a root LinearLayout, three buttons and a CalendarPicker.
 * inflate builds and binds the layout, and bind returns an instance only after finding all four
 * children, in the order cancel, clear, confirm, picker. setViewModel passes the bound picker to a
 * DateRangeViewModel through bindPicker, so the calendar's contents come from the view model.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.rangedatepicker.CalendarPicker;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Binds the views of layout profile_date_range_picker (ProfileLayoutIds.datePicker). */
public final class DatePickerBindingBase implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CalendarPicker datePicker;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private DatePickerBindingBase(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull Button clearButton, @NonNull Button confirmButton, @NonNull CalendarPicker datePicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.datePicker = datePicker;
  }

  /** The page that shows this picker; the range picker keeps no live state of its own. */
  @Nullable
  public androidx.lifecycle.LifecycleOwner lifecycleOwner;

  /** Shows the view model's range on the calendar. */
  public void setViewModel(@Nullable com.belberio.rangedatepicker.DateRangeViewModel viewModel) {
    // A null view model is ignored, so the picker keeps whatever it showed before.
    if (viewModel != null) {
      viewModel.bindPicker(datePicker);
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, is returned; the parent only
    // supplies layout params.
    View root = inflater.inflate(ProfileLayoutIds.datePicker, parent, false);
    // True with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBindingBase bind(@NonNull View rootView) {
    int id;
    // The first child not found ends the block with id still set to that child's id, and that id
    // is used in the exception message.
    missingId: {
      id = ProfileIdRes.date_cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = ProfileIdRes.date_clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = ProfileIdRes.date_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = ProfileIdRes.date_range_picker;
      // The picker is looked up last, so a layout without any of the buttons is reported before
      // the picker is even checked.
      CalendarPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new DatePickerBindingBase((LinearLayout) rootView, cancelButton, clearButton, confirmButton, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
