package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.openDoor.DoorOpenViewModel;

import res.LayoutIds;

/**
 * Holds the views of the door page (activity_door_open) that the page itself uses. The concrete
 * subclass binds the view model.
 */
public abstract class DoorOpenBindingBase extends ViewDataBinding {
  public final Toolbar toolbar;

  public final Button btnEmpty;

  public final TextView tvCommunitySwitch;

  public final ImageView ivFaceKey;

  public final Button btnToggleQrcode;

  public final ImageView ivQrcode;

  public final TextView tvH5Page;

  public final Button btnEnableNearby;

  public final TextView tvSortMode;

  public final ImageView ivBack;

  public final View openDoorBg;

  public final IncludeElevatorAccessBinding layoutElevator;

  protected DoorOpenViewModel mViewModel;

  protected DoorOpenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, Button btnEmpty, TextView tvCommunitySwitch, ImageView ivFaceKey,
      Button btnToggleQrcode, ImageView ivQrcode, TextView tvH5Page, Button btnEnableNearby,
      TextView tvSortMode, ImageView ivBack, View openDoorBg, IncludeElevatorAccessBinding layoutElevator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.btnEmpty = btnEmpty;
    this.tvCommunitySwitch = tvCommunitySwitch;
    this.ivFaceKey = ivFaceKey;
    this.btnToggleQrcode = btnToggleQrcode;
    this.ivQrcode = ivQrcode;
    this.tvH5Page = tvH5Page;
    this.btnEnableNearby = btnEnableNearby;
    this.tvSortMode = tvSortMode;
    this.ivBack = ivBack;
    this.openDoorBg = openDoorBg;
    this.layoutElevator = layoutElevator;
  }

  public abstract void setViewModel(DoorOpenViewModel viewModel);

  public DoorOpenViewModel getViewModel() {
    return mViewModel;
  }

  public static DoorOpenBindingBase inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.activityDoorOpen, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
