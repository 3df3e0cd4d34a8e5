/*
 * Binds layout_form_select, exposing the title, the text that shows the chosen value and the
 * choose control. bind checks tvTitle, then tvSelectValue, then btnSelect. The first one absent
 * stops the checks and its resource name goes into the thrown NullPointerException, so a binding
 * built by bind never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for layout_form_select (FormSelectView): title, chosen value, choose button.
 */
public final class FormSelectBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSelectValue;

  /**
   * btnSelect is typed as a TextView, so any view extending TextView under that id, Button
   * included, satisfies bind.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView btnSelect;

  public FormSelectBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvSelectValue,
      @androidx.annotation.NonNull android.widget.TextView btnSelect) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSelectValue = tvSelectValue;
    this.btnSelect = btnSelect;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, and setting it true with a null parent
    // throws at addView.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.layout_form_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormSelectBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = com.belberio.evrotix.R.id.tvTitle;
      android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tvSelectValue;
      android.widget.TextView tvSelectValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSelectValue == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.btnSelect;
      android.widget.TextView btnSelect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root itself must be a LinearLayout for
      // the cast to pass.
      return new FormSelectBinding((android.widget.LinearLayout) rootView, tvTitle, tvSelectValue, btnSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with btnSelect absent, the message ends in the full resource name of btnSelect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
