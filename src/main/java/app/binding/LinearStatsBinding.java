/*
 * View binding for the linear_stats layout: a ConstraintLayout root with a title and two panels,
 * each paired with a value text view. inflate creates the tree and calls bind. bind resolves the
 * five children in order and throws at the first missing one, reporting its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.evrotix.R;

/**
 * This class holds every bound reference in the provided layout
 */
public final class LinearStatsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from the stats_title id, not title_text, so a rename on either side must keep this
   * pairing.
   */
  public final TextView titleText;

  public final LinearLayoutCompat leftPanel;

  public final TextView leftValue;

  public final LinearLayoutCompat rightPanel;

  public final TextView rightValue;

  public LinearStatsBinding(@NonNull ConstraintLayout root, TextView titleText,
      LinearLayoutCompat leftPanel, TextView leftValue, LinearLayoutCompat rightPanel,
      TextView rightValue) {
    this.root = root;
    this.titleText = titleText;
    this.leftPanel = leftPanel;
    this.leftValue = leftValue;
    this.rightPanel = rightPanel;
    this.rightValue = rightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view separately lets the parent supply layout
    // params. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.linear_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearStatsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run stats_title, left_panel, left_value, right_panel, right_value. Each writes id
    // first, so a break leaves the id of the first missing view; for example, a missing left_value
    // means neither right-side view is looked up.
    missingId: {
      id = R.id.stats_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_panel;
      // Panels are cast to LinearLayoutCompat, so the layout must use that class or a subclass for
      // these ids.
      LinearLayoutCompat leftPanel = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.left_value;
      TextView leftValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayoutCompat rightPanel = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.right_value;
      TextView rightValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LinearStatsBinding((ConstraintLayout) rootView, titleText, leftPanel, leftValue,
          rightPanel, rightValue);
    }
    // The thrown message carries the resource name of that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
