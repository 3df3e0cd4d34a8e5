/*
 * Wraps the inflated message page layout, whose root is a SwipeRefreshLayout, and looks its list
 * up once at construction, so callers reach both views as fields; the private constructor leaves
 * inflate as the only way to build one.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.evrotix.R;

/**
 * Binds one message list page: the pull-to-refresh frame and its list.
 */
public final class MessagePageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private MessagePageBinding(@NonNull SwipeRefreshLayout swipeRefresh) {
    this.swipeRefresh = swipeRefresh;
    // The list is searched for inside the refresh frame, so the layout needs a view with this id
    // somewhere below its root.
    this.recyclerView = swipeRefresh.findViewById(R.id.recyclerView);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return swipeRefresh;
  }

  @NonNull
  public static MessagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which the cast below relies on; the root is added to the parent separately, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_message_page, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new MessagePageBinding((SwipeRefreshLayout) root);
  }
}
