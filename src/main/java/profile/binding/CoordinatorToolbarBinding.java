/*
 * Holds the inflated coordinator_toolbar view tree and gives callers its root plus two required
 * children as final fields, so no further lookups are needed. The inflate overloads build the tree
 * and pass it to bind. bind checks every required child before the constructor runs, so a binding
 * object exists only when all its views were found.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class CoordinatorToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout actionbarLayoutQuick;

  @NonNull
  public final Toolbar toolbar;

  public CoordinatorToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout actionbarLayoutQuick, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionbarLayoutQuick = actionbarLayoutQuick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.coordinator_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The first absent child triggers a break that skips the constructor, leaving id set to that
    // child. If actionbar_layout_quick is absent, the message names that id and the toolbar is
    // never searched for.
    missingId: {
      id = ProfileIdRes.actionbar_layout_quick;
      ConstraintLayout actionbarLayoutQuick = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayoutQuick == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new CoordinatorToolbarBinding((CoordinatorLayout) rootView, actionbarLayoutQuick,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
