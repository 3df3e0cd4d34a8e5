/*
 * Binds the single_button layout, whose one required child is a Button found by id singleButton
 * and stored as button alongside the ConstraintLayout root. inflate builds the tree unattached,
 * adds it to parent only on request, then calls bind, which throws NullPointerException naming
 * singleButton if that view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.belberio.evrotix.R;

public final class SingleButtonBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button button;

  public SingleButtonBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SingleButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SingleButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null; since bind runs
      // afterwards, a missing button is reported with the view already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SingleButtonBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.singleButton;
      android.widget.Button button = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (button == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SingleButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
