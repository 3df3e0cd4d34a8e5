/*
 * Declares the typed holder for the layout_style_two layout: one image view, three text views and
 * the MallGoodsCard it shows. Subclasses supply setViewModel. The static inflate and bind
 * overloads use DataBindingUtil's default component unless one is given, and end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mall.card.MallGoodsCard;
import com.belberio.evrotix.R;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Holds the card being shown. It is not final, so it can change after construction.
   */
  public MallGoodsCard mCardViewModel;

  /**
   * The four views come from the mapped layout and are stored as final references;
   * _localFieldCount is the number of observable slots the subclass uses.
   */
  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable MallGoodsCard ViewModel);

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_style_two into root, attaching it when asked, and returns
    // the binding built for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_style_two, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_style_two, null, false, component);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View view) {
    // Binding without a component always uses the default one registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds as long as the binding class built for layout_style_two extends
    // ItemCardBinding.
    return (ItemCardBinding)ViewDataBinding.bind(component, view, R.layout.layout_style_two);
  }
}
