/*
 * Binds the detailGrid layout by plain view binding, with no data variables. It holds the
 * ConstraintLayout root plus two nested layouts, an icon and four text views. The bind method
 * looks up each child by resource id in a fixed order and fails on the first one that is absent.
 * Every inflate overload inflates the layout without attaching it, optionally adds it to the
 * parent itself, and then hands the root to bind.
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

public final class DetailGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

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

  public DetailGridBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout headerLayout, @NonNull final ConstraintLayout contentLayout,
      @NonNull final ImageView iconView, @NonNull final TextView titleView,
      @NonNull final TextView subtitleView, @NonNull final TextView valueView,
      @NonNull final TextView actionView) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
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
  public static DetailGridBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id of the
      // view that was not found. That id is what the error message below reports.
      id = PaymentResourceIds.headerLayout;
      final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = PaymentResourceIds.contentLayout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = PaymentResourceIds.detailIcon;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = PaymentResourceIds.detailTitleText;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = PaymentResourceIds.detailSubtitleText;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = PaymentResourceIds.detailValueText;
      final TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = PaymentResourceIds.detailActionText;
      final TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new DetailGridBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
          iconView, titleView, subtitleView, valueView, actionView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to those resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailGridBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGridBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here so that the parent only supplies layout params. Attaching is done
    // separately below, and only when it is requested.
    final View root = inflater.inflate(PaymentLayoutIds.detailGrid, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs whether or not the root was added, so a missing child throws even after the root
    // has already joined the parent.
    return bind(root);
  }
}
