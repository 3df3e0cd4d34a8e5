/*
 * View binding for the double_recycler layout, whose root is itself the RecyclerView. inflate
 * loads it and optionally attaches it. bind checks for null, casts the root, and stores that one
 * object as both rootView and contentRecyclerView, so there is no child lookup and no missing-id
 * error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.evrotix.R;
import androidx.viewbinding.ViewBinding;

public final class DoubleRecyclerBinding implements ViewBinding {

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  public DoubleRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView contentRecyclerView) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.double_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleRecyclerBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView instead of failing later inside the cast or
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView contentRecyclerView = (RecyclerView) rootView;

    // Both fields refer to the same RecyclerView, so anything set through contentRecyclerView also
    // applies to getRoot().
    return new DoubleRecyclerBinding(contentRecyclerView, contentRecyclerView);
  }
}
