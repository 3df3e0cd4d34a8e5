/*
 * Declares the data-binding holder for R.layout.parking_card_title, whose one view field is the
 * label TextView, plus the mText variable set through setText. The static inflate and bind
 * overloads all go through ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * layout. When no component is given, they use DataBindingUtil's default component.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Holds the last text passed to setText and stays null until then.
   */
  public String mText;

  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * SingleTextBindingImpl stores the text and schedules a rebind; the label changes on the next
   * binding pass.
   */
  public abstract void setText(@Nullable String text);

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class the library builds, so this cast holds
    // only while parking_card_title maps to this type.
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parking_card_title,
        root, attachToRoot, component);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout params and stays detached.
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parking_card_title,
        null, false, component);
  }

  /**
   * The view must be the root of a R.layout.parking_card_title layout for the cast in the overload below
   * to hold.
   */
  public static SingleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (SingleTextBinding) ViewDataBinding.bind(component, view, R.layout.parking_card_title);
  }
}
