/*
 * Holds typed references to the five form widgets in theme_form under a NestedScrollView root.
 * Both inflate overloads end in bind, which looks the widgets up by id and fails on the first one
 * not found. It builds the instance only after all five are found. The constructor stores whatever
 * it is handed, with no checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for theme_form (ThemeFormActivity): one of each form widget.
 */
public final class ThemeFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.core.widget.NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.forms.FormSelectView formSelect;

  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.forms.FormSelectDateView formPicker;

  /**
   * Same type as groupCheckMulti, so the constructor's argument order alone decides which widget
   * lands in which field; swapped arguments would still compile.
   */
  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.forms.FormChoiceView groupCheck;

  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.forms.FormChoiceView groupCheckMulti;

  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.forms.FormUserImageAddView formImages;

  public ThemeFormBinding(@androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView,
      @androidx.annotation.NonNull com.belberio.lib.common.view.forms.FormSelectView formSelect,
      @androidx.annotation.NonNull com.belberio.lib.common.view.forms.FormSelectDateView formPicker,
      @androidx.annotation.NonNull com.belberio.lib.common.view.forms.FormChoiceView groupCheck,
      @androidx.annotation.NonNull com.belberio.lib.common.view.forms.FormChoiceView groupCheckMulti,
      @androidx.annotation.NonNull com.belberio.lib.common.view.forms.FormUserImageAddView formImages) {
    this.rootView = rootView;
    this.formSelect = formSelect;
    this.formPicker = formPicker;
    this.groupCheck = groupCheck;
    this.groupCheckMulti = groupCheckMulti;
    this.formImages = formImages;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ThemeFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ThemeFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. The attach
    // happens on the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.theme_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ThemeFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds that widget's id. For example, with formSelect found and formPicker missing, the
    // message names formPicker and the later widgets are never checked.
    int id;
    missingId: {
      id = com.belberio.evrotix.R.id.formSelect;
      com.belberio.lib.common.view.forms.FormSelectView formSelect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formSelect == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formPicker;
      com.belberio.lib.common.view.forms.FormSelectDateView formPicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formPicker == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.groupCheck;
      com.belberio.lib.common.view.forms.FormChoiceView groupCheck = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupCheck == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.groupCheckMulti;
      com.belberio.lib.common.view.forms.FormChoiceView groupCheckMulti = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupCheckMulti == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formImages;
      com.belberio.lib.common.view.forms.FormUserImageAddView formImages = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formImages == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the view is not a NestedScrollView.
      return new ThemeFormBinding((androidx.core.widget.NestedScrollView) rootView, formSelect, formPicker, groupCheck, groupCheckMulti, formImages);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
