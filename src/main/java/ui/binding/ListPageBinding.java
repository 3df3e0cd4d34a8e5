/*
 * Builds a view binding for the list_page layout: a CoordinatorLayout root with a recycler view, a
 * swipe-refresh layout, a toolbar and a view stub, all of them required. inflate inflates
 * detached, optionally attaches, then calls bind, which resolves the four ids in a fixed order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class ListPageBinding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final ViewStub stubView;

  public ListPageBinding(CoordinatorLayout rootLayout,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar, ViewStub stubView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.stubView = stubView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  public static ListPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the bare root; a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPageBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first missing view, so the exception names only that id. For
      // example, if both the toolbar and the stub are missing, only the toolbar id is reported.
      id = R.id.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe-refresh layout is found under the scrollView id.
      id = R.id.scrollView;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.stubView;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout; a root of any other type fails here with a
      // ClassCastException.
      return new ListPageBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout, toolbar,
          stubView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
