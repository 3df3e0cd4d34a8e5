/*
 * Gives typed access to a single-choice form: a title text, a RadioGroup, five RadioButtons and a
 * divider view inside a ConstraintLayout root. It reads its layout and view ids from res.LayoutIds
 * and res.ResourceIds rather than R. inflate creates the layout and routes it through bind, which
 * verifies all eight children before building the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class OptionSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton optionA;

  @NonNull
  public final RadioButton optionB;

  @NonNull
  public final RadioButton optionC;

  @NonNull
  public final RadioButton optionD;

  @NonNull
  public final RadioButton optionE;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Fields are stored as passed; nothing here checks that the radio buttons sit inside
   * optionGroup.
   */
  public OptionSelectBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton optionA,
      @NonNull RadioButton optionB, @NonNull RadioButton optionC, @NonNull RadioButton optionD,
      @NonNull RadioButton optionE, @NonNull RadioGroup optionGroup, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.optionE = optionE;
    this.optionGroup = optionGroup;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so inflate returns the layout root, which is the view
    // bind needs, instead of parent.
    View root = inflater.inflate(res.LayoutIds.optionSelect, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Lookup order is optionA to optionE, then optionGroup, titleText and the divider; the first
    // null leaves the block with id set to that child's id.
    id = res.ResourceIds.optionA;
    RadioButton optionA = ViewBindings.findChildViewById(rootView, id);
    if (optionA == null) {
    break missingId;
    }

    id = res.ResourceIds.optionB;
    RadioButton optionB = ViewBindings.findChildViewById(rootView, id);
    if (optionB == null) {
    break missingId;
    }

    id = res.ResourceIds.optionC;
    RadioButton optionC = ViewBindings.findChildViewById(rootView, id);
    if (optionC == null) {
    break missingId;
    }

    id = res.ResourceIds.optionD;
    RadioButton optionD = ViewBindings.findChildViewById(rootView, id);
    if (optionD == null) {
    break missingId;
    }

    id = res.ResourceIds.optionE;
    RadioButton optionE = ViewBindings.findChildViewById(rootView, id);
    if (optionE == null) {
    break missingId;
    }

    id = res.ResourceIds.optionGroup;
    RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
    if (optionGroup == null) {
    break missingId;
    }

    id = res.ResourceIds.titleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
    break missingId;
    }

    // The divider field is found under the id optionDivider, so renaming that id without changing
    // this lookup breaks binding.
    id = res.ResourceIds.optionDivider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
    break missingId;
    }

    return new OptionSelectBinding((ConstraintLayout) rootView, optionA, optionB, optionC, optionD,
        optionE, optionGroup, titleText, divider);
    }
    // Resolves the id to its resource name for the message; the exception is a
    // NullPointerException even though the cause is a layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
