/*
 * Builds a view binding for the search_result layout. The layout has a ConstraintLayout root with
 * a search button, a content layout, a text input with a clear icon, and a recycler view inside a
 * swipe-refresh layout. inflate inflates detached and optionally attaches; bind resolves six
 * required ids in order and throws for the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class SearchResultBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button searchButton;

  public final ConstraintLayout contentLayout;

  public final EditText searchInput;

  public final ImageView clearIcon;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public SearchResultBinding(ConstraintLayout rootLayout,
      Button searchButton, ConstraintLayout contentLayout,
      EditText searchInput, ImageView clearIcon,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.searchButton = searchButton;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static SearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind works on a root with no parent yet; addView then
    // attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultBinding bind(View rootView) {
    int id;
    missingId: {
      // The checks run in this order; if several views are missing, only the first one in this
      // sequence appears in the exception.
      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is the only check on the root's type.
      return new SearchResultBinding((ConstraintLayout) rootView, searchButton, contentLayout,
          searchInput, clearIcon, recyclerView, refreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
