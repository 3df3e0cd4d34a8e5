/*
 * Gives typed access to the four text views of the detail text layout. The inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by id and throws if
 * one is absent, so a constructed binding holds non-null views in every field. Callers reach the
 * tree through getRoot or the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class DetailTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvLabel;

  public final TextView tvContent;

  public final TextView tvDesc;

  public final TextView tvValue;

  public DetailTextBinding(ConstraintLayout rootView, TextView tvLabel,
      TextView tvContent, TextView tvDesc, TextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvValue = tvValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DetailTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the returned view is the layout's own root. Attaching is then done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailTextBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, it still holds the id that failed, so the message names the first
    // missing view in lookup order.
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DetailTextBinding((ConstraintLayout) rootView, tvLabel, tvContent, tvDesc, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
