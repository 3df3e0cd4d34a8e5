/*
 * Binds the name row of a form by finding its one required input under a given root view and
 * keeping it together with that root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * The name row of a form.
 */
public final class InfoBodyBinding implements ViewBinding {
  private final View rootView;

  public final EditText inputName;


  private InfoBodyBinding(View rootView, EditText inputName) {
    this.rootView = rootView;
    this.inputName = inputName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InfoBodyBinding bind(View rootView) {
    int id;
    // The labelled block exits early when the input is absent, so control reaches the throw only
    // on a failed lookup, with id still naming the view not found.
    missingId: {
      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }
      return new InfoBodyBinding(rootView, inputName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
