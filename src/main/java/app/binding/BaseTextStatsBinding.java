/*
 * Base binding for the text_stats layout. It holds the container, three text views and an Integer
 * state that subclasses apply through setState. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.text_stats, and the result
 * is cast to this type, so the data binding runtime picks the concrete subclass. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public abstract class BaseTextStatsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Last value given to setState. It stays null until one is set, and subclasses read it when they
   * rebind.
   */
  public Integer mState;

  public BaseTextStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView primaryText, TextView secondaryText,
      TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * Implementations store the value in mState and schedule a rebind.
   */
  public abstract void setState(@Nullable Integer state);

  @Nullable
  public Integer getState() {
    return mState;
  }

  @NonNull
  public static BaseTextStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTextStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and no attach means the root gets no layout params from a parent.
    return (BaseTextStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.text_stats, null, false, component);
  }

  @NonNull
  public static BaseTextStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTextStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseTextStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.text_stats, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTextStatsBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTextStatsBinding bindWith(@NonNull View view, @Nullable Object component) {
    // The view must come from a text_stats inflation; if the runtime returns another binding type,
    // this cast throws.
    return (BaseTextStatsBinding)ViewDataBinding.bind(component, view, R.layout.text_stats);
  }
}
