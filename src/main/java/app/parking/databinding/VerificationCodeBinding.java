/*
 * Holds typed references to the views of R.layout.parking_verification_code: two buttons, a
 * VerificationCodeView and an included panel wrapped in its own IncludedPanelBinding. inflate
 * builds the layout unattached and passes it to bind. bind finds each view with
 * ViewBindings.findChildViewById and binds the included panel. It then either returns the holder
 * or throws a NullPointerException naming the first id that was not found.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.IncludedPanelBinding;
import com.belberio.evrotix.parking.custom.VerificationCodeView;
import com.belberio.evrotix.R;

public final class VerificationCodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final IncludedPanelBinding parkingInfo;

  @NonNull
  public final VerificationCodeView codeView;

  public VerificationCodeBinding(@NonNull ConstraintLayout root, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull IncludedPanelBinding parkingInfo,
      @NonNull VerificationCodeView codeView) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.parkingInfo = parkingInfo;
    this.codeView = codeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's root; attaching through
    // addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.parking_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception message names the lookup that failed;
      // e.g. a missing codeView ends with the resource name of R.id.codeView.
      id = R.id.firstButton;
      Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.parkingInfo;
      // The included panel is fetched as a plain View and handed to IncludedPanelBinding.bind; an
      // exception from that call is not caught here and does not become the missing-id message.
      View parkingInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (parkingInfo == null) {
        break missingId;
      }
      IncludedPanelBinding binding_parkingInfo = IncludedPanelBinding.bind(parkingInfo);

      id = R.id.codeView;
      // The cast requires the view with this id to be a VerificationCodeView.
      VerificationCodeView codeView = (VerificationCodeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new VerificationCodeBinding((ConstraintLayout) rootView, firstButton, secondButton,
          binding_parkingInfo, codeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
