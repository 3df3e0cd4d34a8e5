/*
 * Wraps the inflated profileMenuEdge root without looking up any child views, so bind accepts any
 * View and never throws. Both inflate overloads lead to bind, and the one-argument form inflates
 * with no parent.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Binds the views of layout profile_menu_edge (ProfileLayoutIds.profileMenuEdge). */
public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  public final View rootView;


  private PlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the new layout root comes back rather than parent, and parent only
    // supplies layout params; attachToParent true then adds root separately and needs a non-null
    // parent.
    View root = inflater.inflate(ProfileLayoutIds.profileMenuEdge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    return new PlaceholderBinding((View) rootView);
  }
}
