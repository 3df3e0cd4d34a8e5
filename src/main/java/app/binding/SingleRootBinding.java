/*
 * View binding for the single_root layout, whose root is the content ConstraintLayout itself.
 * inflate loads it detached and optionally adds it to the parent. bind casts the root and stores
 * it as both rootView and contentRoot, with no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.evrotix.R;
import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  public SingleRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.single_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRootBinding bind(@NonNull View rootView) {
    // Gives an explicit NullPointerException naming rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout contentRoot = (ConstraintLayout) rootView;

    // Both fields hold the same view, so getRoot() and contentRoot are interchangeable.
    return new SingleRootBinding(contentRoot, contentRoot);
  }
}
