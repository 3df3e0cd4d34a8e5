/*
 * Binds the relative_recycler layout, whose root is a RelativeLayout, to typed references, taking
 * its layout and view IDs from LayoutIds and ResourceIds rather than R. inflate builds the tree
 * and passes it to bind. bind looks up each required child in order and either returns a binding
 * or throws naming the first missing ID. The filter child is wrapped in a
 * VisitorRecordFilterBinding, so its inner views are reached through includedLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ResourceIds;

public final class RelativeRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * A nested binding made by VisitorRecordFilterBinding.bind from the child with ID filterLayout,
   * not a View itself.
   */
  @NonNull
  public final VisitorRecordFilterBinding includedLayout;

  /**
   * Looked up under the ID itemList.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Looked up under the ID labelView, so the field name and the layout ID differ.
   */
  @NonNull
  public final TextView titleView;

  public RelativeRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull VisitorRecordFilterBinding includedLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and added to parent only when attachToParent is true.
   */
  @NonNull
  public static RelativeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.relative_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order iconView, filterLayout, itemList, refreshLayout, labelView decides which ID is
   * reported when several are missing.
   */
  @NonNull
  public static RelativeRecyclerBinding bind(@NonNull View rootView) {
    // Each required child is looked up by ID; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = ResourceIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.filterLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure in it comes before the
      // later IDs are checked.
      VisitorRecordFilterBinding binding_includedLayout = VisitorRecordFilterBinding.bind(includedLayout);

      id = ResourceIds.itemList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.labelView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes the lookups and then fails this cast with
      // ClassCastException.
      return new RelativeRecyclerBinding((RelativeLayout) rootView, iconView, binding_includedLayout,
          recyclerView, refreshLayout, titleView);
    }
    // id holds the ID of the failed lookup. For example, if itemList is absent, the message
    // carries the resource name of ResourceIds.itemList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
