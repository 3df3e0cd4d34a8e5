/*
 * Holds typed references to a licence list screen: a toolbar, a RecyclerView, an empty text view,
 * name and code texts, a checkbox and a confirm button, all under a ConstraintLayout root. Callers
 * get an instance from inflate, which builds the layout and delegates to bind, or call bind
 * directly on a view tree that already exists. bind checks seven children in a fixed order and
 * constructs the binding only once all are found, so every field is non-null on any instance it
 * returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

@SuppressWarnings("unused")
public final class LicenceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given; only bind ensures they come from the same inflated tree.
   */
  public LicenceListBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull CheckBox checkBox, @NonNull TextView nameText, @NonNull TextView codeText,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.codeText = codeText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.licence_list, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenceListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the fields; id is reassigned before each so that a break
    // leaves the id of the first child not found.
    missingId: {
    id = R.id.confirmButton;
    Button confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
    break missingId;
    }

    id = R.id.checkBox;
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
    break missingId;
    }

    id = R.id.nameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
    break missingId;
    }

    id = R.id.codeText;
    TextView codeText = ViewBindings.findChildViewById(rootView, id);
    if (codeText == null) {
    break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
    break missingId;
    }

    id = R.id.emptyText;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
    break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
    break missingId;
    }

    return new LicenceListBinding((ConstraintLayout) rootView, confirmButton, checkBox, nameText,
        codeText, recyclerView, emptyText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
