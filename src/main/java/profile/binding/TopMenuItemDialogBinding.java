/*
 * Declares the data-binding base for the top_menu_item_dialog layout, with the same four view
 * fields and the same abstract setItem as TopMenuItemBinding. It has its own layout id and return
 * type. The inflate overloads funnel into ViewDataBinding.inflateInternal, and the bind overloads
 * into ViewDataBinding.bind. Calls without a component use DataBindingUtil.getDefaultComponent().
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrotix.profile.ProfileLayoutIds;
import com.evrotix.profile.api.bean.TopMenuItem;

public abstract class TopMenuItemDialogBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the item last passed to setItem; a concrete subclass is responsible for assigning it
   * and refreshing the views.
   */
  public TopMenuItem mItem;

  public TopMenuItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImg, ImageView imgIcon, ConstraintLayout layout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.imgIcon = imgIcon;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable TopMenuItem item);

  @NonNull
  public static TopMenuItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root returns unattached, and the default component is filled in by
    // the overload it delegates to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopMenuItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopMenuItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation targets top_menu_item_dialog, and the type argument makes the result a
    // TopMenuItemDialogBinding. The layout must therefore resolve to a binding of this class.
    return ViewDataBinding.<TopMenuItemDialogBinding>inflateInternal(inflater, ProfileLayoutIds.top_menu_item_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopMenuItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopMenuItemDialogBinding>inflateInternal(inflater, ProfileLayoutIds.top_menu_item_dialog, null, false, component);
  }

  public static TopMenuItemDialogBinding bind(@NonNull View view) {
    // Binds an existing view using the default component, which suits views that were inflated
    // without going through inflate here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopMenuItemDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for top_menu_item_dialog; a binding of another
    // class for that view would throw ClassCastException.
    return (TopMenuItemDialogBinding)bind(component, view, ProfileLayoutIds.top_menu_item_dialog);
  }
}
