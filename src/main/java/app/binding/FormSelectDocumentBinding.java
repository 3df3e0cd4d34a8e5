/*
 * Typed references for the form_select_document layout: two TextViews and four ImageViews under a
 * LinearLayout root, a front and a back image each paired with its own delete image. bind resolves
 * the six children in a fixed order and constructs the binding only when all are present. inflate
 * builds the layout and then calls bind, while the public constructor lets code assemble a binding
 * from existing views without those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_select_document (FormSelectDocumentView): both sides of the document with delete marks.
 */
public final class FormSelectDocumentBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView formTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView formOptional;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivCardFront;

  @androidx.annotation.NonNull
  public final android.widget.ImageView deleteFront;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivCardBack;

  @androidx.annotation.NonNull
  public final android.widget.ImageView deleteBack;

  /**
   * Arguments are positional and several share a type, so swapping ivCardFront and ivCardBack, or
   * the two delete views, still compiles but binds the wrong images.
   */
  public FormSelectDocumentBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView formTitle,
      @androidx.annotation.NonNull android.widget.TextView formOptional,
      @androidx.annotation.NonNull android.widget.ImageView ivCardFront,
      @androidx.annotation.NonNull android.widget.ImageView deleteFront,
      @androidx.annotation.NonNull android.widget.ImageView ivCardBack,
      @androidx.annotation.NonNull android.widget.ImageView deleteBack) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.formOptional = formOptional;
    this.ivCardFront = ivCardFront;
    this.deleteFront = deleteFront;
    this.ivCardBack = ivCardBack;
    this.deleteBack = deleteBack;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormSelectDocumentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormSelectDocumentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while attachToRoot false leaves attaching
    // to the explicit addView below.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_select_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormSelectDocumentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id left at that view, so the error names the first
    // missing view and the later ones go unchecked.
    missingId: {
      id = com.belberio.evrotix.R.id.formTitle;
      android.widget.TextView formTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formOptional;
      android.widget.TextView formOptional = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formOptional == null) {
        break missingId;
      }

      // The front pair is looked up before the back pair, so a layout missing both deleteFront and
      // deleteBack reports deleteFront.
      id = com.belberio.evrotix.R.id.ivCardFront;
      android.widget.ImageView ivCardFront = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.deleteFront;
      android.widget.ImageView deleteFront = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteFront == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.ivCardBack;
      android.widget.ImageView ivCardBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.deleteBack;
      android.widget.ImageView deleteBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new FormSelectDocumentBinding((android.widget.LinearLayout) rootView, formTitle, formOptional, ivCardFront, deleteFront, ivCardBack, deleteBack);
    }
    // Only a break reaches here; the NullPointerException carries the resource name of the id
    // where the lookups stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
