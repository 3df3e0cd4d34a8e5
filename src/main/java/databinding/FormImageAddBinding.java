/*
 * Holds direct references to the title, description and image list inside layout_form_image_add.
 * Both inflate overloads end in bind, which looks the three children up in a fixed order and
 * builds the binding only when all exist, otherwise throwing with the name of the first one not
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for layout_form_image_add (FormSelectAddImageView).
 */
public final class FormImageAddBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDescription;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImages;

  public FormImageAddBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvDescription,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvImages) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.rvImages = rvImages;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormImageAddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormImageAddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.layout_form_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormImageAddBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view, e.g. a missing tvDescription
    // leaves id at R.id.tvDescription for the message.
    missingId: {
      id = com.belberio.evrotix.R.id.tvTitle;
      android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tvDescription;
      android.widget.TextView tvDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.rvImages;
      androidx.recyclerview.widget.RecyclerView rvImages = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when every
      // child was found.
      return new FormImageAddBinding((android.widget.LinearLayout) rootView, tvTitle, tvDescription, rvImages);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
