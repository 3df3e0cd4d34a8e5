/*
 * Binds the phone row of a form: bind looks up the type picker text and the number input under the
 * root and keeps both with it.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * The phone row of a form: the number type picker and the number.
 */
public final class InfoFooterBinding implements ViewBinding {
  private final View rootView;

  public final TextView typeText;

  public final EditText inputFriendPhone;


  private InfoFooterBinding(View rootView, TextView typeText, EditText inputFriendPhone) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.inputFriendPhone = inputFriendPhone;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InfoFooterBinding bind(View rootView) {
    int id;
    // Lookups run in order, typeText then inputFriendPhone, and the block is left at the first one
    // missing. Since id is updated before each lookup, the exception names exactly that view, e.g.
    // typeText when both are absent.
    missingId: {
      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }
      id = R.id.inputFriendPhone;
      EditText inputFriendPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputFriendPhone == null) {
        break missingId;
      }
      return new InfoFooterBinding(rootView, typeText, inputFriendPhone);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
