/*
 * Keeps the views of the door page as final public fields, so screen code can reach them without
 * lookups, and holds the view model the page is bound to. A subclass passes every view to the
 * constructor, which stores each one unchanged, and implements setViewModel; getViewModel only
 * reads mViewModel back. inflate builds the binding from activity_door_open without a parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.home.openDoor.DoorOpenViewModel;

import com.belberio.evrotix.R;

/**
 * Holds the views of the door page (activity_door_open): the names the page uses and those its
 * binding DoorOpenBinding sets, in the order the binding passes them. The binding binds the view model.
 */
public abstract class DoorOpenBindingBase extends ViewDataBinding {
  /**
   * Each view field is final and set only by the constructor, so the references stay fixed for the
   * life of the binding. Adding or removing a view means changing both this list and the
   * constructor's parameters, which are matched by position.
   */
  public final ImageView ivBack;
  public final Button btnEmpty;
  public final Button btnEnableNearby;
  public final Button btnToggleQrcode;
  public final ConstraintLayout layoutHeader;
  public final ConstraintLayout layoutContent;
  public final ConstraintLayout mEditOrderHint;
  public final CoordinatorLayout mAutoOpenLayout;
  public final ImageView ivQrcode;
  public final ImageView ivFaceKey;
  /**
   * Unlike the other fields this is a nested binding rather than a view, so the elevator panel's
   * own views and model are reached through it.
   */
  public final IncludeElevatorAccessBinding layoutElevator;
  public final ImageView mAutoOpenIcon;
  public final NestedScrollView scrollView;
  public final View openDoorBg;
  public final ConstraintLayout mSortTipText;
  public final ProgressBar mAutoOpenProgress;
  public final ImageView mPanelIcon;
  public final RecyclerView mDeviceList;
  public final TextView tvCommunitySwitch;
  public final TextView mDiscoveryText;
  public final TextView mListHintText;
  public final TextView mAutoOpenStatusText;
  public final TextView mTitleText;
  public final TextView mStatusLabel;
  public final TextView tvSortMode;
  public final TextView tvH5Page;
  public final Toolbar toolbar;
  public final View mStatusBadge;

  /**
   * Null until a subclass assigns it. Being protected lets the subclass's setViewModel store it,
   * while getViewModel just returns whatever is here.
   */
  protected DoorOpenViewModel mViewModel;

  protected DoorOpenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Button btnEmpty, Button btnEnableNearby, Button btnToggleQrcode,
      ConstraintLayout layoutHeader, ConstraintLayout layoutContent, ConstraintLayout mEditOrderHint,
      CoordinatorLayout mAutoOpenLayout, ImageView ivQrcode, ImageView ivFaceKey,
      IncludeElevatorAccessBinding layoutElevator, ImageView mAutoOpenIcon, NestedScrollView scrollView,
      View openDoorBg, ConstraintLayout mSortTipText, ProgressBar mAutoOpenProgress, ImageView mPanelIcon,
      RecyclerView mDeviceList, TextView tvCommunitySwitch, TextView mDiscoveryText, TextView mListHintText,
      TextView mAutoOpenStatusText, TextView mTitleText, TextView mStatusLabel, TextView tvSortMode,
      TextView tvH5Page, Toolbar toolbar, View mStatusBadge) {
    // _localFieldCount goes to ViewDataBinding, which sizes the observable slots the subclass can
    // register; the view arguments are then copied field by field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.btnEmpty = btnEmpty;
    this.btnEnableNearby = btnEnableNearby;
    this.btnToggleQrcode = btnToggleQrcode;
    this.layoutHeader = layoutHeader;
    this.layoutContent = layoutContent;
    this.mEditOrderHint = mEditOrderHint;
    this.mAutoOpenLayout = mAutoOpenLayout;
    this.ivQrcode = ivQrcode;
    this.ivFaceKey = ivFaceKey;
    this.layoutElevator = layoutElevator;
    this.mAutoOpenIcon = mAutoOpenIcon;
    this.scrollView = scrollView;
    this.openDoorBg = openDoorBg;
    this.mSortTipText = mSortTipText;
    this.mAutoOpenProgress = mAutoOpenProgress;
    this.mPanelIcon = mPanelIcon;
    this.mDeviceList = mDeviceList;
    this.tvCommunitySwitch = tvCommunitySwitch;
    this.mDiscoveryText = mDiscoveryText;
    this.mListHintText = mListHintText;
    this.mAutoOpenStatusText = mAutoOpenStatusText;
    this.mTitleText = mTitleText;
    this.mStatusLabel = mStatusLabel;
    this.tvSortMode = tvSortMode;
    this.tvH5Page = tvH5Page;
    this.toolbar = toolbar;
    this.mStatusBadge = mStatusBadge;
  }

  public abstract void setViewModel(DoorOpenViewModel viewModel);

  public DoorOpenViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null parent with attach false means the root gets no layout parameters from a container, and
   * the caller must add it to a window or view itself. The default data binding component is used.
   */
  public static DoorOpenBindingBase inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_door_open, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
