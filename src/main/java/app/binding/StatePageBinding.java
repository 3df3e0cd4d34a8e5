/*
 * View binding for the state_page layout, whose root is a StatePageView. inflate builds and
 * optionally attaches the tree, and bind wraps the root with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belberio.lib.page.mixc.StatePageView;
import com.belberio.evrotix.R;

/**
 * This class holds every bound reference in the provided layout
 */
public final class StatePageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final StatePageView root;

  public StatePageBinding(@NonNull StatePageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public StatePageView getRoot() {
    return root;
  }

  @NonNull
  public static StatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching goes through addView below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.state_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatePageBinding bind(@NonNull View rootView) {
    // A null view fails here with an exception naming the parameter, since @NonNull is not checked
    // at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a StatePageView; any other view type makes this cast throw.
    return new StatePageBinding((StatePageView) rootView);
  }
}
