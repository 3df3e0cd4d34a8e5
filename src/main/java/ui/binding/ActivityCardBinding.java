/*
 * Holds the views of the activity card layout and links them to an ActivityCardViewModel through
 * Android data binding. Static factories either inflate R.layout.activity_card or bind a view that
 * is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Subclasses
 * supply setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.AvatarFrameLayout;
import com.evrotix.home.view.page.ActivityCardViewModel;

import com.belberio.evrotix.R;

public abstract class ActivityCardBinding extends ViewDataBinding {

  /**
   * Not set by the constructor, so it stays null until something assigns it.
   */
  public ActivityCardViewModel viewModel;

  public final AvatarFrameLayout avatarFrame;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final TextView subtitleText;

  public final TextView timeText;

  /**
   * The child views arrive already found. This constructor does no lookup and keeps whatever
   * references it is given.
   */
  public ActivityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarFrameLayout avatarFrame, ImageView avatarImage,
      TextView nameText, TextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  public abstract void setViewModel(ActivityCardViewModel viewModel);

  public static ActivityCardBinding bind(View view) {
    return bindTo(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Passing a parent lets the inflater give the root layout params from it. With attachToParent
    // true, the root is also added to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_card, parent, attachToParent, component);
  }

  public static ActivityCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_card, null, false, component);
  }

  @Deprecated
  public static ActivityCardBinding bindTo(View view, Object component) {
    // The cast assumes the view was inflated from R.layout.activity_card. The layout ID tells the
    // library which binding to create.
    return (ActivityCardBinding) ViewDataBinding.bind(component, view, R.layout.activity_card);
  }
}
