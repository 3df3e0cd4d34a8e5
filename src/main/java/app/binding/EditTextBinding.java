/*
 * Wraps the edit_text layout, holding its root ConstraintLayout plus one input field and three
 * text views found by id. inflate builds the view tree and passes it to bind, which looks up each
 * child in turn. It either returns a binding holding all four children or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView counterView;

  public EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputField,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView counterView) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent's layout
    // parameters, while adding to the parent is left to the check below.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing view's id; with
    // edit_input present but edit_title absent, id holds R.id.edit_title and the message names
    // that resource.
    missingId: {
      id = R.id.edit_input;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.edit_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.edit_counter;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new EditTextBinding((ConstraintLayout) rootView, inputField, titleView, subtitleView,
          counterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; getResourceName turns the stored id back into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
