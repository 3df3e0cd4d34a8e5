/*
 * Binds the toolbarList layout by plain view binding, with a CoordinatorLayout root holding a
 * button, a RecyclerView, an included layout and a Toolbar. The bind method finds each child in
 * order and turns the included layout into a nested TwoTextItemBinding before looking up the
 * toolbar. The first absent id is reported in a NullPointerException. The inflate overloads
 * inflate detached, add the root to the parent if asked, and then bind it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding for the included layout, not the included view itself. Its own fields
   * give access to the views inside it.
   */
  @NonNull
  public final TwoTextItemBinding toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarListBinding(@NonNull final CoordinatorLayout root, @NonNull final Button button,
      @NonNull final RecyclerView recyclerView, @NonNull final TwoTextItemBinding toolbarLayout,
      @NonNull final Toolbar toolbar) {
    this.root = root;
    this.button = button;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = PaymentResourceIds.actionButton;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = PaymentResourceIds.itemList;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = PaymentResourceIds.toolbarLayout;
      // Looked up as a plain View because only its children matter. The nested bind does its own
      // lookups and throws its own error.
      final View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built before the toolbar lookup, so a failure inside
      // TwoTextItemBinding.bind comes up before a missing toolbar would.
      final TwoTextItemBinding binding__toolbarLayout = TwoTextItemBinding.bind(toolbarLayout);

      id = PaymentResourceIds.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other layouts, the root here must be a CoordinatorLayout.
      return new ToolbarListBinding((CoordinatorLayout) rootView, button, recyclerView, binding__toolbarLayout, toolbar
      );
    }
    // id names the last lookup that ran, so a failure inside TwoTextItemBinding.bind is not
    // reported here.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent gives layout params only.
    final View root = inflater.inflate(PaymentLayoutIds.toolbarList, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
