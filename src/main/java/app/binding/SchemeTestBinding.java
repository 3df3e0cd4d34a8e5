/*
 * Declares the data-binding type for a test form of buttons, a checkbox, radio groups and text
 * fields, together with the view model it binds to. The static methods inflate or bind the layout
 * through ViewDataBinding, which supplies the concrete subclass that implements setViewModel. The
 * overloads without a component argument pass the default component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.router.SchemeTestViewModel;
import com.belberio.evrotix.R;

public abstract class SchemeTestBinding extends ViewDataBinding {
  public final Button button1;

  public final Button button2;

  public final Button button3;

  public final CheckBox checkBox;

  public final EditText editText;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioGroup radioGroup1;

  public final RadioGroup radioGroup2;

  public final TextView textView;

  public final EditText urlEditText;

  public final EditText urlEditText2;

  /**
   * Starts null; this class never assigns it, leaving that to subclasses through setViewModel.
   */
  public SchemeTestViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks for this
   * binding.
   */
  public SchemeTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button2, Button button3, CheckBox checkBox, EditText editText,
      RadioButton radioButton1, RadioButton radioButton2, RadioGroup radioGroup1,
      RadioGroup radioGroup2, TextView textView, EditText urlEditText, EditText urlEditText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.checkBox = checkBox;
    this.editText = editText;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.textView = textView;
    this.urlEditText = urlEditText;
    this.urlEditText2 = urlEditText2;
  }

  /**
   * Implemented by the concrete binding, which also decides how the new view model reaches the
   * views.
   */
  public abstract void setViewModel(SchemeTestViewModel viewModel);

  public static SchemeTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SchemeTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SchemeTestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SchemeTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a ViewDataBinding, and the cast relies on this layout producing a
    // SchemeTestBinding.
    return (SchemeTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_scheme_test, root, attachToRoot, component);
  }

  @Deprecated
  public static SchemeTestBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return (SchemeTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_scheme_test, null, false, component);
  }

  @Deprecated
  public static SchemeTestBinding bind(View view, Object component) {
    // Binds an already inflated view instead of creating one. The layout id tells ViewDataBinding
    // which binding class to build.
    return (SchemeTestBinding) ViewDataBinding.bind(component, view, R.layout.layout_scheme_test);
  }
}
