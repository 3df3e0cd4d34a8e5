/*
 * Binds form_group_single: a root LinearLayout holding a title TextView and a RecyclerView for the
 * choices. Both inflate overloads end in bind, which finds the title and then the list, stopping
 * at the first one absent and throwing NullPointerException with its resource name. A successful
 * bind always yields both views non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_group_single (FormGroupSingleSelectView).
 */
public final class FormGroupSingleBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView formGroupSingleSelectTitle;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView formGroupSingleSelectRecycler;

  public FormGroupSingleBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView formGroupSingleSelectTitle,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView formGroupSingleSelectRecycler) {
    this.rootView = rootView;
    this.formGroupSingleSelectTitle = formGroupSingleSelectTitle;
    this.formGroupSingleSelectRecycler = formGroupSingleSelectRecycler;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormGroupSingleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the view comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormGroupSingleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; attaching happens
    // below when asked.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_group_single, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormGroupSingleBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the id that failed; the list is searched only
    // after the title was found.
    missingId: {
      id = com.belberio.evrotix.R.id.formGroupSingleSelectTitle;
      android.widget.TextView formGroupSingleSelectTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formGroupSingleSelectTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formGroupSingleSelectRecycler;
      androidx.recyclerview.widget.RecyclerView formGroupSingleSelectRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formGroupSingleSelectRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FormGroupSingleBinding((android.widget.LinearLayout) rootView, formGroupSingleSelectTitle, formGroupSingleSelectRecycler);
    }
    // The missing id's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
