/*
 * Abstract data-binding base for the input_field layout. It holds the four views of that layout
 * and a bindable InputViewModel, and its static factories inflate or bind the layout and cast the
 * result to this type. The short inflate and bind overloads pass the library's default binding
 * component to the deprecated overloads, which take a component explicitly. A subclass such as
 * InputFieldBinding supplies the binding logic that reads viewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inputview.InputViewModel;
import com.belberio.evrotix.R;

public abstract class AbstractInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView inputLabel;

  /**
   * Read on each binding pass. Assigning this field directly does not by itself schedule a rebind.
   */
  @Bindable
  public InputViewModel viewModel;

  public AbstractInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, LinearLayout inputContainer, TextView inputHint, TextView inputLabel) {
    // _localFieldCount sizes the slots the base class uses to observe LiveData fields.
    // InputFieldBinding passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.inputContainer = inputContainer;
    this.inputHint = inputHint;
    this.inputLabel = inputLabel;
  }

  public static AbstractInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AbstractInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AbstractInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates whatever binding class the library maps to R.layout.input_field, so
    // this cast throws ClassCastException if that class is not an AbstractInputBinding.
    return (AbstractInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.input_field,
        root, attachToRoot, component);
  }

  @Deprecated
  public static AbstractInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AbstractInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.input_field,
        null, false, component);
  }

  @Deprecated
  public static AbstractInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbstractInputBinding) ViewDataBinding.bind(component, view, R.layout.input_field);
  }
}
