/*
 * Declares the data-binding holder for the message_info layout. It exposes the layout's image and
 * title views and a MessageInfo slot that a concrete subclass fills through setInfo. Each static
 * inflate and bind overload passes R.layout.message_info to ViewDataBinding and casts the mapped
 * binding back to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.belberio.lib.common.service.bean.MessageInfo;

import com.belberio.evrotix.R;

@SuppressWarnings("deprecation")
public abstract class MessageInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Public, mutable slot for the bound MessageInfo. It stays null until assigned.
   */
  public MessageInfo mInfo;

  public MessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  /**
   * Null is accepted. The concrete binding decides how the value reaches the views.
   */
  public abstract void setInfo(@Nullable MessageInfo info);

  @NonNull
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads pass the default component; only the deprecated ones let the
    // caller choose it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Either way the binding wraps the layout's
    // own root.
    return (MessageInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add getRoot() to a hierarchy.
    return (MessageInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_info, null, false, component);
  }

  public static MessageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding mapped to R.layout.message_info for this view and casts it to this
    // type.
    return (MessageInfoBinding) ViewDataBinding.bind(component, view, R.layout.message_info);
  }
}
