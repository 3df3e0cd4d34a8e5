/*
 * Inflates or wraps the welcome layout and yields a binding only when its three login entries and
 * its close icon are all found. inflate always inflates unattached, adds the view itself if asked,
 * then defers to bind. Inside bind, a labelled block exits at the first missing id, and the code
 * after it reports that id by resource name.
 */
package appbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the choose-login-method screen.
 */
public final class ActivityWelcomeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llWechatLogin;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llMobileLogin;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llPasswordLogin;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivClose;

  public ActivityWelcomeBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout llWechatLogin,
      @androidx.annotation.NonNull android.widget.LinearLayout llMobileLogin,
      @androidx.annotation.NonNull android.widget.LinearLayout llPasswordLogin,
      @androidx.annotation.NonNull android.widget.ImageView ivClose) {
    this.rootView = rootView;
    this.llWechatLogin = llWechatLogin;
    this.llMobileLogin = llMobileLogin;
    this.llPasswordLogin = llPasswordLogin;
    this.ivClose = ivClose;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityWelcomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityWelcomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the parent supply only layout params and makes
    // inflate return the new view, not the parent, so bind below gets the layout's own root.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityWelcomeBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each id is stored before its check, and the checks run in the order listed. After a break,
    // id therefore names the first view not found, and later views are never looked up.
    missingId: {
      id = com.belberio.evrotix.R.id.llWechatLogin;
      android.widget.LinearLayout llWechatLogin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.llMobileLogin;
      android.widget.LinearLayout llMobileLogin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llMobileLogin == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.llPasswordLogin;
      android.widget.LinearLayout llPasswordLogin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLogin == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.ivClose;
      android.widget.ImageView ivClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast assumes the root is a
      // ConstraintLayout.
      return new ActivityWelcomeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, llWechatLogin, llMobileLogin, llPasswordLogin, ivClose);
    }
    // getResourceName yields the full package:type/name form, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
