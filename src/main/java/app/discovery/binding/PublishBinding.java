/*
 * Abstract data binding for the publish screen layout. It holds the layout's views as final fields
 * and keeps the current PublishViewModel. Its static factories inflate the layout or attach to an
 * already inflated view, always using the publish layout id, and return the generated binding for
 * it. A concrete subclass supplies setViewModel and the logic that moves view-model values into
 * these views.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.ui.imageselector.ImageSelector;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.publish.PublishViewModel;

/**
 * The field order matches the constructor arguments, which a subclass fills from its bindings
 * array.
 */
public abstract class PublishBinding extends ViewDataBinding {
  public final EditText contentEdit;

  public final ImageSelector imageSelector;

  public final ImageView photoPreview;

  public final RecyclerView imageList;

  public final ConstraintLayout topicContainer;

  public final TextView topicName;

  /**
   * A checked text view whose checked state and click handling are set by the subclass.
   */
  public final CheckedTextView agreementCheck;

  public final TextView topicNameLabel;

  public final TextView counterText;

  public final TextView topicHint;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Written by the subclass's setViewModel and read each time bindings run.
   */
  public PublishViewModel mViewModel;

  /**
   * Takes views the subclass has already located. _localFieldCount is the number of observable
   * slots the base class tracks.
   */
  public PublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEdit, ImageSelector imageSelector, ImageView photoPreview,
      RecyclerView imageList, ConstraintLayout topicContainer, TextView topicName,
      CheckedTextView agreementCheck, TextView topicNameLabel, TextView counterText,
      TextView topicHint, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.imageSelector = imageSelector;
    this.photoPreview = photoPreview;
    this.imageList = imageList;
    this.topicContainer = topicContainer;
    this.topicName = topicName;
    this.agreementCheck = agreementCheck;
    this.topicNameLabel = topicNameLabel;
    this.counterText = counterText;
    this.topicHint = topicHint;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setViewModel(PublishViewModel viewModel);

  /**
   * Uses the default binding component from DataBindingUtil and defers to the deprecated overload
   * that takes an explicit component.
   */
  public static PublishBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the publish layout and returns its binding. attachToRoot follows
    // LayoutInflater's meaning for the given parent.
    return ViewDataBinding.<PublishBinding>inflateInternal(inflater, LayoutIds.activityPublishLayout, root, attachToRoot, component);
  }

  @Deprecated
  public static PublishBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<PublishBinding>inflateInternal(inflater, LayoutIds.activityPublishLayout, null, false, component);
  }

  public static PublishBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishBinding bind(View view, Object component) {
    // The cast assumes the view's layout is the publish layout.
    return (PublishBinding) ViewDataBinding.bind(component, view, LayoutIds.activityPublishLayout);
  }
}
