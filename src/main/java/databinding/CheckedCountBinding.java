/*
 * Binds the checked_count layout: a root LinearLayout holding a CheckBox, a CheckedTextView label
 * and a count TextView. Both inflate overloads end in bind, which finds the three children in
 * order, stopping at the first missing one, and throws NullPointerException with that id's
 * resource name. The constructor is public, so callers holding the views may also build one
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the checked count text: the box, its label and the count.
 */
public final class CheckedCountBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox checkBox;

  @androidx.annotation.NonNull
  public final android.widget.CheckedTextView label;

  @androidx.annotation.NonNull
  public final android.widget.TextView count;

  public CheckedCountBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.CheckBox checkBox,
      @androidx.annotation.NonNull android.widget.CheckedTextView label,
      @androidx.annotation.NonNull android.widget.TextView count) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.label = label;
    this.count = count;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CheckedCountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the view comes back detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CheckedCountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only lends layout params; addView below attaches it
    // once, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.checked_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CheckedCountBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id set to the id that was not found; label is looked
    // for only after checkBox is found, and count only after label.
    missingId: {
      id = com.belberio.evrotix.R.id.checkBox;
      android.widget.CheckBox checkBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = com.belberio.evrotix.R.id.label;
      android.widget.CheckedTextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = com.belberio.evrotix.R.id.count;
      android.widget.TextView count = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }
      // Reached only when all three children were found; the root has to be a LinearLayout or the
      // cast throws.
      return new CheckedCountBinding((android.widget.LinearLayout) rootView, checkBox, label, count);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
