/*
 * Gives the parking card application screen typed access to its views, all looked up once in the
 * private constructor. The only way in is inflate, which inflates parking_apply_card detached and
 * hands the root to the constructor. The submit button sits in its own BottomLayout holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;
import com.belberio.lib.common.view.parking.InputParkingCardView;

/** View binding of parking_apply_card: plate, house, the two licence photos, agreement and submit. */
public final class ActivityApplyParkingCardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final InputParkingCardView plateInput;
  @NonNull public final TextView tvHouse;
  @NonNull public final TextView tvSwitchHouse;
  @NonNull public final FrameLayout layoutDrivingLicence;
  @NonNull public final ImageView ivDrivingLicence;
  @NonNull public final TextView layoutDrivingLicenceHint;
  @NonNull public final FrameLayout layoutDrivingPermit;
  @NonNull public final ImageView ivDrivingPermit;
  @NonNull public final TextView layoutDrivingPermitHint;
  @NonNull public final CheckBox cbAgreement;
  @NonNull public final TextView tvAgreement;
  @NonNull public final BottomLayout bottomLayout;

  public static final class BottomLayout {
    @NonNull public final Button btnSubmit;

    /**
     * The lookup runs on the whole root passed in, not on a separate bottom container, so
     * btnSubmit is found wherever it sits under the root.
     */
    BottomLayout(View root) {
      btnSubmit = root.findViewById(R.id.btnSubmit);
    }
  }

  private ActivityApplyParkingCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns the first matching view under the root and null when none matches; none
    // of these lookups is checked, so an id absent from the layout leaves its field null without
    // an exception.
    toolbar = rootView.findViewById(R.id.toolbar);
    plateInput = rootView.findViewById(R.id.plateInput);
    tvHouse = rootView.findViewById(R.id.tvHouse);
    tvSwitchHouse = rootView.findViewById(R.id.tvSwitchHouse);
    layoutDrivingLicence = rootView.findViewById(R.id.layoutDrivingLicence);
    ivDrivingLicence = rootView.findViewById(R.id.ivDrivingLicence);
    layoutDrivingLicenceHint = rootView.findViewById(R.id.layoutDrivingLicenceHint);
    layoutDrivingPermit = rootView.findViewById(R.id.layoutDrivingPermit);
    ivDrivingPermit = rootView.findViewById(R.id.ivDrivingPermit);
    layoutDrivingPermitHint = rootView.findViewById(R.id.layoutDrivingPermitHint);
    cbAgreement = rootView.findViewById(R.id.cbAgreement);
    tvAgreement = rootView.findViewById(R.id.tvAgreement);
    // BottomLayout is built from the same root, so its lookup sees the same tree as the fields
    // above.
    bottomLayout = new BottomLayout(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyParkingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the root element are not applied; the cast
    // means the layout's root must be a LinearLayout.
    return new ActivityApplyParkingCardBinding((LinearLayout) inflater.inflate(R.layout.parking_apply_card, null, false));
  }
}
