/*
 * View binding for the date picker layout. The inflate methods build the view tree, then bind
 * finds the picker and the cancel and confirm text views under the root and wraps them with it. A
 * missing child throws, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class LayoutDatePickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DatePicker datePicker;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public LayoutDatePickerBinding(LinearLayout rootView, DatePicker datePicker,
      TextView tvCancel, TextView tvConfirm) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDatePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated without attaching and added by hand afterwards, because
    // inflating with attach would return the parent, not the layout's own root that bind needs.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDatePickerBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. A break then leaves id set to the first missing
    // view, whose resource name goes into the exception below.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This cast holds only when rootView is the LinearLayout root of this layout.
      return new LayoutDatePickerBinding((LinearLayout) rootView, datePicker, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
