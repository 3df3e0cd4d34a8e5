/*
 * Builds a view binding for the activity_add_black_list layout. The layout has a CoordinatorLayout
 * root, a submit button, a parking card input, a collapsing toolbar with a title and a scroll
 * view. Three regions are included layouts: bind finds each include's root view, passes it to that
 * include's own bind and stores the nested binding instead of the view. bind checks ten ids in a
 * fixed order and throws with the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.belberio.lib.common.view.parking.InputParkingCardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class ParkingDetailBinding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final Button submitButton;

  public final InputParkingCardView parkingCard;

  public final ConstraintLayout contentLayout;

  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Nested binding for an included layout; that layout's views are reached through this object.
   */
  public final InfoHeaderBinding infoHeader;

  public final InfoBodyBinding infoBody;

  public final InfoFooterBinding infoFooter;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final Toolbar toolbar;

  public ParkingDetailBinding(CoordinatorLayout rootLayout, Button submitButton,
      InputParkingCardView parkingCard, ConstraintLayout contentLayout,
      CollapsingToolbarLayout toolbarLayout, InfoHeaderBinding infoHeader,
      InfoBodyBinding infoBody, InfoFooterBinding infoFooter,
      NestedScrollView scrollView, TextView titleText,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.parkingCard = parkingCard;
    this.contentLayout = contentLayout;
    this.toolbarLayout = toolbarLayout;
    this.infoHeader = infoHeader;
    this.infoBody = infoBody;
    this.infoFooter = infoFooter;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  public static ParkingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParkingDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only then added, so bind always sees the bare root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParkingDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.parkingCard;
      InputParkingCardView parkingCard = ViewBindings.findChildViewById(rootView, id);
      if (parkingCard == null) {
        break missingId;
      }

      // The content layout is looked up under the detailLayout id.
      id = R.id.detailLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      // Fetched as a plain View because only its presence is checked here; the typed binding comes
      // from InfoHeaderBinding.bind.
      View infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so it runs even if a later id
      // here turns out to be missing.
      InfoHeaderBinding binding_infoHeader = InfoHeaderBinding.bind(infoHeader);

      id = R.id.infoBody;
      View infoBody = ViewBindings.findChildViewById(rootView, id);
      if (infoBody == null) {
        break missingId;
      }
      InfoBodyBinding binding_infoBody = InfoBodyBinding.bind(infoBody);

      id = R.id.infoFooter;
      View infoFooter = ViewBindings.findChildViewById(rootView, id);
      if (infoFooter == null) {
        break missingId;
      }
      InfoFooterBinding binding_infoFooter = InfoFooterBinding.bind(infoFooter);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten lookups succeeded; rootView is cast to CoordinatorLayout, which throws a
      // ClassCastException for any other root type.
      return new ParkingDetailBinding((CoordinatorLayout) rootView, submitButton, parkingCard,
          contentLayout, toolbarLayout, binding_infoHeader, binding_infoBody, binding_infoFooter,
          scrollView, titleText, toolbar);
    }
    // id holds the last id tried, which is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
