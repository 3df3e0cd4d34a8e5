/*
 * Binds the web_view_page layout: a CoordinatorLayout root with a message button, a toolbar, a
 * title text and a web view, all required. inflate builds the tree and hands it to bind. bind
 * resolves each child by id, casts it to its field type and constructs the binding only when all
 * four exist.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;
import com.tencent.smtt.sdk.WebView;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnMessage,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnMessage = btnMessage;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.web_view_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookups go button, toolbar, title, web view, and the first absent one is the one named in
    // the exception.
    missingId: {
      // The button and title come from btn_web_message and tv_web_title. These ids differ from the
      // btn_message and tv_title ids that DetailToolbarBinding uses for its fields of the same
      // names.
      id = ProfileIdRes.btn_web_message;
      Button btnMessage = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_web_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ProfileIdRes.web_view;
      // The view with this id must be an instance of the imported WebView class, otherwise this
      // cast throws ClassCastException.
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((CoordinatorLayout) rootView, btnMessage, toolbar, tvTitle,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
