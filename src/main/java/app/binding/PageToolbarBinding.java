/*
 * Declares the page_toolbar layout's data binding: typed references to six views, a Boolean
 * variable in mSelected with an abstract setter, and static inflate and bind factories. The
 * factories resolve R.layout.page_toolbar through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public abstract class PageToolbarBinding extends ViewDataBinding {

  /**
   * A boxed Boolean, so null is a possible value alongside true and false.
   */
  public Boolean mSelected;

  /**
   * The parameter root is the layout's RelativeLayout root, the view getRoot() returns.
   */
  public PageToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FrameLayout frame, RelativeLayout root, Toolbar toolbar,
      TextView title, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.frame = frame;
    this.root = root;
    this.toolbar = toolbar;
    this.title = title;
    this.view = view;
  }

  public final ImageView back;

  public final FrameLayout frame;

  public final RelativeLayout root;

  public final Toolbar toolbar;

  public final TextView title;

  public final View view;

  public abstract void setSelected(Boolean selected);

  /**
   * The parameter root here is the parent container and has nothing to do with the field of the
   * same name.
   */
  public static PageToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the concrete subclass that the library maps to this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.page_toolbar, root, attachToRoot, component);
  }

  public static PageToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageToolbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.page_toolbar, null, false, component);
  }

  public static PageToolbarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageToolbarBinding bind(View view, Object component) {
    // Casts the library's binding for the view to this abstract type.
    return (PageToolbarBinding)ViewDataBinding.bind(component, view, R.layout.page_toolbar);
  }
}
