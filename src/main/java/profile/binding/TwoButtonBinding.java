/*
 * Binds a layout whose root ConstraintLayout holds two buttons, two ImageViews and two TextViews,
 * and exposes the root a second time as mainLayoutView. Both inflate overloads end in bind, which
 * resolves the children by id in a fixed order, takes the root by cast partway through, and throws
 * with the first absent id's resource name. The built object only holds references.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * The same object as rootView, because bind casts the root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout mainLayoutView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView13;

  /**
   * button and button3 share a type, as do the two ImageViews and the two TextViews, and arguments
   * go by position, so bind must keep this order or it silently binds the wrong views.
   * mainLayoutView repeats rootView.
   */
  public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button3, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout mainLayoutView, @NonNull TextView textView7,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.button = button;
    this.button3 = button3;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.mainLayoutView = mainLayoutView;
    this.textView7 = textView7;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_ attributes have nothing to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only shapes layout params. The addView below
    // attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileLayoutIds.two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup under way, so the error path can name the missing view.
    int id;
    // Any null lookup exits to the error path, and only a full pass reaches the return. Example:
    // with button present but button3 absent, id is button3 at exit and the message ends in
    // id/button3.
    missingId: {
      id = ProfileIdRes.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ProfileIdRes.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ProfileIdRes.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ProfileIdRes.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The cast follows the four button and image lookups. If any of those is absent, that id is
      // reported first, and only otherwise does a root of the wrong type throw ClassCastException
      // here.
      ConstraintLayout mainLayoutView = (ConstraintLayout) rootView;

      id = ProfileIdRes.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // mainLayoutView fills both the rootView and the mainLayoutView parameters.
      return new TwoButtonBinding(mainLayoutView, button, button3, imageView3,
          imageView4, mainLayoutView, textView7, textView13);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
