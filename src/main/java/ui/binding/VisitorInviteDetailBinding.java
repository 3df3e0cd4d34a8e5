/*
 * Declares the data-binding holder for the activity_visitor_invite_detail layout. It keeps
 * references to the buttons, header, detail rows, dividers and scrolling containers, plus the
 * VisitorInviteDetailViewModel the layout reads from. Unlike the plain view bindings, finding the
 * views is left to ViewDataBinding: the inflate and bind entry points call inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the result. The constructor only receives views
 * that were already found. Callers supply a model through setViewModel, whose body comes from a
 * concrete subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.view.viewModel.VisitorInviteDetailViewModel;
import com.belberio.evrotix.R;

public abstract class VisitorInviteDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat layoutButtons;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutQrCode;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutPeriod;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final ConstraintLayout layoutRemark;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textVisitor;

  @NonNull
  public final TextView textCompany;

  /**
   * textDetail1 to textDetail21 are numbered text rows. Nothing in this class ties a number to a
   * particular piece of data, so check the layout before reusing one.
   */
  @NonNull
  public final TextView textDetail1;

  @NonNull
  public final TextView textDetail2;

  @NonNull
  public final TextView textDetail3;

  @NonNull
  public final TextView textDetail4;

  @NonNull
  public final TextView textDetail5;

  @NonNull
  public final TextView textDetail6;

  @NonNull
  public final TextView textDetail7;

  @NonNull
  public final TextView textDetail8;

  @NonNull
  public final TextView textDetail9;

  @NonNull
  public final TextView textDetail10;

  @NonNull
  public final TextView textDetail11;

  @NonNull
  public final TextView textDetail12;

  @NonNull
  public final TextView textDetail13;

  @NonNull
  public final TextView textDetail14;

  @NonNull
  public final TextView textDetail15;

  @NonNull
  public final TextView textDetail16;

  @NonNull
  public final TextView textDetail17;

  @NonNull
  public final TextView textDetail18;

  @NonNull
  public final TextView textDetail19;

  @NonNull
  public final TextView textDetail20;

  @NonNull
  public final TextView textDetail21;

  /**
   * viewDivider1 to viewDivider4 are references apart from viewDivider above, and each points to
   * its own view.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  /**
   * Holds the model for the layout and stays null until one is set. It is public and mutable, so
   * assigning it directly does not run setViewModel.
   */
  public VisitorInviteDetailViewModel viewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The view arguments must
   * come in the same order as the fields, since each is assigned to its field with no null check,
   * so the caller must supply every view.
   */
  public VisitorInviteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutButtons, Button firstButton, Button secondButton, Button thirdButton,
      Button fourthButton, Button fifthButton, Button sixthButton, ConstraintLayout layoutInfo,
      ConstraintLayout layoutDetail, View viewDivider, ImageView imageAvatar, ImageView imageStatus,
      ConstraintLayout layoutHeader, RelativeLayout layoutQrCode, RelativeLayout layoutTime,
      RelativeLayout layoutPeriod, NestedScrollView scrollView, TextView textName, TextView textPhone,
      ConstraintLayout layoutRemark, TextView textTitle, Toolbar toolbar, TextView textStatus,
      TextView textVisitor, TextView textCompany, TextView textDetail1, TextView textDetail2,
      TextView textDetail3, TextView textDetail4, TextView textDetail5, TextView textDetail6,
      TextView textDetail7, TextView textDetail8, TextView textDetail9, TextView textDetail10,
      TextView textDetail11, TextView textDetail12, TextView textDetail13, TextView textDetail14,
      TextView textDetail15, TextView textDetail16, TextView textDetail17, TextView textDetail18,
      TextView textDetail19, TextView textDetail20, TextView textDetail21, View viewDivider1,
      View viewDivider2, View viewDivider3, View viewDivider4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutButtons = layoutButtons;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.layoutInfo = layoutInfo;
    this.layoutDetail = layoutDetail;
    this.viewDivider = viewDivider;
    this.imageAvatar = imageAvatar;
    this.imageStatus = imageStatus;
    this.layoutHeader = layoutHeader;
    this.layoutQrCode = layoutQrCode;
    this.layoutTime = layoutTime;
    this.layoutPeriod = layoutPeriod;
    this.scrollView = scrollView;
    this.textName = textName;
    this.textPhone = textPhone;
    this.layoutRemark = layoutRemark;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.textStatus = textStatus;
    this.textVisitor = textVisitor;
    this.textCompany = textCompany;
    this.textDetail1 = textDetail1;
    this.textDetail2 = textDetail2;
    this.textDetail3 = textDetail3;
    this.textDetail4 = textDetail4;
    this.textDetail5 = textDetail5;
    this.textDetail6 = textDetail6;
    this.textDetail7 = textDetail7;
    this.textDetail8 = textDetail8;
    this.textDetail9 = textDetail9;
    this.textDetail10 = textDetail10;
    this.textDetail11 = textDetail11;
    this.textDetail12 = textDetail12;
    this.textDetail13 = textDetail13;
    this.textDetail14 = textDetail14;
    this.textDetail15 = textDetail15;
    this.textDetail16 = textDetail16;
    this.textDetail17 = textDetail17;
    this.textDetail18 = textDetail18;
    this.textDetail19 = textDetail19;
    this.textDetail20 = textDetail20;
    this.textDetail21 = textDetail21;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
  }

  /**
   * The concrete binding decides how the model is stored and when the layout refreshes. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable VisitorInviteDetailViewModel viewModel);

  @NonNull
  public static VisitorInviteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil and no parent, so the root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitorInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. Here the inflater itself attaches
    // the view when attachToRoot is true, rather than a separate addView call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitorInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_visitor_invite_detail with the given root and attach flag
    // and returns its binding. The cast assumes that binding is of this type.
    return (VisitorInviteDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_visitor_invite_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VisitorInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with no root and attachToRoot false, keeping only the
    // chosen component.
    return (VisitorInviteDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_visitor_invite_detail, null, false, component);
  }

  public static VisitorInviteDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating one, using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorInviteDetailBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is given the activity_visitor_invite_detail layout id. The cast to this
    // type assumes the view was inflated from that layout.
    return (VisitorInviteDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_visitor_invite_detail);
  }
}
