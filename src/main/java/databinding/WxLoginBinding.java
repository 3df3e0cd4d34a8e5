/*
 * Inflates layout wx_login and keeps its root LinearLayout, two buttons and a text view in final
 * fields. Both inflate overloads inflate without attaching, add the root to the parent only when
 * asked, and pass the root to bind. bind looks up each child by id in a fixed order and throws on
 * the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the WeChat login bottom sheet of the one-key login screen.
 */
public final class WxLoginBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button wechatButton;

  @androidx.annotation.NonNull
  public final android.widget.Button cancelButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView privacyText;

  /**
   * Public, so a caller that already holds the views can build a binding without the id lookups in
   * bind.
   */
  public WxLoginBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.Button wechatButton,
      @androidx.annotation.NonNull android.widget.Button cancelButton,
      @androidx.annotation.NonNull android.widget.TextView privacyText) {
    this.rootView = rootView;
    this.wechatButton = wechatButton;
    this.cancelButton = cancelButton;
    this.privacyText = privacyText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WxLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WxLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params against it. When
    // attachToParent is true, the addView below attaches the root, so that case needs a non-null
    // parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.wx_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WxLoginBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to the missing view's id. For example,
    // with cancelButton absent, the message names cancelButton and privacyText is never looked up.
    missingId: {
      id = com.belberio.evrotix.R.id.wechatButton;
      android.widget.Button wechatButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.cancelButton;
      android.widget.Button cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.privacyText;
      android.widget.TextView privacyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new WxLoginBinding((android.widget.LinearLayout) rootView, wechatButton, cancelButton, privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
