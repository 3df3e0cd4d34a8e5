/*
 * Binds the app_bar_recycler layout to typed view references. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by ID and returns a binding holding them, or
 * throws naming the first ID it could not find. The card child is wrapped in its own
 * InviteCardBinding, so its children are reached through includedLayout. All fields are final and
 * set once in the constructor, so a binding always reflects the tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.belberio.evrotix.R;

public final class AppBarRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding, not a View: it is built by InviteCardBinding.bind from the child with ID
   * cardLayout, and that child's views are reached through its own fields.
   */
  @NonNull
  public final InviteCardBinding includedLayout;

  /**
   * Looked up under the ID itemList, not an ID named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  public AppBarRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull InviteCardBinding includedLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated with attachToParent false and added by hand afterwards, so parent
   * only supplies layout parameters during inflation and bind always receives this layout's own
   * root.
   */
  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: appBar, cardLayout, itemList, refreshLayout, toolbar, titleView.
   * Only the first missing ID is reported, even when several are absent.
   */
  @NonNull
  public static AppBarRecyclerBinding bind(@NonNull View rootView) {
    // Each required child is looked up by ID; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces before
      // the later IDs are checked.
      InviteCardBinding binding_includedLayout = InviteCardBinding.bind(includedLayout);

      id = R.id.itemList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException, but only after every child was found.
      return new AppBarRecyclerBinding((ConstraintLayout) rootView, appBar, binding_includedLayout,
          recyclerView, refreshLayout, toolbar, titleView);
    }
    // id still holds the last ID tried, which is the missing one. For example, if the toolbar is
    // absent, id is R.id.toolbar and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
