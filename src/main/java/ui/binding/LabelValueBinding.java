/*
 * Binds a label and value row laid out in a ConstraintLayout with a divider view, and exposes the
 * three children as final fields. The two inflate methods create the layout and pass its root to
 * bind, which resolves divider, labelText and valueText in that order and fails at once with a
 * NullPointerException if any is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

@SuppressWarnings("unused")
public final class LabelValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public LabelValueBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the inflated layout itself, not parent; with
    // attachToParent true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.label_value, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
    break missingId;
    }

    id = R.id.labelText;
    TextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
    break missingId;
    }

    id = R.id.valueText;
    TextView valueText = ViewBindings.findChildViewById(rootView, id);
    if (valueText == null) {
    break missingId;
    }

    // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
    // throws ClassCastException instead of the missing-id error.
    return new LabelValueBinding((ConstraintLayout) rootView, divider, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
