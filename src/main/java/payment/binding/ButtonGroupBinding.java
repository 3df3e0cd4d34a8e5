/*
 * Binds a layout whose root is a LinearLayout holding four buttons. Both inflate overloads inflate
 * the layout unattached, add the root to the parent themselves when asked, and pass it to bind.
 * bind looks up each button by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The binding keeps only the view references passed to its
 * constructor.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ButtonGroupBinding implements androidx.viewbinding.ViewBinding {
  public final Button firstButton;

  public final Button fourthButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final LinearLayout rootView;

  public ButtonGroupBinding(LinearLayout rootView, Button firstButton,
      Button secondButton, Button thirdButton, Button fourthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonGroupBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  public static ButtonGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root; attaching
    // is done by the addView below instead.
    View root = inflater.inflate(PaymentLayoutIds.buttonGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonGroupBinding bind(View rootView) {
    // Looks up every required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = PaymentResourceIds.firstButton;
      Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = PaymentResourceIds.secondButton;
      Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = PaymentResourceIds.thirdButton;
      Button thirdButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = PaymentResourceIds.fourthButton;
      Button fourthButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ButtonGroupBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
