/*
 * Binds the splash layout into typed fields for its image and two text views. Both inflate
 * overloads go through bind, which resolves the three children in order and throws on the first
 * missing one, so a binding that is returned always has every field set. The public constructor
 * builds one directly from views a caller already holds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the splash screen: the ad image, the door button and the skip countdown.
 */
public final class SplashActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final android.widget.TextView openDoorView;

  @androidx.annotation.NonNull
  public final android.widget.TextView timeView;

  public SplashActivityBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull android.widget.TextView openDoorView,
      @androidx.annotation.NonNull android.widget.TextView timeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.openDoorView = openDoorView;
    this.timeView = timeView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SplashActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SplashActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below only when asked, so parent may be null
    // unless attachToParent is true, and the parent's layout parameters are still applied.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SplashActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaking out of this block lands on the error path with id left at the lookup that failed.
    // If imageView and openDoorView are found but timeView is not, the message names timeView.
    missingId: {
      id = com.belberio.evrotix.R.id.imageView;
      android.widget.ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.openDoorView;
      android.widget.TextView openDoorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openDoorView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.timeView;
      android.widget.TextView timeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching getRoot's return type, or the cast throws.
      return new SplashActivityBinding((android.widget.FrameLayout) rootView, imageView, openDoorView, timeView);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
