/*
 * Binds the listSummary layout by plain view binding: a ConstraintLayout root holding a
 * RecyclerView and two text views. The bind method looks up the three children in order and throws
 * a NullPointerException naming the first absent id. The inflate overloads inflate without
 * attaching, add the root to the parent if asked, and then bind it.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ListSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView countView;

  public ListSummaryBinding(@NonNull final ConstraintLayout root,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView titleView,
      @NonNull final TextView countView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListSummaryBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in field order. Only the first absent child is reported, even if later ones
      // are missing too.
      id = PaymentResourceIds.summaryList;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleView is filled from the valueText id. SummaryBinding uses the same id for its
      // valueView.
      id = PaymentResourceIds.valueText;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = PaymentResourceIds.countText;
      final TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new ListSummaryBinding((ConstraintLayout) rootView, recyclerView, titleView, countView
      );
    }
    // id still holds the id of the failed lookup, because each step set it before searching.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListSummaryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSummaryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent is used only for layout
    // params.
    final View root = inflater.inflate(PaymentLayoutIds.listSummary, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
