/*
 * Binds the settings layout to one ViewBinding: a CoordinatorLayout root with a save button,
 * collapsing toolbar, scroll view, toolbar and an included rating section. The inflate overloads
 * inflate the layout and hand its root to bind. bind finds the plain children first and binds the
 * include last as WorkOrderRatingBinding. A view missing at this level stops construction with a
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

public final class WorkOrderSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from the saveButton ID, while the field keeps the submitButton name.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the ratingContent include. It is bound after all other views were found.
   */
  @NonNull
  public final WorkOrderRatingBinding contentBinding;

  public WorkOrderSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button submitButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull WorkOrderRatingBinding contentBinding) {
    this.rootView = rootView;
    this.submitButton = submitButton;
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
  public static WorkOrderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent only supplies LayoutParams. The addView below attaches, and
    // bind receives the layout root, not the parent.
    View root = inflater.inflate(LayoutResources.workOrderSettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // id is updated before each lookup, so the break carries the first failing ID. If scrollView
    // and ratingContent are both absent, scrollView is the one reported.
    missingId: {
      id = IdResources.saveButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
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

      id = IdResources.ratingContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Exceptions from WorkOrderRatingBinding.bind propagate unchanged instead of passing through
      // the message below.
      WorkOrderRatingBinding contentBinding = WorkOrderRatingBinding.bind(contentView);

      // The cast requires a CoordinatorLayout root. Otherwise ClassCastException is thrown here.
      return new WorkOrderSettingsBinding((CoordinatorLayout) rootView, submitButton,
          collapsingToolbar, scrollView, toolbar, contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
