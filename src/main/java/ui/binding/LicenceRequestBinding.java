/*
 * Declares the data-binding holder for the licence_request layout. It keeps final references to
 * the layout's toolbars, filter radio buttons, three lists, text fields and container, plus a
 * RequestLicenceViewModel slot that a concrete subclass applies through setViewModel. Every static
 * inflate and bind overload passes R.layout.licence_request to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Each casts the binding that the data-binding library maps to that layout
 * back to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.common.view.parking.InputParkingCardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.licence.RequestLicenceViewModel;
import com.evrotix.home.licence.widget.GoodsCountView;

import com.belberio.evrotix.R;

@SuppressWarnings("deprecation")
public abstract class LicenceRequestBinding extends ViewDataBinding {
  @NonNull
  public final View buttonBar;

  @NonNull
  public final InputParkingCardView parkingCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final GoodsCountView goodsCount;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final View contactDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View header;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View panel;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final RadioButton radioClosed;

  @NonNull
  public final RadioButton radioOpen;

  @NonNull
  public final RadioButton radioPending;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView licenceList;

  @NonNull
  public final RecyclerView pictureList;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final Toolbar typeToolbar;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView ownerText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  /**
   * Public, mutable slot for the bound view model. Nothing in this class assigns it, so it stays
   * null until something else does.
   */
  public RequestLicenceViewModel mViewModel;

  /**
   * The first three arguments go to ViewDataBinding: the binding component, the root view and how
   * many observable local fields the concrete binding tracks. The remaining arguments are the
   * layout's child views, stored one-to-one in the same-named fields.
   */
  public LicenceRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonBar, InputParkingCardView parkingCard, CollapsingToolbarLayout collapsingToolbar,
      GoodsCountView goodsCount, View cardDivider, View contactDivider, View divider, View header,
      View lineBottom, View lineTop, View panel, View sectionDivider, RadioButton radioAll,
      RadioButton radioClosed, RadioButton radioOpen, RadioButton radioPending,
      RadioGroup radioGroup, RecyclerView licenceList, RecyclerView pictureList,
      RecyclerView typeList, Toolbar typeToolbar, TextView addressText, TextView amountText,
      TextView areaText, TextView contactText, TextView countText, TextView dueText,
      TextView feeText, TextView nameText, TextView noteText, TextView ownerText,
      TextView phoneText, TextView totalText, TextView typeLabel, TextView unitText,
      TextView titleText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
    this.parkingCard = parkingCard;
    this.collapsingToolbar = collapsingToolbar;
    this.goodsCount = goodsCount;
    this.cardDivider = cardDivider;
    this.contactDivider = contactDivider;
    this.divider = divider;
    this.header = header;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.panel = panel;
    this.sectionDivider = sectionDivider;
    this.radioAll = radioAll;
    this.radioClosed = radioClosed;
    this.radioOpen = radioOpen;
    this.radioPending = radioPending;
    this.radioGroup = radioGroup;
    this.licenceList = licenceList;
    this.pictureList = pictureList;
    this.typeList = typeList;
    this.typeToolbar = typeToolbar;
    this.addressText = addressText;
    this.amountText = amountText;
    this.areaText = areaText;
    this.contactText = contactText;
    this.countText = countText;
    this.dueText = dueText;
    this.feeText = feeText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.ownerText = ownerText;
    this.phoneText = phoneText;
    this.totalText = totalText;
    this.typeLabel = typeLabel;
    this.unitText = unitText;
    this.titleText = titleText;
    this.container = container;
  }

  /**
   * Abstract so each concrete binding decides how the view model feeds its expressions. Null is an
   * accepted value.
   */
  public abstract void setViewModel(@Nullable RequestLicenceViewModel viewModel);

  @NonNull
  public static LicenceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(). An explicit component can be passed only through
    // the deprecated forms.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout params and the caller must add the view itself.
   */
  @NonNull
  public static LicenceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding mapped to it. If that binding is
    // not a LicenceRequestBinding, the cast throws ClassCastException.
    return (LicenceRequestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.licence_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LicenceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached until the caller
    // places it.
    return (LicenceRequestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.licence_request, null, false, component);
  }

  /**
   * Wraps a view already inflated from licence_request instead of inflating a new one.
   */
  public static LicenceRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenceRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding mapped to R.layout.licence_request for this view, and the
    // result is cast back to this type.
    return (LicenceRequestBinding) ViewDataBinding.bind(component, view, R.layout.licence_request);
  }
}
