/*
 * Looks up the footer bar's buttons, images and texts by ID and keeps them in final fields for
 * direct access, without data binding. Inflation goes through R.layout.footer_bar without
 * attaching, then bind resolves each view in turn. bind leaves a labeled block at the first absent
 * view and throws an exception naming its resource. contentLayout is not looked up: bind sets it
 * to the root itself, so contentLayout and root refer to the same ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * A view binding class for the footer bar layout.
 */
public final class FooterBarBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  public final ConstraintLayout root;

  /**
   * A [android.widget.Button] view instance.
   */
  public final Button firstButton;

  /**
   * A [android.widget.Button] view instance.
   */
  public final Button secondButton;

  /**
   * A [android.widget.ImageView] view instance.
   */
  public final ImageView firstImage;

  /**
   * A [android.widget.ImageView] view instance.
   */
  public final ImageView secondImage;

  /**
   * A [androidx.constraintlayout.widget.ConstraintLayout] view instance.
   */
  public final ConstraintLayout contentLayout;

  /**
   * A [android.widget.TextView] view instance.
   */
  public final TextView titleText;

  /**
   * A [android.widget.TextView] view instance.
   */
  public final TextView subtitleText;

  public FooterBarBinding(ConstraintLayout root, Button firstButton,
      Button secondButton, ImageView firstImage, ImageView secondImage,
      ConstraintLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FooterBarBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static FooterBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent. Passing
    // parent still supplies matching layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.footer_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterBarBinding bind(View rootView) {
    // Tracks the ID being looked up so the exception can name the missing view.
    int id;
    // Any null lookup breaks out to the throw. Lookups go in the order below, so only the first
    // missing ID is reported. For example, if secondButton and titleText are both absent, the
    // lookups stop at R.id.secondButton.
    missingId: {
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // This is a cast, not an ID lookup, so no break can happen here. id still holds
      // R.id.secondImage until the next assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The casts throw ClassCastException if the root is not a ConstraintLayout.
      return new FooterBarBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstImage, secondImage, contentLayout, titleText, subtitleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
