/*
 * Binds the payPanel layout as three included sections, each wrapped in its own binding: header as
 * PayTitleBinding, body as PayLoadingBinding and footer as TickSeekBarBinding. bind finds each
 * include root by id and at once delegates to that section's bind. A section missing its own
 * children therefore fails there, before the later sections are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class PayPanelBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final PayTitleBinding header;

  public final PayLoadingBinding body;

  public final TickSeekBarBinding footer;

  public PayPanelBinding(ConstraintLayout rootView, PayTitleBinding header,
      PayLoadingBinding body, TickSeekBarBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.body = body;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PayPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.LayoutIds.payPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayPanelBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception from the nested bind passes through unchanged; the missingId path covers
      // only the three include roots.
      PayTitleBinding headerBinding = PayTitleBinding.bind(header);

      id = R.ViewIds.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      PayLoadingBinding bodyBinding = PayLoadingBinding.bind(body);

      id = R.ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      TickSeekBarBinding footerBinding = TickSeekBarBinding.bind(footer);

      // Stores the child bindings, not the raw views.
      return new PayPanelBinding((ConstraintLayout) rootView, headerBinding, bodyBinding,
          footerBinding);
    }
    // id names whichever include root was absent; for example, it names body when header was found
    // but body was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
