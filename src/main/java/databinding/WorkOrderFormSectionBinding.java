/*
 * Gives the card renew page typed access to its views, grouped into small holder classes for the
 * title bar, the bottom pay bar, the card action bar and the reapply bar. The private constructor
 * looks up every plain field and builds each holder against the same root. The nested card section
 * is bound through the card binding's own bind on the view with the cardView id. inflate creates
 * the layout detached and hands its root to that constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.parking.databinding.ParkingCardBinding;
import com.belberio.evrotix.R;

/**
 * View binding of parking_renew, the month card's renew / pay page: title bar, the card, the price
 * grid, and the pay, card-action and re-apply bars.
 */
public final class WorkOrderFormSectionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TitleBar titleBar;
  @NonNull public final ParkingCardBinding cardView;
  @NonNull public final LinearLayout layoutCash;
  @NonNull public final TextView tvFeeDesc;
  @NonNull public final RecyclerView rvCash;
  @NonNull public final TextView tvExpireDay;
  @NonNull public final BottomBar bottomBar;
  @NonNull public final CardActionBar cardActionBar;
  @NonNull public final ReapplyBar reapplyBar;

  /**
   * Holders take the page root, not a sub-view, so their ids are searched across the whole page.
   */
  public static final class TitleBar {
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvRight;

    /**
     * Package-private, so only code in this package, such as this binding, constructs holders.
     */
    TitleBar(View root) {
      ivBack = root.findViewById(R.id.ivBack);
      tvTitle = root.findViewById(R.id.tvTitle);
      tvRight = root.findViewById(R.id.tvRight);
    }
  }

  public static final class BottomBar {
    @NonNull public final LinearLayout layoutBottom;
    @NonNull public final TextView tvPriceLabel;
    @NonNull public final TextView tvPrice;
    @NonNull public final Button btnPay;

    BottomBar(View root) {
      layoutBottom = root.findViewById(R.id.layoutBottom);
      tvPriceLabel = root.findViewById(R.id.tvPriceLabel);
      tvPrice = root.findViewById(R.id.tvPrice);
      btnPay = root.findViewById(R.id.btnPay);
    }
  }

  public static final class CardActionBar {
    @NonNull public final LinearLayout layoutActions;
    @NonNull public final Button btnDelete;
    @NonNull public final Button btnApply;

    CardActionBar(View root) {
      layoutActions = root.findViewById(R.id.layoutActions);
      btnDelete = root.findViewById(R.id.btnDelete);
      btnApply = root.findViewById(R.id.btnApply);
    }
  }

  public static final class ReapplyBar {
    @NonNull public final LinearLayout layoutReapply;
    @NonNull public final Button btnReapply;

    ReapplyBar(View root) {
      layoutReapply = root.findViewById(R.id.layoutReapply);
      btnReapply = root.findViewById(R.id.btnReapply);
    }
  }

  private WorkOrderFormSectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    titleBar = new TitleBar(rootView);
    // The view with the cardView id is handed to the card binding's bind, so the card's own
    // children are resolved by that class, not here.
    cardView = ParkingCardBinding.bind(rootView.findViewById(R.id.cardView));
    layoutCash = rootView.findViewById(R.id.layoutCash);
    tvFeeDesc = rootView.findViewById(R.id.tvFeeDesc);
    rvCash = rootView.findViewById(R.id.rvCash);
    tvExpireDay = rootView.findViewById(R.id.tvExpireDay);
    // The three bars are built from the root in turn; each holds its own group of buttons and
    // labels.
    bottomBar = new BottomBar(rootView);
    cardActionBar = new CardActionBar(rootView);
    reapplyBar = new ReapplyBar(rootView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderFormSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The page root must be a ConstraintLayout for this cast.
    return new WorkOrderFormSectionBinding((ConstraintLayout) inflater.inflate(R.layout.parking_renew, null, false));
  }
}
