/*
 * Declares the notice layout's binding: seven typed view references, the NoticeViewModel variable
 * held in mState, an abstract setter for it, and static factories. inflate and bind resolve
 * R.layout.notice through ViewDataBinding, which returns the concrete subclass that carries the
 * expressions. Overloads lacking a component pass DataBindingUtil's default one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import notice.NoticeViewModel;
import com.belberio.evrotix.R;

public abstract class NoticeBinding extends ViewDataBinding {

  /**
   * Read by NoticeBindingImpl when bindings execute; null until setState runs, and while null the
   * bound views are emptied.
   */
  public NoticeViewModel mState;

  public NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImg, ImageButton closeImg, Button tagBtn,
      ConstraintLayout mainConstraint, View bottomLine, RecyclerView recyclerView,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImg = bgImg;
    this.closeImg = closeImg;
    this.tagBtn = tagBtn;
    this.mainConstraint = mainConstraint;
    this.bottomLine = bottomLine;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  public final ImageView bgImg;

  public final ImageButton closeImg;

  public final Button tagBtn;

  public final ConstraintLayout mainConstraint;

  public final View bottomLine;

  public final RecyclerView recyclerView;

  public final TextView titleTv;

  /**
   * In NoticeBindingImpl this stores the model, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setState(NoticeViewModel state);

  public static NoticeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When root is null the layout is inflated without a parent, and attachToRoot then has no
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.notice, root, attachToRoot, component);
  }

  public static NoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.notice, null, false, component);
  }

  public static NoticeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeBinding bind(View view, Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this abstract type.
    return (NoticeBinding)ViewDataBinding.bind(component, view, R.layout.notice);
  }
}
