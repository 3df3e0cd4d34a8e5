/*
 * Wraps the edit layout's CoordinatorLayout root, submit button, collapsing toolbar, scroll view,
 * toolbar and included form as one ViewBinding. The inflate overloads inflate the layout and pass
 * its root to bind. bind checks the children in a fixed order, binds the include, and only then
 * constructs the instance. A child missing at this level ends in a NullPointerException carrying
 * its resource name, so a partly matching layout never yields a binding.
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

/**
 * Binds LayoutResources.workOrderEdit; same shape as the detail binding except the formContent
 * include is bound as WorkOrderRadioFormBinding.
 */
public final class WorkOrderEditBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final WorkOrderRadioFormBinding contentBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  public WorkOrderEditBinding(@NonNull CoordinatorLayout rootView, @NonNull Button submitButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull WorkOrderRadioFormBinding contentBinding,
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
  public static WorkOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as LayoutParams until the root
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams. Attachment happens solely through the addView
    // below, and bind receives the inflated root.
    View root = inflater.inflate(LayoutResources.workOrderEdit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderEditBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // Lookups run as submitButton, collapsingToolbar, formContent, scrollView, toolbar. If both
    // submitButton and toolbar are missing, id still holds submitButton when the block exits, so
    // only that name is reported.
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
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Errors inside the include surface from WorkOrderRadioFormBinding.bind, and the later
      // scrollView and toolbar checks never run.
      WorkOrderRadioFormBinding contentBinding = WorkOrderRadioFormBinding.bind(contentView);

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

      // This is reached only when every lookup passed. The cast requires a CoordinatorLayout root
      // and throws ClassCastException otherwise.
      return new WorkOrderEditBinding((CoordinatorLayout) rootView, submitButton,
          collapsingToolbar, contentBinding, scrollView, toolbar);
    }
    // Converts the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
