/*
 * A view binding that holds the root LinearLayout and twelve required child views. inflate builds
 * the layout tree, attaches it to a parent if asked, and passes the root to bind. bind looks up
 * each child in a fixed order and calls the private constructor only when every lookup succeeds.
 * If a view is missing, bind throws a NullPointerException that names the first id it could not
 * find. All fields are final and set once, so each instance refers to one view tree for its whole
 * life.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

/** Binds the views of layout profile_my_face_key (ProfileLayoutIds.myFaceKey). */
public final class ActivityMyFaceKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout switchHouseGroup;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView btnSwitchHouse;

  @NonNull
  public final ImageView ivHostFace;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final ImageView hostFaceQuestion;

  @NonNull
  public final Button btnHostUpload;

  @NonNull
  public final TextView tvHelpUpload;

  @NonNull
  public final TextView recyclerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every field has been checked as non-null.
   */
  private ActivityMyFaceKeyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull LinearLayout switchHouseGroup, @NonNull TextView tvHouseName, @NonNull TextView btnSwitchHouse, @NonNull ImageView ivHostFace, @NonNull TextView tvHostName, @NonNull ImageView hostFaceQuestion, @NonNull Button btnHostUpload, @NonNull TextView tvHelpUpload, @NonNull TextView recyclerTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.switchHouseGroup = switchHouseGroup;
    this.tvHouseName = tvHouseName;
    this.btnSwitchHouse = btnSwitchHouse;
    this.ivHostFace = ivHostFace;
    this.tvHostName = tvHostName;
    this.hostFaceQuestion = hostFaceQuestion;
    this.btnHostUpload = btnHostUpload;
    this.tvHelpUpload = tvHelpUpload;
    this.recyclerTitle = recyclerTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFaceKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFaceKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attached, LayoutInflater.inflate returns the
    // parent instead of the layout root, and bind needs the layout root. Passing the parent still
    // gives the root its layout params.
    View root = inflater.inflate(ProfileLayoutIds.myFaceKey, parent, false);
    // A caller who passes true must also pass a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFaceKeyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was not found.
    int id;
    // Any break skips the return and falls through to the error below; if every lookup succeeds,
    // the method returns from inside the block.
    missingId: {
      id = ProfileIdRes.face_toolbar;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = ProfileIdRes.face_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = ProfileIdRes.face_switch_house_group;
      LinearLayout switchHouseGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchHouseGroup == null) {
        break missingId;
      }
      id = ProfileIdRes.face_house_name;
      TextView tvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseName == null) {
        break missingId;
      }
      id = ProfileIdRes.face_switch_house;
      TextView btnSwitchHouse = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchHouse == null) {
        break missingId;
      }
      id = ProfileIdRes.face_host_image;
      ImageView ivHostFace = ViewBindings.findChildViewById(rootView, id);
      if (ivHostFace == null) {
        break missingId;
      }
      id = ProfileIdRes.face_host_name;
      // For example, if face_host_name is absent, the eight views before it have already been
      // found, id is left at face_host_name, and the message ends with that id's full resource
      // name.
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }
      id = ProfileIdRes.face_host_question;
      ImageView hostFaceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (hostFaceQuestion == null) {
        break missingId;
      }
      id = ProfileIdRes.face_host_upload;
      Button btnHostUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnHostUpload == null) {
        break missingId;
      }
      id = ProfileIdRes.face_help_upload;
      TextView tvHelpUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpUpload == null) {
        break missingId;
      }
      id = ProfileIdRes.face_family_title;
      TextView recyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTitle == null) {
        break missingId;
      }
      id = ProfileIdRes.face_family_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must really be a LinearLayout; any other type fails here with a
      // ClassCastException, not the missing-view error.
      return new ActivityMyFaceKeyBinding((LinearLayout) rootView, toolbar, scrollView, switchHouseGroup, tvHouseName, btnSwitchHouse, ivHostFace, tvHostName, hostFaceQuestion, btnHostUpload, tvHelpUpload, recyclerTitle, recyclerView);
    }
    // getResourceName returns the package, type and entry name, which makes the message easier to
    // trace than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
