/*
 * Wraps the licence_card layout, whose root is a CardView holding an ImageView with ID iconImage.
 * Both inflate overloads create the view unattached, add it to the parent if asked, and then pass
 * the root to bind, which finds the icon and builds the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.belberio.evrotix.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LicenceCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView, because bind passes the root view for both constructor arguments.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  public LicenceCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent; attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.licence_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must itself be a CardView, or this cast throws ClassCastException before any ID
      // lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new LicenceCardBinding((CardView) rootView, cardView, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
