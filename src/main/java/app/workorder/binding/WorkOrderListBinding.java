/*
 * Binds the list layout to one ViewBinding: a CoordinatorLayout root with a notice text, action
 * button, info layout, collapsing toolbar, scroll view, toolbar and an included header. Both
 * inflate overloads end in bind. bind resolves the plain children first and the header include
 * last, nesting a WorkOrderHeaderBinding for it. Construction happens only when every lookup
 * succeeds, and the first view found absent at this level becomes a NullPointerException naming
 * its resource.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class WorkOrderListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding of the headerContent include. The header's own views are reached through it.
   */
  @NonNull
  public final WorkOrderHeaderBinding contentBinding;

  public WorkOrderListBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleText,
      @NonNull Button actionButton, @NonNull LinearLayout infoLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull WorkOrderHeaderBinding contentBinding) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.infoLayout = infoLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides LayoutParams. The addView below attaches,
    // and bind gets the inflated root.
    View root = inflater.inflate(LayoutResources.workOrderList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // Each step sets id before its lookup, so a break reports the first failure in this order.
    // With actionButton and toolbar both absent, only actionButton is named.
    missingId: {
      // The titleText field is looked up under the noticeText ID. A layout change to either name
      // must be mirrored here.
      id = IdResources.noticeText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdResources.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = IdResources.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = IdResources.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The include comes last here. A failure inside WorkOrderHeaderBinding.bind can surface only
      // after every other view was found, and its exception propagates unchanged.
      id = IdResources.headerContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      WorkOrderHeaderBinding contentBinding = WorkOrderHeaderBinding.bind(contentView);

      // The cast requires a CoordinatorLayout root. Any other root type throws ClassCastException
      // here.
      return new WorkOrderListBinding((CoordinatorLayout) rootView, titleText, actionButton,
          infoLayout, collapsingToolbar, scrollView, toolbar, contentBinding);
    }
    // Maps the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
