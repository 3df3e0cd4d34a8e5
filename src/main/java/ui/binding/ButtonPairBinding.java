/*
 * Binds the button_pair layout, a ConstraintLayout holding two buttons and a text view, to typed
 * references. inflate builds the tree and passes it to bind. bind checks each required child in
 * order and throws naming the first missing ID, so any binding it returns holds three non-null
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  /**
   * Found under the titleView ID, so the layout must give the message text that ID.
   */
  @NonNull
  public final TextView messageView;

  public ButtonPairBinding(@NonNull ConstraintLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and added to parent only when attachToParent is true, so
   * parent otherwise serves just for layout parameters.
   */
  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order leftButton, rightButton, titleView decides which ID is named when more than one is
   * missing.
   */
  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // Each required child is looked up by ID; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails this cast with
      // ClassCastException.
      return new ButtonPairBinding((ConstraintLayout) rootView, leftButton, rightButton,
          messageView);
    }
    // id holds the ID whose lookup broke out of the block. Its resource name is turned into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
