/*
 * Builds a view binding for the image_preview layout, whose ConstraintLayout root holds one
 * required ImageView. inflate always inflates detached and attaches the root itself if asked, then
 * hands the root to bind, which looks up the image view and throws if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class ImagePreviewBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final ConstraintLayout container;

  public ImagePreviewBinding(ConstraintLayout rootLayout, ImageView imageView,
      ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed here so the root can be bound on its own; if attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // container is the root cast again, so rootLayout and container refer to the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ImagePreviewBinding((ConstraintLayout) rootView, imageView, container);
    }
    // Reached only after a failed lookup; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
