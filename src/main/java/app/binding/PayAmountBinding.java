/*
 * Binds the views of the pay_amount layout. inflate builds the view tree and hands it to bind,
 * which looks up an icon and a text view by id and wraps them with the root in an immutable
 * holder. The root ConstraintLayout is exposed twice, as rootView and as container, and bind
 * throws if either child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.evrotix.R;

public final class PayAmountBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  public PayAmountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ConstraintLayout container, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params.
    // Attachment happens afterwards and only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pay_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root doubles as the container field. A root that is not a ConstraintLayout throws
      // ClassCastException here, and only once the icon has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subtitle_view;
      // titleView is looked up by the subtitle_view id.
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PayAmountBinding(root, iconView, root, titleView);
    }
    // This is reached only by break. id still holds the last id tried: for example, subtitle_view
    // when the icon was found but the text view was not. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
