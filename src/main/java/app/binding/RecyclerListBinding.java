/*
 * Gives typed access to a RecyclerView framed by a header and a footer text view. inflate builds
 * the layout and hands its root to bind. bind resolves the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class RecyclerListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvList;

  public final TextView tvHeader;

  public final TextView tvFooter;

  public RecyclerListBinding(ConstraintLayout rootView, RecyclerView rvList,
      TextView tvHeader, TextView tvFooter) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvHeader = tvHeader;
    this.tvFooter = tvFooter;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only lends layout parameters. addView then
    // attaches it, so attachToParent true with a null parent would throw.
    View root = inflater.inflate(R.layout.layout_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding bind(View rootView) {
    int id;
    // Lookups run in the order list, header, footer. For example, if header and footer are both
    // absent, the error names tv_header, since id still holds it when the block is left.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new RecyclerListBinding((ConstraintLayout) rootView, rvList, tvHeader, tvFooter);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
