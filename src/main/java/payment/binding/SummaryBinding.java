/*
 * Binds the summary layout by plain view binding: a ConstraintLayout root with an icon and four
 * text views. The bind method looks up the children in field order, and the first absent id stops
 * the search and is reported in a NullPointerException. The inflate overloads inflate the layout
 * without attaching, optionally add it to the parent, and then run bind on the root.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView actionView;

  public SummaryBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconView,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView,
      @NonNull final TextView valueView, @NonNull final TextView actionView) {
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was not found.
      id = PaymentResourceIds.summaryIcon;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = PaymentResourceIds.summaryTitleText;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = PaymentResourceIds.summarySubtitleText;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // valueView uses the shared valueText id, the same one ListSummaryBinding binds as its
      // titleView.
      id = PaymentResourceIds.valueText;
      final TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = PaymentResourceIds.summaryActionText;
      final TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SummaryBinding((ConstraintLayout) rootView, iconView, titleView, subtitleView,
          valueView, actionView);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to rootView's
    // resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false.
    final View root = inflater.inflate(PaymentLayoutIds.summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}
