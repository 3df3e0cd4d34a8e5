/*
 * Wraps the loading_state layout: a FrameLayout root and eight required descendants, namely three
 * FrameLayouts, a LinearLayout, a ProgressBar and three TextViews. Callers either inflate the
 * layout, which forwards the new root to bind, or bind an existing hierarchy directly. bind
 * resolves the descendants one by one by id. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first absent id, so a partly filled binding is never
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

public final class LoadingStateBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final FrameLayout cardView;

  public final FrameLayout errorContainer;

  public final FrameLayout loadingContainer;

  public final LinearLayout loadingProgress;

  public final ProgressBar progressBar;

  public final TextView statusText;

  public final TextView detailText;

  public final TextView footerText;

  /**
   * Takes views that are already resolved; bind calls it only after each of the eight descendants
   * has been found.
   */
  public LoadingStateBinding(FrameLayout rootView, FrameLayout cardView,
      FrameLayout errorContainer, FrameLayout loadingContainer,
      LinearLayout loadingProgress, ProgressBar progressBar,
      TextView statusText, TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.loadingProgress = loadingProgress;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the inflated root itself rather than the
    // parent; attaching, if asked for, is a separate addView.
    View root = inflater.inflate(R.layout.loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingStateBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: cardView is tested first and footerText last, so the
      // message names the earliest missing view in this sequence.
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      LinearLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast.
      return new LoadingStateBinding((FrameLayout) rootView, cardView, errorContainer,
          loadingContainer, loadingProgress, progressBar, statusText, detailText, footerText);
    }
    // Reached only after a break, so id holds the id that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
