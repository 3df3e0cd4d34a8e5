package ui.binding2;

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

import res.LayoutIds;

/**
 * Data-binding base for the add open invite layout. It holds 25 views, one included binding, and
 * mAddOpenInvite for the view model.
 */
public abstract class AddOpenInviteBinding extends ViewDataBinding {
  /**
   * This is a binding of an included layout, not a View. Its views are reached through it.
   */
  public final ConstraintContentBinding includedBinding;

  public final Button submitButton;

  public final ChipGroup tagGroup;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppCompatImageView backImage;

  public final AppCompatImageView moreImage;

  public final LinearLayout optionLayout1;

  public final LinearLayout optionLayout2;

  public final LinearLayout optionLayout3;

  public final LinearLayout optionLayout4;

  public final LinearLayout optionLayout5;

  public final LinearLayout optionLayout6;

  public final RadioButton radioOption1;

  public final RadioButton radioOption2;

  public final RadioButton radioOption3;

  public final RadioButton radioOption4;

  public final RadioGroup radioGroup1;

  public final RadioGroup radioGroup2;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView infoText1;

  public final TextView infoText2;

  public final TextView infoText3;

  public final TextView infoText4;

  public AddOpenInviteViewModel mAddOpenInvite;

  /**
   * Argument order must match the order the concrete subclass passes. Swapping two same-typed
   * arguments, e.g. optionLayout1 and optionLayout2, still compiles but wires the wrong views.
   */
  public AddOpenInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintContentBinding includedBinding, Button submitButton, ChipGroup tagGroup,
      CollapsingToolbarLayout collapsingToolbar, AppCompatImageView backImage,
      AppCompatImageView moreImage, LinearLayout optionLayout1, LinearLayout optionLayout2,
      LinearLayout optionLayout3, LinearLayout optionLayout4, LinearLayout optionLayout5,
      LinearLayout optionLayout6, RadioButton radioOption1, RadioButton radioOption2,
      RadioButton radioOption3, RadioButton radioOption4, RadioGroup radioGroup1,
      RadioGroup radioGroup2, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView hintText, TextView infoText1, TextView infoText2, TextView infoText3,
      TextView infoText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.submitButton = submitButton;
    this.tagGroup = tagGroup;
    this.collapsingToolbar = collapsingToolbar;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.optionLayout6 = optionLayout6;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
  }

  /**
   * Abstract: the concrete binding decides how the view model reaches the views.
   */
  public abstract void setAddOpenInvite(AddOpenInviteViewModel addOpenInvite);

  /**
   * Equivalent to inflating with a null root and attachToRoot false, using the default component.
   */
  public static AddOpenInviteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AddOpenInviteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOpenInviteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate overload ends with this layout id, so all of them yield the same binding.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.addOpenInvite, root, attachToRoot, component);
  }

  @Deprecated
  public static AddOpenInviteBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.addOpenInvite, null, false, component);
  }

  /**
   * view must already be inflated from the add open invite layout. The default component is used.
   */
  public static AddOpenInviteBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOpenInviteBinding bindWithComponent(View view,
      Object component) {
    return ViewDataBinding.bind(component, view, LayoutIds.addOpenInvite);
  }
}
