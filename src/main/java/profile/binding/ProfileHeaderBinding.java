/*
 * Holds the profileFeedbackResult layout's root LinearLayout and a nested TitleCloseBinding for
 * its title bar. inflate hands the new root to bind, which finds profile_title_bar and passes it
 * to TitleCloseBinding.bind. A missing title bar, or a missing close button inside it, therefore
 * both end in a NullPointerException.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;
import profile.binding.TitleCloseBinding;

/** Binds the views of layout profile_feedback_result (ProfileLayoutIds.profileFeedbackResult). */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleCloseBinding titleBar;

  private ProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull TitleCloseBinding titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileLayoutIds.profileFeedbackResult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileIdRes.profile_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then wrapped, so TitleCloseBinding.bind applies
      // its own btn_close lookup and LinearLayout cast to it.
      TitleCloseBinding binding_titleBar = TitleCloseBinding.bind(titleBar);
      return new ProfileHeaderBinding((LinearLayout) rootView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only profile_title_bar can be named here. A close button missing inside it is reported by
    // TitleCloseBinding.bind instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
