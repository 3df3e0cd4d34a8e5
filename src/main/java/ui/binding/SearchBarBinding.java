/*
 * Binds the search_bar layout: a ConstraintLayout holding a count TextView, a ClearEditText and a
 * TextView with ID searchContinue. inflate creates the view detached, optionally adds it to the
 * parent, and hands the root to bind, which finds the three children in order and throws
 * NullPointerException naming the first ID not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.lib.common.view.ClearEditText;

import com.belberio.evrotix.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  /**
   * Typed as ClearEditText, so the view with this ID in search_bar must be that class, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ClearEditText licenceCardSearchEditText;

  @NonNull
  public final TextView searchContinue;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull ClearEditText licenceCardSearchEditText, @NonNull TextView searchContinue) {
    this.rootView = rootView;
    this.countText = countText;
    this.licenceCardSearchEditText = licenceCardSearchEditText;
    this.searchContinue = searchContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the constructor and falls through to the throw, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.licenceCardSearchEditText;
      ClearEditText licenceCardSearchEditText = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (licenceCardSearchEditText == null) {
        break missingId;
      }

      id = R.id.searchContinue;
      TextView searchContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchContinue == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // would be.
      return new SearchBarBinding((ConstraintLayout) rootView, countText,
          licenceCardSearchEditText, searchContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
