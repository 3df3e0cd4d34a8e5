/*
 * Declares the data-binding base for the top_menu_item layout: four view fields plus the current
 * TopMenuItem, with setItem left abstract. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for this layout. The overloads without a
 * component argument fill in DataBindingUtil's default component. TopMenuItemBindingImpl extends
 * this class and implements setItem.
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

public abstract class TopMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last item passed to setItem; TopMenuItemBindingImpl reads it when it rebinds the
   * views.
   */
  public TopMenuItem mItem;

  public TopMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImg, ImageView imgIcon, ConstraintLayout layout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.imgIcon = imgIcon;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable TopMenuItem item);

  @NonNull
  public static TopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component, so the result
    // is an unattached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates top_menu_item and returns its binding. The type argument fixes the
    // return type, so the layout must map to a TopMenuItemBinding subclass.
    return ViewDataBinding.<TopMenuItemBinding>inflateInternal(inflater, ProfileLayoutIds.top_menu_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopMenuItemBinding>inflateInternal(inflater, ProfileLayoutIds.top_menu_item, null, false, component);
  }

  public static TopMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the view and layout id, and the cast
    // narrows it to this type.
    return (TopMenuItemBinding)bind(component, view, ProfileLayoutIds.top_menu_item);
  }
}
