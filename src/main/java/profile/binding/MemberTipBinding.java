/*
 * A view binding for a tip layout with a single required TextView under a LinearLayout root.
 * inflate builds the tree and hands the root to bind. bind returns an instance only when
 * member_tip_content is found, and otherwise throws a NullPointerException naming that id.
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

/** Binds the views of layout profile_member_tip (ProfileLayoutIds.memberTip). */
public final class MemberTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private MemberTipBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attaching, if asked, is done
    // separately.
    View root = inflater.inflate(ProfileLayoutIds.memberTip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileIdRes.member_tip_content;
      // This is the only lookup, so any missing-view error from this binding names
      // member_tip_content.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new MemberTipBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
