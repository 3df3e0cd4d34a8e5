/*
 * Gives typed access to an image and a mask view inside one ConstraintLayout. inflate creates the
 * tree, and bind resolves both children by id, throwing with the missing id's name if either is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class ImageOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivImage;

  public final View viewMask;

  public ImageOverlayBinding(ConstraintLayout rootView, ImageView ivImage,
      View viewMask) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.viewMask = viewMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaches with addView after a detached inflate, which keeps the parent's layout parameters.
    // A null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.layout_image_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // The mask is read as a plain View, so any view type with this id is accepted.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new ImageOverlayBinding((ConstraintLayout) rootView, ivImage, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
