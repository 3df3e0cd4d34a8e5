/*
 * Holds typed references to the views of LayoutRes.parkingInfo: a button, two text views and the
 * root ConstraintLayout. inflate creates the layout unattached and passes it to bind. bind
 * resolves the views by id and either builds the holder or throws a NullPointerException naming
 * the first id that resolved to null.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutRes;
import res.ViewIds;

public final class ParkingInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView parkingRemain;

  @NonNull
  public final TextView remainTimeTitle;

  public ParkingInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout layout, @NonNull TextView parkingRemain,
      @NonNull TextView remainTimeTitle) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.parkingRemain = parkingRemain;
    this.remainTimeTitle = remainTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that its own root, not the parent, reaches bind;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.parkingInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the message after the labelled block names the one
      // that failed; e.g. a layout without remainTimeTitle ends with that id's resource name.
      id = ViewIds.button;
      Button button = (Button) h2.b_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast after the button check; a root of another type throws ClassCastException
      // at this point.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.parkingRemain;
      TextView parkingRemain = (TextView) h2.b_2.a(rootView, id);
      if (parkingRemain == null) {
        break missingId;
      }

      id = ViewIds.remainTimeTitle;
      TextView remainTimeTitle = (TextView) h2.b_2.a(rootView, id);
      if (remainTimeTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as layout.
      return new ParkingInfoBinding(layout, button, layout, parkingRemain, remainTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
