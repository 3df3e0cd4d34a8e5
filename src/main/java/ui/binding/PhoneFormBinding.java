/*
 * Binds the phone_form layout: inflate builds the tree and hands its root to bind, which looks up
 * five plain children and one included panel by id, binds the panel through
 * IncludedPanelBinding.bind, and returns everything with the ConstraintLayout root. Field names
 * and ids differ in three places. A missing plain child ends bind with a NullPointerException
 * naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.belberio.evrotix.R;

public final class PhoneFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button firstButton;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox agreeCheckBox;

  @androidx.annotation.NonNull
  public final android.widget.EditText inputField;

  @androidx.annotation.NonNull
  public final app.binding.IncludedPanelBinding optionsPanel;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleTextView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvError;

  public PhoneFormBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button firstButton,
      @androidx.annotation.NonNull android.widget.CheckBox agreeCheckBox,
      @androidx.annotation.NonNull android.widget.EditText inputField,
      @androidx.annotation.NonNull
      app.binding.IncludedPanelBinding optionsPanel,
      @androidx.annotation.NonNull android.widget.TextView titleTextView,
      @androidx.annotation.NonNull android.widget.TextView tvError) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.agreeCheckBox = agreeCheckBox;
    this.inputField = inputField;
    this.optionsPanel = optionsPanel;
    this.titleTextView = titleTextView;
    this.tvError = tvError;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PhoneFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PhoneFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below attaches on request and throws
    // NullPointerException if attachToParent is true with a null parent, and bind runs only
    // afterwards.
    View root = inflater.inflate(R.layout.phone_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PhoneFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // firstButton is filled from the view with id button.
      id = R.id.button;
      android.widget.Button firstButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.agreeCheckBox;
      android.widget.CheckBox agreeCheckBox = ((android.widget.CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.inputField;
      android.widget.EditText inputField = ((android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (inputField == null) {
        break missingId;
      }

      id = R.id.optionsPanel;
      View optionsPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsPanel == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method directly and skips the remaining
      // lookups and the missing-view message.
      app.binding.IncludedPanelBinding binding_optionsPanel = app.binding.IncludedPanelBinding.bind(optionsPanel);

      // The view with id tvError becomes the titleTextView field, while the tvError field below
      // comes from errorTextView, so a field named for one id holds another view; check both
      // mappings before renaming either id.
      id = R.id.tvError;
      android.widget.TextView titleTextView = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      android.widget.TextView tvError = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tvError == null) {
        break missingId;
      }

      // Both TextViews share a type, so swapping titleTextView and tvError here would compile; the
      // root must be a ConstraintLayout for the cast.
      return new PhoneFormBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          firstButton, agreeCheckBox, inputField, binding_optionsPanel, titleTextView, tvError);
    }
    // Resolves the failing id to its package:type/name name; an id without a resource entry throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
