/*
 * Holds the root LinearLayout of the inviteSuccess layout and seven required child views found by
 * id under it. inflate builds the view tree and hands the root to bind. bind looks the children up
 * in a fixed order and builds the holder only when all of them are present; otherwise it throws,
 * naming the first missing id. The constructor is private and the fields are final, so inflate and
 * bind are the only ways to get an instance.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Binds the views of layout profile_invite_success (ProfileLayoutIds.inviteSuccess). */
public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final Button logoutButton;

  private ProfileDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar titleBar, @NonNull TextView companyText, @NonNull TextView idText, @NonNull TextView positionText, @NonNull TextView nameText, @NonNull TextView genderText, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.companyText = companyText;
    this.idText = idText;
    this.positionText = positionText;
    this.nameText = nameText;
    this.genderText = genderText;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root is returned and parent only supplies layout params;
    // attachToParent true adds root afterwards and needs a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.inviteSuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The order is title bar, company, id, position, name, gender, share button. For example, if
      // invite_id_text is absent, the first two views are found and then dropped, and the error
      // names invite_id_text.
      id = ProfileIdRes.invite_title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = ProfileIdRes.invite_company_text;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }
      id = ProfileIdRes.invite_id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }
      id = ProfileIdRes.invite_position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }
      id = ProfileIdRes.invite_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = ProfileIdRes.invite_gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }
      id = ProfileIdRes.invite_share_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }
      // This line is reached only when every lookup succeeded. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ProfileDetailBinding((LinearLayout) rootView, titleBar, companyText, idText, positionText, nameText, genderText, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException that carries the full resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
