/*
 * Abstract data binding for the item header layout, carrying a single title string. Its static
 * factories inflate that layout or bind to a view already inflated from it, and return the binding
 * typed as this class. A concrete subclass implements setTitle and writes the title into the view.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.LayoutIds;

public abstract class TextBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setTitle and read when bindings execute.
   */
  public String mTitle;

  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);

  public static TextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Always inflates the item header layout; attachToRoot follows LayoutInflater's meaning.
    return ViewDataBinding.<TextBinding>inflateInternal(inflater, LayoutIds.itemHeaderLayout, root, attachToRoot, component);
  }

  @Deprecated
  public static TextBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and no attachment; the caller adds the returned root view.
    return ViewDataBinding.<TextBinding>inflateInternal(inflater, LayoutIds.itemHeaderLayout, null, false, component);
  }

  public static TextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextBinding bind(View view, Object component) {
    // The cast assumes the view comes from the item header layout.
    return (TextBinding) ViewDataBinding.bind(component, view, LayoutIds.itemHeaderLayout);
  }
}
