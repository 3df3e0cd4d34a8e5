/*
 * Binds the search_bar layout, a ConstraintLayout root whose required children include an edit
 * field, an icon, an inner ConstraintLayout, two text views and an included two-button layout.
 * That included layout gets its own nested TwoButtonBinding rather than a raw view. inflate builds
 * the tree and calls bind. bind resolves each child in turn, builds the nested binding in the
 * middle of that sequence, and constructs the outer binding only when every piece is present.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final TwoButtonBinding includedLayout;

  @NonNull
  public final ImageView imgImgIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch,
      @NonNull TwoButtonBinding includedLayout, @NonNull ImageView imgImgIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.includedLayout = includedLayout;
    this.imgImgIcon = imgImgIcon;
    this.layout = layout;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation; the optional addView below does
    // the attaching.
    View root = inflater.inflate(ProfileLayoutIds.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = ProfileIdRes.edt_search;
      EditText edtSearch = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = ProfileIdRes.included_layout;
      // The included layout is fetched as a plain View because its own binding class takes over
      // typing of its children.
      View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // TwoButtonBinding.bind runs immediately. Any failure inside the included layout therefore
      // surfaces before img_icon and the later ids are checked.
      TwoButtonBinding binding_includedLayout = TwoButtonBinding.bind(includedLayout);

      id = ProfileIdRes.img_icon;
      // The imgImgIcon field comes from the img_icon id.
      ImageView imgImgIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgImgIcon == null) {
        break missingId;
      }

      // The layout field is a ConstraintLayout distinct from the root, which is also a
      // ConstraintLayout. Only the id lookup tells them apart.
      id = ProfileIdRes.layout;
      ConstraintLayout layout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_name;
      TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_tip;
      TextView tvTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is stored. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new SearchBarBinding((ConstraintLayout) rootView, edtSearch, binding_includedLayout,
          imgImgIcon, layout, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
