/*
 * Binds the pay_channel layout, whose root view is a PayChannelLayout; no child views are bound
 * separately, so the binding holds only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.belberio.lib.pay.channels.PayChannelLayout;

import com.belberio.evrotix.R;

public final class PayChannelBinding implements ViewBinding {

  public final PayChannelLayout rootView;

  public PayChannelBinding(PayChannelLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public PayChannelLayout getRoot() {
    return rootView;
  }

  public static PayChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayChannelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately.
    View root = inflater.inflate(R.layout.pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayChannelBinding bind(View rootView) {
    // Only null is checked here; a root of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PayChannelBinding((PayChannelLayout) rootView);
  }
}
