/*
 * Binds the info_bar layout, a ConstraintLayout root holding a title, a message and an action
 * button. inflate creates the layout and defers to bind, which looks up the three children. bind
 * reuses the root itself as the content layout, so root and contentLayout always refer to one
 * object. The other bindings shown reach this class through their panel_include, calling bind on
 * the included view.
 */
package app.workorder.binding;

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

import com.belberio.evrotix.work_order.R;

public final class InfoBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The same ConstraintLayout is expected for root and contentLayout, and bind passes it twice.
   */
  public InfoBarBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText,
      @NonNull Button actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the step below so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.info_bar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.info_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root view itself is also bound as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InfoBarBinding(contentLayout, messageText, actionButton, contentLayout,
          titleText);
    }
    // Reached only when a lookup broke out of the block, with id still set to that lookup. For
    // example, if the message and button were found but the title was not, the message names
    // title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
