/*
 * Looks up the views of the collapsing-list layout by id and holds them in final fields, with no
 * data binding, so callers reach the app bar, collapsing toolbar, toolbar, button, refresh layout
 * and list directly. Both inflate overloads end in bind, which checks each required id in a fixed
 * order and throws on the first one absent. An instance returned by bind therefore has all six
 * children plus the root.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class CollapsingListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public CollapsingListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull Button button, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.button = button;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout passed to the constructor, which bind obtains by casting the
    // inflated root.
    return root;
  }

  @NonNull
  public static CollapsingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflater no parent and does not attach, so the root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it while attaching stays under this method's control; when attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(PaymentLayoutIds.layoutCollapsingList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labeled block, id still names the missing view; reaching the return inside the block
    // means every lookup succeeded.
    missingId: {
      id = PaymentResourceIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = PaymentResourceIds.button;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = PaymentResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The list is found under listRecyclerView, whereas CollapsingRefreshBinding looks for
      // refreshRecyclerView, so the two layouts need different list ids.
      id = PaymentResourceIds.listRecyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = PaymentResourceIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = PaymentResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView itself is cast to CoordinatorLayout, so a root of another type fails with
      // ClassCastException even when all six children were found.
      return new CollapsingListBinding((CoordinatorLayout) rootView, appBarLayout, button,
          collapsingToolbar, recyclerView, swipeRefreshLayout, toolbar);
    }
    // Example: if the button lookup returns null, id still holds PaymentResourceIds.button, and
    // the message carries that id's package-qualified resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
