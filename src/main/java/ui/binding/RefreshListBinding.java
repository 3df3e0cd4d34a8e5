/*
 * Holds the views of the refresh list layout: a SwipeRefreshLayout, a RecyclerView, two images, a
 * content area and an included empty-state layout, all found under a FrameLayout root. Inflation
 * uses R.layout.refresh_list without attaching, then calls bind. bind resolves each view by ID,
 * wraps the included layout in its own SingleRootBinding, and throws with the first ID it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.SingleRootBinding;
import com.belberio.evrotix.R;

/**
 * A view binding class for the refresh list layout.
 */
public final class RefreshListBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  public final FrameLayout root;

  /**
   * A [androidx.recyclerview.widget.RecyclerView] view instance.
   */
  public final RecyclerView recyclerView;

  /**
   * A [androidx.constraintlayout.widget.ConstraintLayout] view instance.
   */
  public final ConstraintLayout contentLayout;

  /**
   * A [android.widget.ImageView] view instance.
   */
  public final ImageView leftImage;

  /**
   * A [android.widget.ImageView] view instance.
   */
  public final ImageView rightImage;

  /**
   * The binding of the included empty state layout.
   */
  public final SingleRootBinding emptyState;

  /**
   * A [androidx.swiperefreshlayout.widget.SwipeRefreshLayout] view instance.
   */
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter order differs from field order: contentLayout comes before recyclerView, which
   * matches the order in which bind finds them.
   */
  public RefreshListBinding(FrameLayout root, ConstraintLayout contentLayout,
      RecyclerView recyclerView, ImageView leftImage,
      ImageView rightImage, SingleRootBinding emptyState,
      SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, not parent. parent
    // only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    // Last ID looked up. After a break it identifies the missing view.
    int id;
    // Lookups run top to bottom and stop at the first null, so only one missing ID is reported.
    // For example, if leftImage and refreshLayout are both absent, the message names
    // R.id.leftImage.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The included layout's child views are resolved by SingleRootBinding.bind, not here.
      SingleRootBinding binding_emptyState = SingleRootBinding.bind(emptyState);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new RefreshListBinding((FrameLayout) rootView, contentLayout, recyclerView, leftImage,
          rightImage, binding_emptyState, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
