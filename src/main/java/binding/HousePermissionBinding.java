/*
 * Holds the three views of house_item and the bound StatusInfo; setItem is left to a subclass.
 * inflate and bind both go through the default binding component, and each returns whatever
 * binding object data binding creates for the house_item layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;
import com.belberio.lib.common.house.StatusInfo;

/**
 * Data-binding base of house_item: the status icon, prompt and action button of a StatusInfo.
 */
public abstract class HousePermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView promptText;

  @Bindable
  protected StatusInfo item;

  protected HousePermissionBinding(Object bindingComponent, View root, int localFieldCount,
      Button actionButton, ImageView iconView, TextView promptText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.promptText = promptText;
  }

  public abstract void setItem(@Nullable StatusInfo item);

  @Nullable
  public StatusInfo getItem() {
    return item;
  }

  @NonNull
  public static HousePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal is generic, so its result needs no cast here, unlike the result of bind
    // below.
    return inflateInternal(inflater, R.layout.house_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HousePermissionBinding bind(@NonNull View view) {
    // The layout id is passed along so that data binding can tie the view to house_item.
    return (HousePermissionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_item);
  }
}
