/*
 * Plain view binding whose layout root is itself a StateDataPageView; it has no variables or child
 * views, and both fields refer to that same root view.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.discovery.LayoutIds;

public final class StateDataPageBinding implements androidx.viewbinding.ViewBinding {
  public final StateDataPageView root;

  public final StateDataPageView rootAlias;

  public StateDataPageBinding(StateDataPageView rootView,
      StateDataPageView rootAlias) {
    this.root = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  public StateDataPageView getRoot() {
    return root;
  }

  public static StateDataPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StateDataPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind receives the
    // inflated root and not the parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.stateDataPageLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StateDataPageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a StateDataPageView.
    StateDataPageView rootAlias = (StateDataPageView) rootView;

    return new StateDataPageBinding((StateDataPageView) rootView, rootAlias);
  }
}
