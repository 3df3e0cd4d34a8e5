/*
 * Gives the parking payment success page typed access to its card number, expiry day, back button,
 * tip row and banner. inflate creates the layout detached, and the private constructor looks up
 * all seven children once, so callers read final fields instead of searching the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;
import com.youth.banner.Banner;

/** View binding of parking_pay_success: card number, expiry, back button, tip line and banners. */
public final class ParkingActivityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvCardNo;
  @NonNull public final TextView tvExpireDay;
  @NonNull public final Button btnBackToParking;
  /**
   * The tip row gets three fields, a ConstraintLayout, an ImageView and a TextView, and each is
   * looked up separately by its own id.
   */
  @NonNull public final ConstraintLayout clCardTips;
  @NonNull public final ImageView ivCardTips;
  @NonNull public final TextView tvCardTips;
  @NonNull public final Banner bannerLayout;

  private ParkingActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tvCardNo = rootView.findViewById(R.id.tvCardNo);
    tvExpireDay = rootView.findViewById(R.id.tvExpireDay);
    btnBackToParking = rootView.findViewById(R.id.btnBackToParking);
    clCardTips = rootView.findViewById(R.id.clCardTips);
    ivCardTips = rootView.findViewById(R.id.ivCardTips);
    tvCardTips = rootView.findViewById(R.id.tvCardTips);
    bannerLayout = rootView.findViewById(R.id.bannerLayout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root of parking_pay_success must be a LinearLayout for this cast.
    return new ParkingActivityBinding((LinearLayout) inflater.inflate(R.layout.parking_pay_success, null, false));
  }
}
