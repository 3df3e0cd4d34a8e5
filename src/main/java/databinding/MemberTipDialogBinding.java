/*
 * Holds the views of the member tip dialog layout so callers reach its text view without searching
 * for it. Both inflate overloads go through bind, which finds the one required child and stops
 * with an error if it is absent, so every binding it returns has a non-null text view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the member tip dialog's body: the text of the member-points notice.
 */
public final class MemberTipDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvContent;

  public MemberTipDialogBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MemberTipDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MemberTipDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; attaching happens
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.member_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MemberTipDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id = com.belberio.evrotix.R.id.tvContent;
    android.widget.TextView tvContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      // A missing child aborts binding with its resource name in the message instead of returning
      // a binding with a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a FrameLayout, or the cast throws.
    return new MemberTipDialogBinding((android.widget.FrameLayout) rootView, tvContent);
  }
}
