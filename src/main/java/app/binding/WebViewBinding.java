/*
 * Gives typed access to a web page screen: a toolbar with title, icon and menu text, a progress
 * bar, and a nested-scrolling web view. inflate creates the layout and hands the root to bind.
 * bind finds the six children by id in a fixed order and fails with a NullPointerException naming
 * the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.lib.base.view.webview.NestedScrollWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class WebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivIcon;

  public final ProgressBar progressBar;

  public final TextView tvTitle;

  public final Toolbar toolbar;

  public final TextView tvMenu;

  public final NestedScrollWebView webView;

  public WebViewBinding(ConstraintLayout rootView, ImageView ivIcon,
      ProgressBar progressBar, TextView tvTitle, Toolbar toolbar, TextView tvMenu,
      NestedScrollWebView webView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.toolbar = toolbar;
    this.tvMenu = tvMenu;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, then attaches through
    // addView. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the failed view. For example, if both
    // toolbar and web_view are missing, the message names toolbar because it is checked earlier.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under this id must be the androidx Toolbar class, or the cast fails.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The view under this id must be a NestedScrollWebView; a plain WebView would fail this
      // cast.
      NestedScrollWebView webView = (NestedScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new WebViewBinding((ConstraintLayout) rootView, ivIcon, progressBar, tvTitle, toolbar,
          tvMenu, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
