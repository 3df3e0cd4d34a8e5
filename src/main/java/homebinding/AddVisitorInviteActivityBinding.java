/*
 * Inflates activity_add_visitor_invite into a CoordinatorLayout and finds its views by id. Form
 * rows are grouped into nested holder classes, and each holder receives the whole root. The
 * private constructor builds every holder and field at once, so inflate is the only entry. No
 * lookup is checked, and a view absent from the layout leaves its field null rather than throwing.
 */
package homebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;
import com.belberio.lib.common.view.parking.InputParkingCardView;

/**
 * The visitor invitation form (activity_add_visitor_invite): the house, the visit reason, the visitor's
 * name, phone and area code, the date, the plate, the door pass switch and the agreement.
 */
public final class AddVisitorInviteActivityBinding implements ViewBinding {
  /** The layoutParkingSpace rows. */
  public static final class House {
    public final TextView tvName;
    public final TextView tvChangeMyAddress;

    /**
     * Searches from the root it is given, and the outer constructor passes the whole layout, so
     * these ids are found anywhere in the tree, not only inside one row.
     */
    House(View root) {
      tvName = root.findViewById(R.id.house_name);
      tvChangeMyAddress = root.findViewById(R.id.change_house);
    }
  }

  /** The reason rows. */
  public static final class Reason {
    public final RadioGroup rgVisitReason;
    public final RadioButton rbFriend;
    public final RadioButton rbHouseService;
    public final RadioButton rbMoveHome;
    public final RadioButton rbRepair;
    public final RadioButton rbOther;

    Reason(View root) {
      rgVisitReason = root.findViewById(R.id.rg_visit_reason);
      rbFriend = root.findViewById(R.id.rb_friend);
      rbHouseService = root.findViewById(R.id.rb_house_service);
      rbMoveHome = root.findViewById(R.id.rb_move_home);
      rbRepair = root.findViewById(R.id.rb_repair);
      rbOther = root.findViewById(R.id.rb_other);
    }
  }

  /** The layoutVisitorName rows. */
  public static final class VisitorName {
    public final TextView tvVisitorName;
    public final EditText inputFriendName;
    public final TextView historyFriends;

    VisitorName(View root) {
      tvVisitorName = root.findViewById(R.id.tv_visitor_name);
      inputFriendName = root.findViewById(R.id.input_friend_name);
      historyFriends = root.findViewById(R.id.history_friends);
    }
  }

  /** The layoutVisitorNumber rows. */
  public static final class VisitorNumber {
    public final TextView tvVisitorTel;
    public final TextView tvAreaCode;
    public final EditText inputFriendPhone;

    VisitorNumber(View root) {
      tvVisitorTel = root.findViewById(R.id.tv_visitor_tel);
      tvAreaCode = root.findViewById(R.id.tv_area_code);
      inputFriendPhone = root.findViewById(R.id.input_friend_phone);
    }
  }

  /** The layoutTime rows. */
  public static final class Time {
    public final TextView tvTime;
    public final TextView tvTimeSelect;

    Time(View root) {
      tvTime = root.findViewById(R.id.tv_time);
      tvTimeSelect = root.findViewById(R.id.tv_time_select);
    }
  }

  /** The layoutBluetooth rows. */
  public static final class Bluetooth {
    public final View bluetoothContainer;
    public final TextView tvSwitch;
    public final TextView tvTip;

    /**
     * bluetoothContainer is typed as a plain View, so only View methods can be called on it
     * without a cast.
     */
    Bluetooth(View root) {
      bluetoothContainer = root.findViewById(R.id.bluetooth_container);
      tvSwitch = root.findViewById(R.id.tv_switch);
      tvTip = root.findViewById(R.id.tv_tip);
    }
  }

  /**
   * Private and read only through getRoot, while every other view is a public field.
   */
  private final CoordinatorLayout rootView;
  public final Toolbar toolbar;
  public final House layoutParkingSpace;
  public final Reason reason;
  public final VisitorName layoutVisitorName;
  public final VisitorNumber layoutVisitorNumber;
  public final Time layoutTime;
  public final Bluetooth layoutBluetooth;
  public final InputParkingCardView keyboardPlateView;
  public final View carNumberGroup;
  public final CheckBox cbNotice;
  public final TextView tvConfirm;

  /**
   * Order here does not matter: each lookup reads only rootView, so no holder depends on another.
   */
  private AddVisitorInviteActivityBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    // The field named layoutParkingSpace holds the House rows, house_name and change_house.
    layoutParkingSpace = new House(rootView);
    reason = new Reason(rootView);
    layoutVisitorName = new VisitorName(rootView);
    layoutVisitorNumber = new VisitorNumber(rootView);
    layoutTime = new Time(rootView);
    layoutBluetooth = new Bluetooth(rootView);
    keyboardPlateView = rootView.findViewById(R.id.keyboard_plate_view);
    carNumberGroup = rootView.findViewById(R.id.car_number_group);
    cbNotice = rootView.findViewById(R.id.cb_notice);
    tvConfirm = rootView.findViewById(R.id.tv_confirm_invite);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVisitorInviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVisitorInviteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params. The root is added
    // afterwards when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_visitor_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a CoordinatorLayout, or this cast throws ClassCastException. There is no
    // bind step, so no view is checked before the binding is returned.
    return new AddVisitorInviteActivityBinding((CoordinatorLayout) root);
  }
}
