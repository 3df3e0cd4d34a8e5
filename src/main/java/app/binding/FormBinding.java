/*
 * Gives typed access to the input form layout: one EditText and eight TextView cells. inflate
 * creates the tree and passes its root to bind. bind resolves every child by id and stops at the
 * first missing one with a NullPointerException that names it. The root view is exposed twice,
 * once as rootView and once as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class FormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the root cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout contentLayout;

  public final EditText etInput;

  public final TextView tvCell1;

  public final TextView tvCell2;

  public final TextView tvCell3;

  public final TextView tvCell4;

  public final TextView tvCell5;

  public final TextView tvCell6;

  public final TextView tvCell7;

  public final TextView tvCell8;

  public FormBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      EditText etInput, TextView tvCell1, TextView tvCell2, TextView tvCell3,
      TextView tvCell4, TextView tvCell5, TextView tvCell6, TextView tvCell7,
      TextView tvCell8) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etInput = etInput;
    this.tvCell1 = tvCell1;
    this.tvCell2 = tvCell2;
    this.tvCell3 = tvCell3;
    this.tvCell4 = tvCell4;
    this.tvCell5 = tvCell5;
    this.tvCell6 = tvCell6;
    this.tvCell7 = tvCell7;
    this.tvCell8 = tvCell8;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then calls addView, so the parent's layout parameters are still used
    // without the inflater attaching the view. With attachToParent true, a null parent would
    // throw.
    View root = inflater.inflate(R.layout.layout_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding bind(View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any child is checked.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // Lookups run in field order, and each failure breaks out with id still set. For example, if
    // both tv_cell_3 and tv_cell_7 are absent, the exception names tv_cell_3, since it is reached
    // first.
    missingId: {
      id = R.id.et_input;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cell_1;
      TextView tvCell1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell1 == null) {
        break missingId;
      }

      id = R.id.tv_cell_2;
      TextView tvCell2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell2 == null) {
        break missingId;
      }

      id = R.id.tv_cell_3;
      TextView tvCell3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell3 == null) {
        break missingId;
      }

      id = R.id.tv_cell_4;
      TextView tvCell4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell4 == null) {
        break missingId;
      }

      id = R.id.tv_cell_5;
      TextView tvCell5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell5 == null) {
        break missingId;
      }

      id = R.id.tv_cell_6;
      TextView tvCell6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell6 == null) {
        break missingId;
      }

      id = R.id.tv_cell_7;
      TextView tvCell7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell7 == null) {
        break missingId;
      }

      id = R.id.tv_cell_8;
      TextView tvCell8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCell8 == null) {
        break missingId;
      }

      return new FormBinding((ConstraintLayout) rootView, contentLayout, etInput, tvCell1, tvCell2,
          tvCell3, tvCell4, tvCell5, tvCell6, tvCell7, tvCell8);
    }
    // Turns the numeric id into its resource name so the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
