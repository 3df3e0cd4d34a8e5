/*
 * Binds the empty_view layout, whose root is itself the tip TextView, so no child lookup is
 * needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;

/**
 * View binding for empty_view: one tip text, its icon drawn above it.
 */
public final class EmptyViewBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView tvTip;

  private EmptyViewBinding(TextView rootView) {
    this.rootView = rootView;
    // rootView and tvTip are the same view object, because the layout's root is the text itself.
    this.tvTip = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws if the layout's root is not a TextView; with no bind method here, inflate is
    // the only way to get an instance.
    return new EmptyViewBinding((TextView) root);
  }
}
