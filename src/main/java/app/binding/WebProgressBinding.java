/*
 * Gives typed access to a web view and a progress bar held in a FrameLayout root. inflate builds
 * the layout, and bind finds the two children by id, throwing with the name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belberio.lib.base.view.webview.NestedScrollWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class WebProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final NestedScrollWebView webView;

  public WebProgressBinding(FrameLayout rootView, ProgressBar progressBar,
      NestedScrollWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WebProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterwards, so the parent only provides layout
    // parameters. A null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.layout_web_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebProgressBinding bind(View rootView) {
    int id;
    // The progress bar is checked first, so if both views are absent the error names progress_bar.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      NestedScrollWebView webView = (NestedScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be one or a ClassCastException
      // follows.
      return new WebProgressBinding((FrameLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
