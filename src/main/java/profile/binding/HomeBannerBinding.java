/*
 * A view binding for a header layout: a root LinearLayout, two child LinearLayouts and three
 * TextViews. inflate builds the tree, optionally attaches it, and passes the root to bind. bind
 * finds the five children in order, grid, section, more, item one, item two, and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Binds the views of layout profile_star_header (ProfileLayoutIds.homeBanner). */
public final class HomeBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView itemOneText;

  @NonNull
  public final TextView itemTwoText;

  private HomeBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridLayout, @NonNull LinearLayout sectionLayout, @NonNull TextView moreText, @NonNull TextView itemOneText, @NonNull TextView itemTwoText) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.sectionLayout = sectionLayout;
    this.moreText = moreText;
    this.itemOneText = itemOneText;
    this.itemTwoText = itemTwoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so the returned view is the layout root; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(ProfileLayoutIds.homeBanner, parent, false);
    // Passing true with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id so the error below names the view that was missing.
    int id;
    missingId: {
      id = ProfileIdRes.star_grid_layout;
      LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }
      id = ProfileIdRes.star_section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }
      id = ProfileIdRes.star_more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }
      id = ProfileIdRes.star_item_one_text;
      // For example, if star_item_one_text is absent, the grid, section and more views have
      // already been found, and the exception names star_item_one_text; star_item_two_text is
      // never checked.
      TextView itemOneText = ViewBindings.findChildViewById(rootView, id);
      if (itemOneText == null) {
        break missingId;
      }
      id = ProfileIdRes.star_item_two_text;
      TextView itemTwoText = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoText == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new HomeBannerBinding((LinearLayout) rootView, gridLayout, sectionLayout, moreText, itemOneText, itemTwoText);
    }
    // Reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
