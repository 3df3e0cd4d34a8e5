/*
 * Gives typed access to a list screen made of a RecyclerView plus title and count text views.
 * inflate builds the layout, and bind resolves the three children by id, throwing a
 * NullPointerException that names the first absent one.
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

public final class RecordListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvRecords;

  public final TextView tvCount;

  public final TextView tvTitle;

  public RecordListBinding(ConstraintLayout rootView, RecyclerView rvRecords,
      TextView tvCount, TextView tvTitle) {
    this.rootView = rootView;
    this.rvRecords = rvRecords;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecordListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, then attaches with addView.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordListBinding bind(View rootView) {
    int id;
    // Lookups run in the order list, count, title. id is updated before each one, which lets the
    // error path name the view that failed.
    missingId: {
      id = R.id.rv_records;
      RecyclerView rvRecords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecordListBinding((ConstraintLayout) rootView, rvRecords, tvCount, tvTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
