/*
 * Base binding for R.layout.item_single_text that exposes its one TextView. Static methods inflate
 * the layout or bind an existing view, and the overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). The returned object is cast to this type, and
 * SimpleTextBinding is a concrete subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public abstract class SingleTextBinding extends ViewDataBinding {
  
  /**
   * Set from the constructor argument. SimpleTextBinding passes the view mapped at slot 1.
   */
  public final TextView text;
  
  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public static SingleTextBinding bind(View view) {
    return bindTo(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SingleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the root is added to parent. Either way, parent supplies its
    // layout params.
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_single_text, parent, attachToParent, component);
  }

  public static SingleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent, so the root is returned detached.
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_single_text, null, false, component);
  }

  @Deprecated
  public static SingleTextBinding bindTo(View view, Object component) {
    // The cast assumes the view came from R.layout.item_single_text.
    return (SingleTextBinding) ViewDataBinding.bind(component, view, R.layout.item_single_text);
  }
}
