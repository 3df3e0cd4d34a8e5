/*
 * Binds the standard view model layout, exposing its toolbar, list and emptyText view, and carries
 * a StandardViewModel that a concrete subclass applies in setViewModel. The static factories pass
 * PaymentLayoutIds.layoutStandardViewModel to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.StandardViewModel;

public abstract class StandardViewModelBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * View model for the layout; this class never assigns it, so it stays null until a subclass
   * does.
   */
  public StandardViewModel mViewModel;

  /**
   * Views arrive as recyclerView, toolbar, emptyText, unlike the field order; a subclass must pass
   * them in this order.
   */
  public StandardViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable StandardViewModel viewModel);

  @NonNull
  public static StandardViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are handed on unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StandardViewModelBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutStandardViewModel,root, attachToRoot, component);
  }

  @NonNull
  public static StandardViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the root is not attached and has no parent layout params until the
    // caller adds it.
    return (StandardViewModelBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutStandardViewModel, null, false, component);
  }

  public static StandardViewModelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardViewModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a layoutStandardViewModel inflation; a binding for
    // another layout is not this type.
    return (StandardViewModelBinding) ViewDataBinding.bind(component, view, PaymentLayoutIds.layoutStandardViewModel);
  }
}
