/*
 * Declares the typed holder for the three text views of the layout_item_invite_history_customer
 * layout, along with static ways to get one. Each inflate and bind overload falls back to
 * DataBindingUtil's default component. Each then ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, which supply the concrete subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public abstract class CardStatsBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable slots the
   * concrete subclass uses; the three views are kept as final references.
   */
  public CardStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static CardStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // A component is never chosen here: the default one registered with DataBindingUtil is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when asked, and returns the
    // binding built for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_invite_history_customer, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CardStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_invite_history_customer, null, false, component);
  }

  @NonNull
  public static CardStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to CardStatsBinding, which holds as long as the class chosen for this
    // layout id extends it.
    return (CardStatsBinding)ViewDataBinding.bind(component, view, R.layout.layout_item_invite_history_customer);
  }
}
