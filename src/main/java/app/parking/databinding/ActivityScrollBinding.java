/*
 * Wraps an inflated screen layout and holds typed references to its root, twenty-four child views
 * and a binding for an included layout, so callers reach views through final fields instead of
 * repeated lookups. The inflate overloads create the view tree and hand its root to bind. bind
 * finds each required view by id in a fixed order, then either builds the binding or throws on the
 * first id it cannot find. The constructor only stores references and does no checking, so the
 * non-null guarantees hold only for objects that come from bind.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.common.view.parking.InputParkingCardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityScrollBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns this same object, and bind only succeeds when the view it
   * is given is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Not a view but a second binding built over the included layout found at
   * resources.ViewIds.includeLayout, so that layout's own views are reached through it.
   */
  @NonNull
  public final IncludeLayoutBinding includeBinding;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final InputParkingCardView inputCard;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The six ImageView fields come from six separate ids and each is required, so removing any one
   * from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imageClose;

  /**
   * The four divider fields are typed as plain View, so bind accepts any view class at those ids.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView footerView;

  public ActivityScrollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeLayoutBinding includeBinding, @NonNull CheckBox checkBox,
      @NonNull InputParkingCardView inputCard, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imageBack,
      @NonNull ImageView imageEdit, @NonNull ImageView imageDelete,
      @NonNull ImageView imageAdd, @NonNull ImageView imageSearch,
      @NonNull ImageView imageClose, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull View dividerStart, @NonNull View dividerEnd,
      @NonNull NestedScrollView scrollContent, @NonNull Toolbar toolbar,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull TextView hintView, @NonNull TextView noteView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.includeBinding = includeBinding;
    this.checkBox = checkBox;
    this.inputCard = inputCard;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.imageBack = imageBack;
    this.imageEdit = imageEdit;
    this.imageDelete = imageDelete;
    this.imageAdd = imageAdd;
    this.imageSearch = imageSearch;
    this.imageClose = imageClose;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerStart = dividerStart;
    this.dividerEnd = dividerEnd;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.noteView = noteView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the caller must place the returned root in a
   * container itself.
   */
  @NonNull
  public static ActivityScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for it, but attaching is off
    // so that inflate returns the layout root rather than the parent; attaching is done below
    // instead.
    View root = inflater.inflate(resources.LayoutRes.activityScroll, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScrollBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; when the block is left early it still names the
    // view that was missing, which the error message below depends on.
    int id;
    // The labeled block gives a single failure exit: each failed lookup breaks out of it to the
    // throw below, while the success path returns from inside it.
    missingId: {
      id = resources.ViewIds.includeLayout;
      // The included layout is checked first, so if it and any other view are both missing, the
      // error names the included layout's id.
      View includeBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeBinding == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups; if one of those then fails,
      // this binding is simply dropped with the exception.
      IncludeLayoutBinding binding_includeBinding = IncludeLayoutBinding.bind(includeBinding);

      id = resources.ViewIds.checkBox;
      // The generic lookup returns whatever view sits at the id; assigning it to CheckBox throws
      // ClassCastException if that view is of another class, a failure separate from the
      // missing-id path.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = resources.ViewIds.inputParkingCard;
      // The layout must declare an InputParkingCardView, or a subclass of it, at this id for the
      // assignment to succeed.
      InputParkingCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = resources.ViewIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = resources.ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = resources.ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = resources.ViewIds.imageBack;
      // The image lookups run in the order back, edit, delete, add, search, close; for example,
      // with both edit and search absent, the exception reports only the edit id.
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = resources.ViewIds.imageEdit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = resources.ViewIds.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = resources.ViewIds.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = resources.ViewIds.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = resources.ViewIds.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = resources.ViewIds.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = resources.ViewIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = resources.ViewIds.dividerStart;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = resources.ViewIds.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = resources.ViewIds.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = resources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = resources.ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = resources.ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = resources.ViewIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = resources.ViewIds.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = resources.ViewIds.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = resources.ViewIds.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = resources.ViewIds.footerView;
      // The footer is the last lookup, so reaching the return below means every required view was
      // found.
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityScrollBinding((CoordinatorLayout) rootView, binding_includeBinding,
          checkBox, inputCard, headerLayout, contentLayout, collapsingToolbar, imageBack, imageEdit,
          imageDelete, imageAdd, imageSearch, imageClose, dividerTop, dividerBottom, dividerStart,
          dividerEnd, scrollContent, toolbar, titleView, subtitleView, labelView, valueView,
          hintView, noteView, footerView);
    }
    // Converts the numeric id into its resource name, in the form package:type/entry, so the
    // message is readable; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the broken layout with a NullPointerException carrying that name rather than
    // returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
