/*
 * Holds the views of activity_agreement: a root LinearLayout with a WebView and two buttons. Both
 * inflate overloads end in bind, which looks each child up by id in a fixed order and either
 * builds the binding or throws with the name of the first id it could not find. The fields are
 * final and set once, by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the privacy consent screen: the agreement page and its two answers.
 */
public final class ActivityAgreementBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.webkit.WebView webView;

  @androidx.annotation.NonNull
  public final android.widget.Button disagreeButton;

  @androidx.annotation.NonNull
  public final android.widget.Button agreeButton;

  public ActivityAgreementBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.webkit.WebView webView,
      @androidx.annotation.NonNull android.widget.Button disagreeButton,
      @androidx.annotation.NonNull android.widget.Button agreeButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.disagreeButton = disagreeButton;
    this.agreeButton = agreeButton;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityAgreementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated without a parent's layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAgreementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand lets the parent supply layout params;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAgreementBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, which the code after the block turns into the error message.
    missingId: {
      id = com.belberio.evrotix.R.id.webView;
      android.webkit.WebView webView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.disagreeButton;
      android.widget.Button disagreeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.agreeButton;
      android.widget.Button agreeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root view type ends in a ClassCastException
      // here, after all three children were found.
      return new ActivityAgreementBinding((android.widget.LinearLayout) rootView, webView, disagreeButton, agreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
