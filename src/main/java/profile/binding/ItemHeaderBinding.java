/*
 * Binds a list header item whose root ConstraintLayout holds an included banner, an ImageView and
 * a title TextView. bind finds the included view and wraps it in its own HomeBannerBinding, so
 * callers reach the banner's children through header. It then checks the two remaining children in
 * order and throws with the first absent id's resource name.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding rather than a View. It is built from the view found under the header id.
   */
  @NonNull
  public final HomeBannerBinding header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTitle;

  public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull HomeBannerBinding header, @NonNull ImageView imageView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the root is added to parent only through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileLayoutIds.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as content. This cast runs before any lookup, so a root of the wrong type
      // throws ClassCastException before any id is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ProfileIdRes.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is bound as soon as it is found. If this nested bind throws, image_view
      // and tv_title are never checked.
      HomeBannerBinding binding_header = HomeBannerBinding.bind(header);

      id = ProfileIdRes.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // content is passed for both of the first two parameters, so rootView and content are the
      // same object.
      return new ItemHeaderBinding(content, content, binding_header, imageView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
