/*
 * Holds typed references to the views of the LayoutRes.buttonPair layout: a root ConstraintLayout
 * and two buttons, cancel and confirm. The inflate overloads create the hierarchy and hand it to
 * bind. bind fetches each button by id and either builds the holder or throws, naming the first id
 * it could not resolve.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutRes;
import res.ViewIds;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  public ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayer, @NonNull Button btnCancel,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.contentLayer = contentLayer;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // the new layout. The view is added by hand below, so bind always receives the layout's own
    // root; passing true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.buttonPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // The root itself must be a ConstraintLayout and serves as both rootView and contentLayer; any
    // other root type throws ClassCastException before the buttons are checked.
    ConstraintLayout contentLayer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // id is set before each lookup so that, when a null result breaks out of the labelled block,
      // the message below names that id; e.g. a missing confirm button leaves id at
      // ViewIds.btnConfirm.
      id = ViewIds.btnCancel;
      Button btnCancel = (Button) h2.b_2.a(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnConfirm;
      Button btnConfirm = (Button) h2.b_2.a(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new ButtonPairBinding(contentLayer, contentLayer, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
