/*
 * Binds the dialog_buttons layout to a ConstraintLayout root plus two buttons, an image view and
 * two text views, all of them required. inflate creates the layout without attaching it, adds the
 * root to the parent only if asked, and hands it to bind. bind resolves the children in
 * declaration order and fails on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

public final class DialogButtonsBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final Button cancelBtn;

  public final Button okBtn;

  public final ImageView topImg;

  public final TextView title;

  public final TextView tipsTv;

  public DialogButtonsBinding(ConstraintLayout rootView, Button cancelBtn,
      Button okBtn, ImageView topImg, TextView title,
      TextView tipsTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.topImg = topImg;
    this.title = title;
    this.tipsTv = tipsTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogButtonsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static DialogButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogButtonsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself; one missing view ends the
      // search, so the later ids are never checked.
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.topImg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new DialogButtonsBinding((ConstraintLayout) rootView, cancelBtn, okBtn, topImg, title,
          tipsTv);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry, so a missing
    // tipsTv is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
