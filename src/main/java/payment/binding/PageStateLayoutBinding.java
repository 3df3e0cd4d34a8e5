/*
 * Binds a page layout whose ConstraintLayout root holds a state page view, a toolbar and two text
 * views. Both inflate overloads inflate the layout unattached, add the root to the parent only
 * when asked, and hand it to bind. bind checks the four children in a fixed order (state page,
 * toolbar, title, action) and throws a NullPointerException naming the first id it cannot find, so
 * a partly built binding is never returned.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.lib.page.mixc.StatePageView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class PageStateLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final TextView actionView;

  public final StatePageView statePageView;

  public final Toolbar toolbar;

  public final TextView titleView;

  public final ConstraintLayout rootView;

  public PageStateLayoutBinding(ConstraintLayout rootView,
      StatePageView statePageView, Toolbar toolbar,
      TextView titleView, TextView actionView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.statePageView = statePageView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageStateLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageStateLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root is added once, by the addView below; the parent only
    // supplies layout params.
    View root = inflater.inflate(PaymentLayoutIds.pageStateLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageStateLayoutBinding bind(View rootView) {
    // Looks up every required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = PaymentResourceIds.statePageView;
      StatePageView statePageView = (StatePageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = PaymentResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = PaymentResourceIds.titleView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = PaymentResourceIds.actionView;
      TextView actionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails the cast with a
      // ClassCastException.
      return new PageStateLayoutBinding((ConstraintLayout) rootView, statePageView,
          toolbar, titleView, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name from getResourceName rather than the raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
