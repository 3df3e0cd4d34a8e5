/*
 * Exposes a search bar layout: a ClearEditText input, an action icon and two text views under a
 * ConstraintLayout root. Types are written fully qualified instead of imported, but the flow
 * matches the other bindings: inflate builds the tree and calls bind, which resolves each child by
 * id and throws if any is absent.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belberio.evrotix.R;

@SuppressWarnings("unused")
public final class SearchBarBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.belberio.lib.common.view.ClearEditText searchInput;

  @NonNull
  public final android.widget.ImageView actionIcon;

  @NonNull
  public final android.widget.TextView primaryText;

  @NonNull
  public final android.widget.TextView secondaryText;

  /**
   * Parameters map one to one onto the final fields; the constructor does no lookups or checks of
   * its own.
   */
  public SearchBarBinding2(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull com.belberio.lib.common.view.ClearEditText searchInput,
      @NonNull android.widget.ImageView actionIcon, @NonNull android.widget.TextView primaryText,
      @NonNull android.widget.TextView secondaryText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.actionIcon = actionIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it receives the view afterwards
    // when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull android.view.View rootView) {
    int id;
    // Checks searchInput, actionIcon, primaryText, then secondaryText; a break leaves id holding
    // the first one missing, for example actionIcon when the input exists but the icon does not.
    missingId: {
    id = R.id.searchInput;
    com.belberio.lib.common.view.ClearEditText searchInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (searchInput == null) {
    break missingId;
    }

    id = R.id.actionIcon;
    android.widget.ImageView actionIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (actionIcon == null) {
    break missingId;
    }

    id = R.id.primaryText;
    android.widget.TextView primaryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (primaryText == null) {
    break missingId;
    }

    id = R.id.secondaryText;
    android.widget.TextView secondaryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (secondaryText == null) {
    break missingId;
    }

    // The unchecked cast makes a root that is not a ConstraintLayout fail with ClassCastException,
    // and only after all four children were found.
    return new SearchBarBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView,
        searchInput, actionIcon, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
