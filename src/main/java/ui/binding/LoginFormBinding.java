/*
 * Binds the login_form layout: inflate creates the tree and hands its root to bind, which fetches
 * each required child by id and returns them in a holder with the ConstraintLayout root. One
 * child, optionsPanel, is an included layout; bind passes its view to IncludedPanelBinding.bind
 * and stores the nested binding rather than the view. A missing plain child ends bind with a
 * NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.belberio.evrotix.R;

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button firstButton;

  @androidx.annotation.NonNull
  public final android.widget.Button secondButton;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox agreeCheckBox;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clepRoot;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout form;

  @androidx.annotation.NonNull
  public final android.widget.EditText inputField;

  @androidx.annotation.NonNull
  public final android.widget.EditText mobileCodeInput;

  @androidx.annotation.NonNull
  public final app.binding.IncludedPanelBinding optionsPanel;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleTextView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvError;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvFireWallTip;

  @androidx.annotation.NonNull
  public final android.view.View viewDivider;

  /**
   * Stores references only; optionsPanel is held as a binding object, so its inner views are
   * reached through it.
   */
  public LoginFormBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button firstButton,
      @androidx.annotation.NonNull android.widget.Button secondButton,
      @androidx.annotation.NonNull android.widget.CheckBox agreeCheckBox,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clepRoot,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout form,
      @androidx.annotation.NonNull android.widget.EditText inputField,
      @androidx.annotation.NonNull android.widget.EditText mobileCodeInput,
      @androidx.annotation.NonNull
      app.binding.IncludedPanelBinding optionsPanel,
      @androidx.annotation.NonNull android.widget.TextView subtitleTextView,
      @androidx.annotation.NonNull android.widget.TextView tvError,
      @androidx.annotation.NonNull android.widget.TextView tvFireWallTip,
      @androidx.annotation.NonNull android.view.View viewDivider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.agreeCheckBox = agreeCheckBox;
    this.clepRoot = clepRoot;
    this.form = form;
    this.inputField = inputField;
    this.mobileCodeInput = mobileCodeInput;
    this.optionsPanel = optionsPanel;
    this.subtitleTextView = subtitleTextView;
    this.tvError = tvError;
    this.tvFireWallTip = tvFireWallTip;
    this.viewDivider = viewDivider;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LoginFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LoginFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so on a missing view the tree stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LoginFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is assigned just before its lookup, so a break leaves the failing id for the error
    // message; lookups run in this fixed order and the first missing view is the only one
    // reported.
    missingId: {
      id = R.id.firstButton;
      android.widget.Button firstButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      android.widget.Button secondButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.agreeCheckBox;
      android.widget.CheckBox agreeCheckBox = ((android.widget.CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.clepRoot;
      androidx.constraintlayout.widget.ConstraintLayout clepRoot = ((androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (clepRoot == null) {
        break missingId;
      }

      id = R.id.form;
      androidx.constraintlayout.widget.ConstraintLayout form = ((androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (form == null) {
        break missingId;
      }

      id = R.id.inputField;
      android.widget.EditText inputField = ((android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (inputField == null) {
        break missingId;
      }

      id = R.id.mobileCodeInput;
      android.widget.EditText mobileCodeInput = ((android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (mobileCodeInput == null) {
        break missingId;
      }

      id = R.id.optionsPanel;
      // Kept as a plain View because it is handed to the nested bind instead of being stored
      // directly.
      View optionsPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsPanel == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, skipping the
      // missing-view message below, and the lookups after this point never run.
      app.binding.IncludedPanelBinding binding_optionsPanel = app.binding.IncludedPanelBinding.bind(optionsPanel);

      id = R.id.subtitleTextView;
      android.widget.TextView subtitleTextView = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.tvError;
      android.widget.TextView tvError = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFireWallTip;
      android.widget.TextView tvFireWallTip = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tvFireWallTip == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Bound without a cast, so any view type with this id is accepted.
      View viewDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Positional arguments: two more ConstraintLayouts besides the root, two Buttons, two
      // EditTexts and three TextViews share types, so swapping any of them compiles yet binds the
      // wrong view; the root must itself be a ConstraintLayout or the cast throws.
      return new LoginFormBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          firstButton, secondButton, agreeCheckBox, clepRoot, form, inputField, mobileCodeInput,
          binding_optionsPanel, subtitleTextView, tvError, tvFireWallTip, viewDivider);
    }
    // Resolves the numeric id to its package:type/name resource name for the message; an id with
    // no resource entry throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
