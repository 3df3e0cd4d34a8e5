/*
 * Wraps the progress_loading layout, whose root is a ScrollView, and exposes twenty-four child
 * views. These are two constraint layouts, five progress bars, two circular and one linear
 * Material indicator, and fourteen text labels. inflate creates the tree and hands it to bind,
 * which finds each child in a fixed order and builds the binding only when all of them are
 * present. A missing child stops the search at that point, and the exception names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.belberio.evrotix.R;

public final class ProgressLoadingBinding implements ViewBinding {
  /**
   * The scroll view is both the inflated root and the value getRoot returns.
   */
  @NonNull
  public final ScrollView rootScroll;

  /**
   * Found by R.id.progress_content as a child of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found by R.id.progress_footer.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The five ProgressBar fields match the ids progress_bar_one to progress_bar_five by their
   * suffix.
   */
  @NonNull
  public final ProgressBar loadingBarOne;

  @NonNull
  public final ProgressBar loadingBarTwo;

  /**
   * The two circular indicators come from circular_indicator_one and circular_indicator_two.
   */
  @NonNull
  public final CircularProgressIndicator circularIndicatorOne;

  @NonNull
  public final CircularProgressIndicator circularIndicatorTwo;

  /**
   * Found by R.id.linear_indicator.
   */
  @NonNull
  public final LinearProgressIndicator linearIndicator;

  @NonNull
  public final ProgressBar loadingBarThree;

  @NonNull
  public final ProgressBar loadingBarFour;

  @NonNull
  public final ProgressBar loadingBarFive;

  /**
   * textLabel1 to textLabel14 map one to one onto the ids progress_label_1 to progress_label_14.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final TextView textLabel11;

  @NonNull
  public final TextView textLabel12;

  @NonNull
  public final TextView textLabel13;

  @NonNull
  public final TextView textLabel14;

  /**
   * Stores the arguments without checking them; bind is the path that makes sure each one is a
   * child found in the inflated tree.
   */
  public ProgressLoadingBinding(@NonNull ScrollView rootScroll,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ProgressBar loadingBarOne, @NonNull ProgressBar loadingBarTwo,
      @NonNull CircularProgressIndicator circularIndicatorOne,
      @NonNull CircularProgressIndicator circularIndicatorTwo,
      @NonNull LinearProgressIndicator linearIndicator, @NonNull ProgressBar loadingBarThree,
      @NonNull ProgressBar loadingBarFour, @NonNull ProgressBar loadingBarFive,
      @NonNull TextView textLabel1, @NonNull TextView textLabel2, @NonNull TextView textLabel3,
      @NonNull TextView textLabel4, @NonNull TextView textLabel5, @NonNull TextView textLabel6,
      @NonNull TextView textLabel7, @NonNull TextView textLabel8, @NonNull TextView textLabel9,
      @NonNull TextView textLabel10, @NonNull TextView textLabel11, @NonNull TextView textLabel12,
      @NonNull TextView textLabel13, @NonNull TextView textLabel14) {
    this.rootScroll = rootScroll;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.loadingBarOne = loadingBarOne;
    this.loadingBarTwo = loadingBarTwo;
    this.circularIndicatorOne = circularIndicatorOne;
    this.circularIndicatorTwo = circularIndicatorTwo;
    this.linearIndicator = linearIndicator;
    this.loadingBarThree = loadingBarThree;
    this.loadingBarFour = loadingBarFour;
    this.loadingBarFive = loadingBarFive;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.textLabel13 = textLabel13;
    this.textLabel14 = textLabel14;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, before bind runs,
    // so the returned binding's root is already in the parent when asked.
    View root = inflater.inflate(R.layout.progress_loading, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall to the error
    // path, with id still holding that lookup's id.
    missingId: {
      id = R.id.progress_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_footer;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing the message names the first
      // one here; if progress_bar_two and progress_label_3 are both absent, the search stops at
      // progress_bar_two.
      id = R.id.progress_bar_one;
      ProgressBar loadingBarOne = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarOne == null) {
        break missingId;
      }

      id = R.id.progress_bar_two;
      ProgressBar loadingBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarTwo == null) {
        break missingId;
      }

      id = R.id.circular_indicator_one;
      CircularProgressIndicator circularIndicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (circularIndicatorOne == null) {
        break missingId;
      }

      id = R.id.circular_indicator_two;
      CircularProgressIndicator circularIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (circularIndicatorTwo == null) {
        break missingId;
      }

      id = R.id.linear_indicator;
      LinearProgressIndicator linearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearIndicator == null) {
        break missingId;
      }

      id = R.id.progress_bar_three;
      ProgressBar loadingBarThree = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarThree == null) {
        break missingId;
      }

      id = R.id.progress_bar_four;
      ProgressBar loadingBarFour = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarFour == null) {
        break missingId;
      }

      id = R.id.progress_bar_five;
      ProgressBar loadingBarFive = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarFive == null) {
        break missingId;
      }

      // The fourteen labels follow in number order, after all bars and indicators.
      id = R.id.progress_label_1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.progress_label_2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.progress_label_3;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = R.id.progress_label_4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = R.id.progress_label_5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = R.id.progress_label_6;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = R.id.progress_label_7;
      TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel7 == null) {
        break missingId;
      }

      id = R.id.progress_label_8;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      id = R.id.progress_label_9;
      TextView textLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel9 == null) {
        break missingId;
      }

      id = R.id.progress_label_10;
      TextView textLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel10 == null) {
        break missingId;
      }

      id = R.id.progress_label_11;
      TextView textLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel11 == null) {
        break missingId;
      }

      id = R.id.progress_label_12;
      TextView textLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel12 == null) {
        break missingId;
      }

      id = R.id.progress_label_13;
      TextView textLabel13 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel13 == null) {
        break missingId;
      }

      id = R.id.progress_label_14;
      TextView textLabel14 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel14 == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException for any other root type, but only
      // after all twenty-four children have been found.
      return new ProgressLoadingBinding((ScrollView) rootView, contentLayout, footerLayout,
          loadingBarOne, loadingBarTwo, circularIndicatorOne, circularIndicatorTwo, linearIndicator,
          loadingBarThree, loadingBarFour, loadingBarFive, textLabel1, textLabel2, textLabel3,
          textLabel4, textLabel5, textLabel6, textLabel7, textLabel8, textLabel9, textLabel10,
          textLabel11, textLabel12, textLabel13, textLabel14);
    }
    // Reached only through a break; getResourceName turns the stored id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
