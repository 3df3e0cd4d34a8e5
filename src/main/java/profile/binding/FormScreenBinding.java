/*
 * Binds a screen rooted in a CoordinatorLayout: a collapsing toolbar and toolbar, five
 * ConstraintLayout children, two ClearEditText fields, an avatar ImageView, a RadioGroup with
 * three RadioButtons, ten TextViews, one Button and three plain Views. bind resolves all 28
 * children by id in one fixed sequence and fails on the first absent one, naming it. The inflate
 * overloads only inflate the layout and hand its root to bind, and the binding object then holds
 * those references without further work.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.common.view.ClearEditText;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btn50;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clStats;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Both ClearEditText fields come from a generic lookup. If the layout holds a view of another
   * class under that id, the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ClearEditText etUsername;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * radioButton, radioButton2 and radioButton3 are found under the root like every other child.
   * bind does not check that they sit inside rgLanguage.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final ConstraintLayout roundCl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvBioTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvDarkModeTitle;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvLanguageTitle;

  /**
   * Bound from the text_view13 id, not from an id matching this name, so renaming that id in the
   * layout must be mirrored in bind.
   */
  @NonNull
  public final TextView tvPurchasedOrderCount;

  /**
   * view, view2 and view3 are typed as plain View, so a caller needing a subclass must cast them
   * itself.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Takes all 29 views by position and stores them unchanged. Many parameters share a type (five
   * ConstraintLayouts, three RadioButtons, ten TextViews, three Views), so two swapped arguments
   * in bind still compile but bind the wrong views.
   */
  public FormScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btn50,
      @NonNull ConstraintLayout clProfile, @NonNull ConstraintLayout clSettings,
      @NonNull ConstraintLayout clStats, @NonNull ConstraintLayout clStatus,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ClearEditText etSearch,
      @NonNull ClearEditText etUsername, @NonNull ImageView ivAvatar,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup rgLanguage,
      @NonNull ConstraintLayout roundCl, @NonNull Toolbar toolbar, @NonNull TextView tvName,
      @NonNull TextView tvSubtitle, @NonNull TextView tvBioTitle, @NonNull TextView tvPhone,
      @NonNull TextView tvAddress, @NonNull TextView tvNotificationTitle,
      @NonNull TextView tvDarkModeTitle, @NonNull TextView tvPrivacyTitle,
      @NonNull TextView tvLanguageTitle, @NonNull TextView tvPurchasedOrderCount,
      @NonNull View view, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.btn50 = btn50;
    this.clProfile = clProfile;
    this.clSettings = clSettings;
    this.clStats = clStats;
    this.clStatus = clStatus;
    this.collapsingToolbar = collapsingToolbar;
    this.etSearch = etSearch;
    this.etUsername = etUsername;
    this.ivAvatar = ivAvatar;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.rgLanguage = rgLanguage;
    this.roundCl = roundCl;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvBioTitle = tvBioTitle;
    this.tvPhone = tvPhone;
    this.tvAddress = tvAddress;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvDarkModeTitle = tvDarkModeTitle;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvPurchasedOrderCount = tvPurchasedOrderCount;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the root.
    // The explicit addView then attaches it, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(ProfileLayoutIds.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id throws after the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the code after the labeled block can
    // name whichever view was missing.
    int id;
    // A null from any of the 28 lookups breaks out to the error path, and only a complete pass
    // reaches the return. When several ids are absent, only the first in this order is reported;
    // for example, if both cl_stats and tv_phone are missing, the message names cl_stats.
    missingId: {
      id = ProfileIdRes.btn50;
      Button btn50 = ViewBindings.findChildViewById(rootView, id);
      if (btn50 == null) {
        break missingId;
      }

      id = ProfileIdRes.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = ProfileIdRes.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = ProfileIdRes.cl_stats;
      ConstraintLayout clStats = ViewBindings.findChildViewById(rootView, id);
      if (clStats == null) {
        break missingId;
      }

      id = ProfileIdRes.cl_status;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = ProfileIdRes.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ProfileIdRes.et_username;
      ClearEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = ProfileIdRes.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ProfileIdRes.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ProfileIdRes.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = ProfileIdRes.radio_button3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = ProfileIdRes.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = ProfileIdRes.round_cl;
      ConstraintLayout roundCl = ViewBindings.findChildViewById(rootView, id);
      if (roundCl == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_bio_title;
      TextView tvBioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBioTitle == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_dark_mode_title;
      TextView tvDarkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkModeTitle == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_privacy_title;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      // The id read here is text_view13, and the result goes into tvPurchasedOrderCount.
      id = ProfileIdRes.text_view13;
      TextView tvPurchasedOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedOrderCount == null) {
        break missingId;
      }

      id = ProfileIdRes.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ProfileIdRes.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ProfileIdRes.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every child was found, so a root of
      // another type throws ClassCastException rather than the missing-view error. The arguments
      // must line up one for one with the constructor's parameters.
      return new FormScreenBinding((CoordinatorLayout) rootView, btn50, clProfile, clSettings,
          clStats, clStatus, collapsingToolbar, etSearch, etUsername, ivAvatar, radioButton,
          radioButton2, radioButton3, rgLanguage, roundCl, toolbar, tvName, tvSubtitle, tvBioTitle,
          tvPhone, tvAddress, tvNotificationTitle, tvDarkModeTitle, tvPrivacyTitle, tvLanguageTitle,
          tvPurchasedOrderCount, view, view2, view3);
    }
    // getResourceName gives a package:type/name string. For example, an absent tv_phone yields a
    // message ending in id/tv_phone, which points at that layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching by type must expect
    // that class rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
