/*
 * Binds form_count_num_view: a count text between a minus group and a plus group, each with a
 * frame and an icon. bind looks the five children up in the order minus frame, minus icon, count,
 * plus frame, plus icon. A binding exists only when every one was found; otherwise the first gap
 * is reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_count_num_view (FormCountNumView): minus and plus buttons around the count.
 */
public final class InfoHeaderBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  /**
   * Frames and icons are separate fields; the binding only holds them and sets no listeners or
   * text.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout minusView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView minusIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView countText;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout plusView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView plusIcon;

  public InfoHeaderBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout minusView,
      @androidx.annotation.NonNull android.widget.ImageView minusIcon,
      @androidx.annotation.NonNull android.widget.TextView countText,
      @androidx.annotation.NonNull android.widget.FrameLayout plusView,
      @androidx.annotation.NonNull android.widget.ImageView plusIcon) {
    this.rootView = rootView;
    this.minusView = minusView;
    this.minusIcon = minusIcon;
    this.countText = countText;
    this.plusView = plusView;
    this.plusIcon = plusIcon;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static InfoHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static InfoHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off, so the explicit addView below is the only attach path; it needs a
    // non-null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_count_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static InfoHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Order matters for the message only: with minusIcon and plusIcon both absent, the search
    // stops at minusIcon and reports that one.
    missingId: {
      id = com.belberio.evrotix.R.id.minusView;
      android.widget.FrameLayout minusView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minusView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.minusIcon;
      android.widget.ImageView minusIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.countText;
      // countText is typed TextView; a view of another type under this id fails with
      // ClassCastException on assignment.
      android.widget.TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.plusView;
      android.widget.FrameLayout plusView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (plusView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.plusIcon;
      android.widget.ImageView plusIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new InfoHeaderBinding((android.widget.LinearLayout) rootView, minusView, minusIcon, countText, plusView, plusIcon);
    }
    // Reached only via break, with id set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
