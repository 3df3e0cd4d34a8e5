/*
 * Binds a list page layout into typed fields for a progress text and a RecyclerView. Both inflate
 * overloads go through bind, which requires both children in order and throws with the first
 * missing one's resource name. So a binding that is returned has no null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for widget_list_page (WidgetListPageActivity): scan progress and the widget list.
 */
public final class WidgetListPageBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvProgress;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public WidgetListPageBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvProgress,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WidgetListPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WidgetListPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout parameters; addView below attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.widget_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WidgetListPageBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the failed lookup: if tvProgress is
    // missing, the message names it and recyclerView is never searched.
    missingId: {
      id = com.belberio.evrotix.R.id.tvProgress;
      android.widget.TextView tvProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both views are found; the root must be a LinearLayout.
      return new WidgetListPageBinding((android.widget.LinearLayout) rootView, tvProgress, recyclerView);
    }
    // The id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
