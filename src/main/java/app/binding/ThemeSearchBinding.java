/*
 * Binds theme_search: a CoordinatorLayout root holding an included search bar, exposed as its own
 * SearchBarBinding, and a RecyclerView. bind finds each by id in that order and throws on the
 * first one absent. Both inflate overloads go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for theme_search (ThemeSearchActivity): the search bar and the result list.
 */
public final class ThemeSearchBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * A nested binding, not a view; the search bar's own views are reached through it.
   */
  @androidx.annotation.NonNull
  public final app.binding.SearchBarBinding searchBar;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ThemeSearchBinding(@androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull app.binding.SearchBarBinding searchBar,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ThemeSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ThemeSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching; the addView below does the attaching,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.theme_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ThemeSearchBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = com.belberio.evrotix.R.id.searchBar;
      View searchBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // The included view is bound right away, so any exception from SearchBarBinding.bind
      // surfaces before recyclerView is looked up.
      app.binding.SearchBarBinding searchBar = app.binding.SearchBarBinding.bind(searchBarView);

      id = com.belberio.evrotix.R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ThemeSearchBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, searchBar, recyclerView);
    }
    // id still holds the lookup that failed, either searchBar or recyclerView, and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
