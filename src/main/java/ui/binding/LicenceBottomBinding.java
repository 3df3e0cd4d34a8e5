/*
 * Declares the abstract binding for the licence bottom bar. It keeps the five buttons handed in by
 * a subclass constructor and the two model fields, while subclasses implement the two setters that
 * store a model and request a rebind. Callers get an instance through inflate, which inflates
 * view_licence_bottom_layout with the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.LicenceDetailViewModel;
import com.evrotix.home.licence.widget.LicenceBottomViewModel;

import com.belberio.evrotix.R;

/**
 * Holds the buttons of the licence detail's bottom bar (audit, contact, share). LicenceBottomBindingImpl
 * binds the detail's and the bar's models to them.
 */
public abstract class LicenceBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final Button shareTelephoneButton;

  @NonNull
  public final Button shareWechatButton;

  /**
   * Stays null until setDetailModel runs, and the implementation reads it on each binding pass.
   */
  @Nullable
  public LicenceDetailViewModel detailModel;

  @Nullable
  public LicenceBottomViewModel bottomModel;

  public LicenceBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeButton, Button copyButton, Button rejectButton, Button shareTelephoneButton,
      Button shareWechatButton) {
    // _localFieldCount is the number of observed slots the subclass reserves, and the licence
    // implementation passes one.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.copyButton = copyButton;
    this.rejectButton = rejectButton;
    this.shareTelephoneButton = shareTelephoneButton;
    this.shareWechatButton = shareWechatButton;
  }

  public abstract void setDetailModel(@Nullable LicenceDetailViewModel detailModel);

  public abstract void setBottomModel(@Nullable LicenceBottomViewModel bottomModel);

  @NonNull
  public static LicenceBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated bar is added to root at once. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LicenceBottomBinding>inflateInternal(inflater, R.layout.view_licence_bottom_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
