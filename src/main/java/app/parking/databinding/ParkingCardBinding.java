/*
 * Declares the data-binding holder for R.layout.parking_card: thirteen view fields set once by the
 * constructor, plus the mParkingCard variable that the subclass stores and binds through
 * setParkingCard. The static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for that layout and cast the result to this type. When no component is
 * given, they pass DataBindingUtil's default component.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.parking.api.bean.ParkingCardModel;

import com.belberio.evrotix.R;

public abstract class ParkingCardBinding extends ViewDataBinding {
  @NonNull
  public final Button actionPrimary;

  @NonNull
  public final Button actionSecondary;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final ConstraintLayout contentLayer;

  @NonNull
  public final TextView delay;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView status;

  @NonNull
  public final ConstraintLayout tips;

  @NonNull
  public final AppCompatImageView tipsHint;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView title;

  /**
   * Holds the model last handed to setParkingCard and stays null until then;
   * ParkingCardBindingImpl's binding pass reads it to fill every view.
   */
  public ParkingCardModel mParkingCard;

  public ParkingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionPrimary, Button actionSecondary, ImageButton btnClose,
      ConstraintLayout cardHeader, ConstraintLayout contentLayer, TextView delay, ImageView icon,
      TextView info, TextView status, ConstraintLayout tips, AppCompatImageView tipsHint,
      TextView tipsText, TextView title) {
    // _localFieldCount tells the base class how many observable fields the subclass watches;
    // ParkingCardBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionPrimary = actionPrimary;
    this.actionSecondary = actionSecondary;
    this.btnClose = btnClose;
    this.cardHeader = cardHeader;
    this.contentLayer = contentLayer;
    this.delay = delay;
    this.icon = icon;
    this.info = info;
    this.status = status;
    this.tips = tips;
    this.tipsHint = tipsHint;
    this.tipsText = tipsText;
    this.title = title;
  }

  /**
   * ParkingCardBindingImpl stores the model, marks itself dirty and requests a rebind, so the
   * views change on the next binding pass rather than inside this call.
   */
  public abstract void setParkingCard(@Nullable ParkingCardModel parkingCard);

  @NonNull
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This only supplies the default binding component; with attachToRoot true the new hierarchy
    // is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires R.layout.parking_card to produce this binding type.
    return (ParkingCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parking_card,
        root, attachToRoot, component);
  }

  @NonNull
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ParkingCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parking_card,
        null, false, component);
  }

  /**
   * The view must be the root of a R.layout.parking_card layout for the cast in the overload below
   * to hold.
   */
  public static ParkingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ParkingCardBinding) ViewDataBinding.bind(component, view, R.layout.parking_card);
  }
}
