/*
 * Binds a form input layout made of a title, a second text view (tvOptional) and an editable
 * field. Both inflate overloads go through bind, which requires all three children and otherwise
 * throws, naming the first absent one. So a binding that is returned never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_normal_edit_input (FormNormalEditInputView).
 */
public final class PrestoreCombineUnitItem implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvOptional;

  /**
   * Unlike the two labels, this field is typed EditText, so callers get editable text and input
   * methods without a cast.
   */
  @androidx.annotation.NonNull
  public final android.widget.EditText etContent;

  public PrestoreCombineUnitItem(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvOptional,
      @androidx.annotation.NonNull android.widget.EditText etContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvOptional = tvOptional;
    this.etContent = etContent;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PrestoreCombineUnitItem inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PrestoreCombineUnitItem inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent is used only for layout parameters; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_normal_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PrestoreCombineUnitItem bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out leaves id on the failed lookup. With
    // tvTitle present and tvOptional absent, the exception names tvOptional and etContent is not
    // searched.
    missingId: {
      id = com.belberio.evrotix.R.id.tvTitle;
      android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tvOptional;
      android.widget.TextView tvOptional = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.etContent;
      android.widget.EditText etContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new PrestoreCombineUnitItem((android.widget.LinearLayout) rootView, tvTitle, tvOptional, etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
