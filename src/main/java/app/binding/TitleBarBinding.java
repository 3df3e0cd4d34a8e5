/*
 * Declares the title_bar layout's data binding: a FrameLayout container, a Toolbar and a String
 * title kept in mTitle. Its static factories resolve R.layout.title_bar through ViewDataBinding
 * and use DataBindingUtil's default component when none is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public abstract class TitleBarBinding extends ViewDataBinding {

  /**
   * TitleBarBindingImpl copies this onto the toolbar during any binding pass whose flags include
   * bit 0x1 or 0x2.
   */
  public String mTitle;

  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootContainer, Toolbar appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.appBar = appBar;
  }

  public final FrameLayout rootContainer;

  public final Toolbar appBar;

  public static TitleBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
  }

  public static TitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  public static TitleBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding bind(View view, Object component) {
    // The library picks the binding class from the layout id; the result is cast to this type.
    return (TitleBarBinding)ViewDataBinding.bind(component, view, R.layout.title_bar);
  }
}
