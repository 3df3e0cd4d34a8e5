/*
 * Binds a layout with a CoordinatorLayout root that holds a button, an InputParkingCardView, a
 * collapsing toolbar and a Toolbar, and exposes them as final fields. inflate builds the tree from
 * R.layout.parking_card_toolbar and passes its root to bind. bind looks up each view by id and
 * throws on the first one that is missing.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.common.view.parking.InputParkingCardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belberio.evrotix.R;

public final class CardToolbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final InputParkingCardView inputCard;

  /**
   * Found under R.id.collapsingToolbar; the field name differs from the id name.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  public CardToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull InputParkingCardView inputCard, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.inputCard = inputCard;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout params are generated, but never attaches there, so the
    // inflated root is returned; attachToParent true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.parking_card_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, inputCard, collapsingToolbar, toolbar; the first absent one leaves the
    // block with id still set to its value.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.inputCard;
      InputParkingCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      return new CardToolbarBinding((CoordinatorLayout) rootView, button, inputCard,
          toolbarLayout, toolbar);
    }
    // Turns the remembered id into a resource name for the message, so only the first missing view
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
