/*
 * Binds the ten required child views of the work-order banner layout, under a ConstraintLayout
 * root, to final fields of a ViewBinding. Both inflate overloads end in bind, which can also be
 * called directly on a root inflated elsewhere. bind looks up each child by ID in a fixed order
 * and constructs the binding only when every lookup succeeds. The first lookup that returns null
 * becomes a NullPointerException naming that view's resource.
 */
package app.workorder.binding;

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

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;
import com.youth.banner.Banner;

public final class WorkOrderBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  public WorkOrderBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView coverImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull ImageView badgeImage, @NonNull ImageView actionImage,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.banner = banner;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.actionImage = actionImage;
    this.footerLayout = footerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into LayoutParams until the
    // root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams. The
    // addView below does the attaching, and bind gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(LayoutResources.workOrderBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that failed. If
    // coverImage and hintText are both absent, the block exits at coverImage and the message names
    // only that one.
    missingId: {
      id = IdResources.banner;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when nothing matches.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = IdResources.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = IdResources.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResources.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = IdResources.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = IdResources.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdResources.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = IdResources.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = IdResources.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This is reached only after all ten lookups pass. The cast makes a root of any type other
      // than ConstraintLayout fail with ClassCastException.
      return new WorkOrderBannerBinding((ConstraintLayout) rootView, banner, coverImage,
          contentLayout, titleText, badgeImage, actionImage, footerLayout, labelText, valueText,
          hintText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
