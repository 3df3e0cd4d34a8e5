/*
 * View binding for the view_stub layout. inflate loads it and optionally attaches it, and bind
 * finds the required ViewStub child by id and pairs it with the FrameLayout root. The binding
 * holds the stub itself, not the layout the stub may inflate later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belberio.evrotix.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStubBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStub stub;

  public ViewStubBinding(@NonNull FrameLayout rootView, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.stub = stub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubBinding bind(@NonNull View rootView) {
    int id = R.id.view_stub;
    ViewStub stub = ViewBindings.findChildViewById(rootView, id);
    // A missing stub id fails here with its resource name rather than leaving stub null.
    if (stub == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // stub stays pointing at the ViewStub. Once inflated, a ViewStub replaces itself in its
    // parent, so the inflated view must be taken from the return value of its inflate call.
    return new ViewStubBinding((FrameLayout) rootView, stub);
  }
}
