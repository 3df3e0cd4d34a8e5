/*
 * Binds the detail layout, a CoordinatorLayout root with a submit button, collapsing toolbar,
 * scroll view, toolbar and an included form, to one ViewBinding. The inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the children in order and nests a
 * WorkOrderFormBinding2 for the include. The first view found missing at this level becomes a
 * NullPointerException naming its resource.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public final class WorkOrderDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding for the view under formContent. The form's inner views are reached through it,
   * not through fields of this class.
   */
  @NonNull
  public final WorkOrderFormBinding2 contentBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  public WorkOrderDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button submitButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull WorkOrderFormBinding2 contentBinding, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentBinding = contentBinding;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies LayoutParams. The addView below does any
    // attaching, and the root, not the parent, goes to bind.
    View root = inflater.inflate(LayoutResources.workOrderDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = IdResources.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdResources.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = IdResources.formContent;
      // The include is first found as a plain View, so its absence is reported under formContent
      // before its inner views are bound.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Anything WorkOrderFormBinding2.bind throws propagates unchanged, so scrollView and toolbar
      // go unchecked when the include is incomplete.
      WorkOrderFormBinding2 contentBinding = WorkOrderFormBinding2.bind(contentView);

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

      // The cast requires a CoordinatorLayout root. Any other root type throws ClassCastException
      // here, even though every lookup passed.
      return new WorkOrderDetailBinding((CoordinatorLayout) rootView, submitButton,
          collapsingToolbar, contentBinding, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
