/*
 * Holds the profileTitleClose layout's root LinearLayout and its required close Button. It can be
 * inflated on its own or bound onto an included title bar by ProfileHeaderBinding, so bind expects
 * a view that is the root of this layout.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Binds the views of layout profile_title_close (ProfileLayoutIds.profileTitleClose). */
public final class TitleCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  private TitleCloseBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileLayoutIds.profileTitleClose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileIdRes.btn_close;
      // findChildViewById searches only below rootView, so a root that itself carries btn_close is
      // not matched.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      // This line runs after the button was found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new TitleCloseBinding((LinearLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
