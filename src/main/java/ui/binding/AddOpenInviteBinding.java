/*
 * Binds the activity_add_open_invite layout to typed view references for the add-open-invite
 * screen. A concrete subclass supplies each view through the constructor and implements
 * setAddOpenInvite. The static inflate and bind methods are the entry points. Each overload ends
 * in either ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource,
 * and uses DataBindingUtil's default component unless a component is passed in.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.evrotix.home.view.viewModel.AddOpenInviteViewModel;

import com.belberio.evrotix.R;

/**
 * Data-binding base for the add open invite layout. It holds 25 views, one included binding, and
 * viewModel for the view model.
 */
public abstract class AddOpenInviteBinding extends ViewDataBinding {
  /**
   * Binding of an included layout rather than a plain view; the included layout's views are
   * reached through it.
   */
  public final ConstraintContentBinding includedBinding;

  public final Button submitButton;

  public final ChipGroup tagGroup;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppCompatImageView backImage;

  public final AppCompatImageView moreImage;

  public final LinearLayout llVisitDateBlock;

  public final LinearLayout llVisitDate;

  public final LinearLayout llVisitWeekdayBlock;

  public final LinearLayout llVisitWeekday;

  public final LinearLayout llVisitTime;

  public final LinearLayout optionLayout6;

  public final RadioButton radioOption1;

  public final RadioButton radioOption2;

  public final RadioButton radioOption3;

  public final RadioButton radioOption4;

  public final RadioGroup radioGroup1;

  public final RadioGroup radioGroup2;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView tvVisitTimeSelect;

  public final TextView tvVisitTime;

  public final TextView tvVisitDate;

  public final TextView tvVisitDateSelect;

  public final TextView tvVisitWeekday;

  public final TextView tvVisitWeekdaySelect;

  /**
   * Not final and not set by the constructor, so it stays null until something assigns it.
   */
  public AddOpenInviteViewModel viewModel;

  /**
   * Argument order must match the order the concrete subclass passes. Swapping two same-typed
   * arguments, e.g. llVisitDateBlock and llVisitDate, still compiles but wires the wrong views.
   */
  public AddOpenInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintContentBinding includedBinding, Button submitButton, ChipGroup tagGroup,
      CollapsingToolbarLayout collapsingToolbar, AppCompatImageView backImage,
      AppCompatImageView moreImage, LinearLayout llVisitDateBlock, LinearLayout llVisitDate,
      LinearLayout llVisitWeekdayBlock, LinearLayout llVisitWeekday, LinearLayout llVisitTime,
      LinearLayout optionLayout6, RadioButton radioOption1, RadioButton radioOption2,
      RadioButton radioOption3, RadioButton radioOption4, RadioGroup radioGroup1,
      RadioGroup radioGroup2, Toolbar toolbar, TextView titleText, TextView tvVisitTimeSelect,
      TextView tvVisitTime, TextView tvVisitDate, TextView tvVisitDateSelect, TextView tvVisitWeekday,
      TextView tvVisitWeekdaySelect) {
    // _localFieldCount is passed unchanged to the data-binding base, which uses it to size the
    // slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.submitButton = submitButton;
    this.tagGroup = tagGroup;
    this.collapsingToolbar = collapsingToolbar;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.llVisitDateBlock = llVisitDateBlock;
    this.llVisitDate = llVisitDate;
    this.llVisitWeekdayBlock = llVisitWeekdayBlock;
    this.llVisitWeekday = llVisitWeekday;
    this.llVisitTime = llVisitTime;
    this.optionLayout6 = optionLayout6;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tvVisitTimeSelect = tvVisitTimeSelect;
    this.tvVisitTime = tvVisitTime;
    this.tvVisitDate = tvVisitDate;
    this.tvVisitDateSelect = tvVisitDateSelect;
    this.tvVisitWeekday = tvVisitWeekday;
    this.tvVisitWeekdaySelect = tvVisitWeekdaySelect;
  }

  /**
   * Has no body here, so the subclass decides how the value is stored and when the views refresh.
   */
  public abstract void setAddOpenInvite(AddOpenInviteViewModel addOpenInvite);

  /**
   * Inflates with no parent and without attaching, by delegating to the component overload with
   * DataBindingUtil's default component.
   */
  public static AddOpenInviteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only lends layout parameters unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  public static AddOpenInviteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id here must stay the same as in the other inflate overload and in
   * bindWithComponent, or views inflated by one path would not bind through the other.
   */
  @Deprecated
  public static AddOpenInviteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_open_invite, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false, so the result is
   * detached and gets no parent layout parameters.
   */
  @Deprecated
  public static AddOpenInviteBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_open_invite, null, false, component);
  }

  /**
   * Binds a view that is already inflated, such as an activity's content view, using the default
   * component.
   */
  public static AddOpenInviteBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The data-binding mapper uses the layout id to choose which binding class to build for the
   * view; the result is cast to this base type.
   */
  @Deprecated
  public static AddOpenInviteBinding bindWithComponent(View view,
      Object component) {
    return (AddOpenInviteBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_open_invite);
  }
}
