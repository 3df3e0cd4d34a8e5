/*
 * Binds the settings_options layout, a ConstraintLayout root with seventeen required children: two
 * section layouts, three radio buttons and their group, eight text views and three divider-style
 * plain views. inflate builds the tree and passes it to bind. bind looks the children up one by
 * one in the constructor's parameter order and stops at the first absent one. Callers then read
 * the final fields directly. This binding holds no state beyond these view references.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class SettingsOptionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textBackground;

  @NonNull
  public final TextView textCache;

  @NonNull
  public final TextView textLockInBackground;

  @NonNull
  public final TextView textSplash;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textViewExit;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameter order here differs from the field declaration order. For example, radioBtn1 comes
   * third and layoutTop seventh, so anyone calling this constructor directly must follow this
   * list, not the field list.
   */
  public SettingsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBottom, @NonNull RadioButton radioBtn1,
      @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView textBackground, @NonNull TextView textViewLabel,
      @NonNull TextView textCache, @NonNull TextView textLockInBackground,
      @NonNull TextView textSplash, @NonNull TextView textVersion, @NonNull TextView textViewExit,
      @NonNull TextView textViewTitle, @NonNull View line1, @NonNull View line2,
      @NonNull View line3) {
    // Each final field is assigned exactly once, so the order of these assignments has no effect;
    // only the parameter positions matter.
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.radioGroup = radioGroup;
    this.textBackground = textBackground;
    this.textCache = textCache;
    this.textLockInBackground = textLockInBackground;
    this.textSplash = textSplash;
    this.textVersion = textVersion;
    this.textViewExit = textViewExit;
    this.textViewLabel = textViewLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attaching, when requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.settings_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Seventeen lookups run in constructor order, and the first null ends the block. A layout
    // missing only line3 passes sixteen lookups before the exception names line3.
    missingId: {
      id = ProfileIdRes.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Each radio button is found by its own id wherever it sits below the root, so the
      // references hold whether or not the buttons are nested inside radio_group.
      id = ProfileIdRes.radio_btn1;
      RadioButton radioBtn1 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = ProfileIdRes.radio_btn2;
      RadioButton radioBtn2 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = ProfileIdRes.radio_btn3;
      RadioButton radioBtn3 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioBtn3 == null) {
        break missingId;
      }

      id = ProfileIdRes.radio_group;
      RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ProfileIdRes.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The text children are cast only to TextView. Any TextView subclass in the layout binds,
      // while a non-TextView view with this id throws ClassCastException.
      id = ProfileIdRes.text_background;
      TextView textBackground = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view_label;
      TextView textViewLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = ProfileIdRes.text_cache;
      TextView textCache = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textCache == null) {
        break missingId;
      }

      id = ProfileIdRes.text_lock_in_background;
      TextView textLockInBackground = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textLockInBackground == null) {
        break missingId;
      }

      id = ProfileIdRes.text_splash;
      TextView textSplash = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSplash == null) {
        break missingId;
      }

      id = ProfileIdRes.text_version;
      TextView textVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view_exit;
      TextView textViewExit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewExit == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view_title;
      TextView textViewTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The three line views take no cast, so any view type satisfies them; only their presence is
      // checked.
      id = ProfileIdRes.line1;
      View line1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ProfileIdRes.line2;
      View line2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ProfileIdRes.line3;
      View line3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order rather than the field order; swapping
      // two same-typed text views here would silently store them in the wrong fields.
      return new SettingsOptionsBinding((ConstraintLayout) rootView, layoutBottom, radioBtn1,
          radioBtn2, radioBtn3, radioGroup, layoutTop, textBackground, textViewLabel, textCache,
          textLockInBackground, textSplash, textVersion, textViewExit, textViewTitle, line1,
          line2, line3);
    }
    // Only the single id held at the break is reported, even when several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
