/*
 * Binds the owner dialog layout into typed fields for its avatar, message and close button. Both
 * inflate overloads go through bind, which checks each required child in turn. It either returns a
 * fully filled binding or throws, naming the first child it could not find. The public constructor
 * lets callers build one from views they already hold.
 */
package databinding;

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

import com.belberio.evrotix.R;

/**
 * View binding for owner_dialog: the house owner's avatar, the message and a close button.
 */
public final class OwnerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView closeButton;

  public OwnerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView,
      @NonNull TextView messageView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.messageView = messageView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters apply; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.owner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves it on the first
    // missing view. For example, if owner_avatar is found but owner_message is not, the error
    // names owner_message and owner_close is never searched.
    missingId: {
      id = R.id.owner_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.owner_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.owner_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout, or the cast
      // throws.
      return new OwnerDialogBinding((ConstraintLayout) rootView, avatarView, messageView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
