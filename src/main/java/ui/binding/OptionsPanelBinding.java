/*
 * Binds the options_panel layout: inflate builds the tree and passes its root to bind, which looks
 * up ten required children by id and returns them with the ConstraintLayout root in one holder.
 * Several fields take their views from ids with a panel prefix, so field names and layout ids
 * differ. The first child not found ends bind with a NullPointerException that names its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.belberio.evrotix.R;

public final class OptionsPanelBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox agreeCheckBox;

  @androidx.annotation.NonNull
  public final android.widget.Button firstButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final android.widget.Button nextButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView optionsPanelTitle;

  @androidx.annotation.NonNull
  public final android.widget.Button otherButton;

  @androidx.annotation.NonNull
  public final android.widget.Button secondButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView tipTextView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSubtitle;

  @androidx.annotation.NonNull
  public final android.widget.Button useButton;

  /**
   * Only stores references; it relies on bind to have rejected missing views, so a direct call
   * with null arguments leaves fields null despite the annotations.
   */
  public OptionsPanelBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.CheckBox agreeCheckBox,
      @androidx.annotation.NonNull android.widget.Button firstButton,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull android.widget.Button nextButton,
      @androidx.annotation.NonNull android.widget.TextView optionsPanelTitle,
      @androidx.annotation.NonNull android.widget.Button otherButton,
      @androidx.annotation.NonNull android.widget.Button secondButton,
      @androidx.annotation.NonNull android.widget.TextView tipTextView,
      @androidx.annotation.NonNull android.widget.TextView tvSubtitle,
      @androidx.annotation.NonNull android.widget.Button useButton) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.nextButton = nextButton;
    this.optionsPanelTitle = optionsPanelTitle;
    this.otherButton = otherButton;
    this.secondButton = secondButton;
    this.tipTextView = tipTextView;
    this.tvSubtitle = tvSubtitle;
    this.useButton = useButton;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static OptionsPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OptionsPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching happens once below on request, and addView throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.options_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view is reported only once the tree is already in parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static OptionsPanelBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup so a break carries the failing id out; the fixed order decides
    // which id is reported when several views are missing.
    missingId: {
      // Fields agreeCheckBox, firstButton, imageView and secondButton are filled from
      // panelCheckBox, panelFirstButton, panelImageView and panelSecondButton; renaming these ids
      // in the layout requires changing them here.
      id = R.id.panelCheckBox;
      android.widget.CheckBox agreeCheckBox = ((android.widget.CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.panelFirstButton;
      android.widget.Button firstButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.panelImageView;
      // Each cast assumes the view with that id has the declared class; a mismatch throws
      // ClassCastException, not the missing-view error.
      android.widget.ImageView imageView = ((android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      android.widget.Button nextButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.optionsPanelTitle;
      android.widget.TextView optionsPanelTitle = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (optionsPanelTitle == null) {
        break missingId;
      }

      id = R.id.otherButton;
      android.widget.Button otherButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.panelSecondButton;
      android.widget.Button secondButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      android.widget.TextView tipTextView = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      android.widget.TextView tvSubtitle = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.useButton;
      android.widget.Button useButton = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (useButton == null) {
        break missingId;
      }

      // Five Buttons and three TextViews are passed positionally, so swapping any two of a type
      // compiles and binds the wrong views; the cast requires a ConstraintLayout root.
      return new OptionsPanelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          agreeCheckBox, firstButton, imageView, nextButton, optionsPanelTitle, otherButton,
          secondButton, tipTextView, tvSubtitle, useButton);
    }
    // The id is turned into its package:type/name resource name; an unknown id throws
    // Resources.NotFoundException before the exception below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
