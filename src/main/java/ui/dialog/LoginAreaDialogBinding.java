/*
 * Wraps an inflated view tree whose root is a LinearLayout and keeps direct references to its list
 * and cancel text. Both inflate overloads end in bind, which looks up each required child by id
 * and builds the binding only when both are found. Otherwise it throws a NullPointerException that
 * names the missing id's resource name.
 */
package ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the area-code bottom sheet of the login screen: the area list and its cancel button.
 */
public final class LoginAreaDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView areaList;

  @androidx.annotation.NonNull
  public final android.widget.TextView cancelBotton;

  public LoginAreaDialogBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView areaList,
      @androidx.annotation.NonNull android.widget.TextView cancelBotton) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.cancelBotton = cancelBotton;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LoginAreaDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the layout file are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LoginAreaDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards if asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.login_area_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LoginAreaDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding that view's id, so the error names the
    // first missing view.
    missingId: {
      id = com.belberio.evrotix.R.id.areaList;
      androidx.recyclerview.widget.RecyclerView areaList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.cancelBotton;
      android.widget.TextView cancelBotton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelBotton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new LoginAreaDialogBinding((android.widget.LinearLayout) rootView, areaList, cancelBotton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
