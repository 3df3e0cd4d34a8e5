/*
 * Holds typed references to the views of LayoutRes.parkingCardItem: an action button, an icon, a
 * title and the ConstraintLayout root. inflate builds the layout without attaching and passes it
 * to bind. bind resolves each view by id and either returns the holder or throws a
 * NullPointerException naming the first id that gave null.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutRes;
import res.ViewIds;

public final class ParkingCardItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  public ParkingCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView icon, @NonNull ConstraintLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes.parkingCardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The action button is resolved under ViewIds.btnConfirm, so the layout's button must carry
      // that id.
      id = ViewIds.btnConfirm;
      Button actionButton = (Button) h2.b_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) h2.b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between the lookups: a root that is not a ConstraintLayout throws
      // ClassCastException after the button and icon checks but before the title check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.title;
      TextView title = (TextView) h2.b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object fills both rootView and root.
      return new ParkingCardItemBinding(root, actionButton, icon, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
