/*
 * Binds the note block of a form: bind finds the note input and its counter text under the root
 * and returns them together with it.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * The note block of a form: the text and its length counter.
 */
public final class InfoHeaderBinding implements ViewBinding {
  private final View rootView;

  public final EditText inputInfoEdit;

  public final TextView counterText;


  private InfoHeaderBinding(View rootView, EditText inputInfoEdit, TextView counterText) {
    this.rootView = rootView;
    this.inputInfoEdit = inputInfoEdit;
    this.counterText = counterText;
  }

  /**
   * Returns the view given to bind, not a newly inflated one.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  public static InfoHeaderBinding bind(View rootView) {
    int id;
    // inputInfoEdit is looked up before counterText, and the first absent one ends the block. id
    // is set before each lookup, so if only counterText is missing the message names counterText.
    missingId: {
      id = R.id.inputInfoEdit;
      EditText inputInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputInfoEdit == null) {
        break missingId;
      }
      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }
      return new InfoHeaderBinding(rootView, inputInfoEdit, counterText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
