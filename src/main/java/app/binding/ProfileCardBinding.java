/*
 * Gives typed access to a profile card: avatar and icon images, a divider, and three text views
 * for name, info and status. inflate creates the tree, and bind looks up the six children by id in
 * a fixed order. A binding is returned only when all six are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class ProfileCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivAvatar;

  public final ImageView ivIcon;

  public final View viewDivider;

  public final TextView tvName;

  public final TextView tvInfo;

  public final TextView tvStatus;

  public ProfileCardBinding(ConstraintLayout rootView, ImageView ivAvatar,
      ImageView ivIcon, View viewDivider, TextView tvName, TextView tvInfo,
      TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.viewDivider = viewDivider;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so the parent only lends layout
    // parameters. A null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.layout_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCardBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the missing view, so the message reports the
    // first absent one. For example, with iv_icon and tv_status both absent, it names iv_icon.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is not cast, so it may be any View subclass.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ProfileCardBinding((ConstraintLayout) rootView, ivAvatar, ivIcon, viewDivider,
          tvName, tvInfo, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
