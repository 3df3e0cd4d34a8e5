/*
 * Binds the summary layout, whose root is a ConstraintLayout rather than a CoordinatorLayout, to
 * one ViewBinding. The binding holds a confirm button, info layout, title and subtitle texts, an
 * included section, a scroll view, a bottom bar and a toolbar. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and binds the include as WorkOrderSectionBinding
 * midway. The instance is constructed only when all lookups succeed, and the first view missing at
 * this level becomes a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;

public final class WorkOrderSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Several fields take their values from differently named IDs: submitButton from confirmButton,
   * titleText from summaryTitleText, scrollView from summaryScrollView, and footerLayout from
   * bottomBar.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Nested binding for the sectionContent include. Its inner views are reached through it.
   */
  @NonNull
  public final WorkOrderSectionBinding contentBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Toolbar toolbar;

  public WorkOrderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull WorkOrderSectionBinding contentBinding, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout footerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.contentBinding = contentBinding;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only lends LayoutParams. The addView below attaches, and
    // the root itself goes to bind.
    View root = inflater.inflate(LayoutResources.workOrderSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderSummaryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = IdResources.confirmButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdResources.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = IdResources.summaryTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.sectionContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The include is bound midway. An exception from WorkOrderSectionBinding.bind propagates
      // unchanged, and scrollView, subtitleText, bottomBar and toolbar are then never checked.
      WorkOrderSectionBinding contentBinding = WorkOrderSectionBinding.bind(contentView);

      id = IdResources.summaryScrollView;
      // The generic result of findChildViewById is cast at this assignment. A view with this ID of
      // another type throws ClassCastException rather than counting as missing.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdResources.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdResources.bottomBar;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A CoordinatorLayout, like the other screens'
      // roots, would throw ClassCastException here.
      return new WorkOrderSummaryBinding((ConstraintLayout) rootView, submitButton, infoLayout,
          titleText, contentBinding, scrollView, subtitleText, footerLayout, toolbar);
    }
    // id holds the first failing ID, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
