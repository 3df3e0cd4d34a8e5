/*
 * Binds the form layout to one ViewBinding: a CoordinatorLayout root with a submit button,
 * collapsing toolbar, scroll view, toolbar and an include bound as AudioFormBinding. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the children in order and
 * builds the instance only when all are found. The first view missing at this level becomes a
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

public final class WorkOrderFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding for the formContent include. Its inner views are reached through this object.
   */
  @NonNull
  public final AudioFormBinding contentBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  public WorkOrderFormBinding(@NonNull CoordinatorLayout rootView, @NonNull Button submitButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AudioFormBinding contentBinding,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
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
  public static WorkOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent, if any, only supplies LayoutParams. The addView below
    // attaches, and the returned binding wraps the layout root.
    View root = inflater.inflate(LayoutResources.workOrderForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderFormBinding bind(@NonNull View rootView) {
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

      // Found as a plain View first, so a missing include is reported under formContent rather
      // than by a lookup inside it.
      id = IdResources.formContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // AudioFormBinding.bind gets the include root. Any exception from it leaves this method at
      // once, so scrollView and toolbar are never checked in that case.
      AudioFormBinding contentBinding = AudioFormBinding.bind(contentView);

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

      // The cast requires a CoordinatorLayout root. Any other type throws ClassCastException here.
      return new WorkOrderFormBinding((CoordinatorLayout) rootView, submitButton, collapsingToolbar,
          contentBinding, scrollView, toolbar);
    }
    // id still holds the first ID whose lookup failed, and getResourceName turns it into readable
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
