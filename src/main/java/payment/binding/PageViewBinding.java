/*
 * Binds the pageView layout by plain view binding: a ConstraintLayout root with an ImageView and a
 * StateDataPageView. The bind method finds both children by id, image first, and throws naming the
 * first one that is absent. The inflate overloads inflate detached, add the root to the parent on
 * request, and then call bind.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class PageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StateDataPageView pageView;

  public PageViewBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageView,
      @NonNull final StateDataPageView pageView) {
    this.root = root;
    this.imageView = imageView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PageViewBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // If both children are missing, only pageImage is reported, because its lookup comes first.
      id = PaymentResourceIds.pageImage;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = PaymentResourceIds.statePageView;
      final StateDataPageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PageViewBinding((ConstraintLayout) rootView, imageView, pageView
      );
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attach keeps the parent's layout params, and the root is added to the
    // parent separately below.
    final View root = inflater.inflate(PaymentLayoutIds.pageView, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
