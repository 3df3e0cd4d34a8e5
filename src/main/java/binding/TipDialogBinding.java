/*
 * Holds direct references to the four text views of an inflated tip dialog tree, each looked up
 * once. Both inflate overloads build the tree from the layout resource and hand it to bind, which
 * throws at the first lookup that fails, so a binding exists only when all four views were found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * View binding for tip_dialog: header, content and the left and right buttons.
 */
public final class TipDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private TipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView headerView, @NonNull TextView contentView, @NonNull TextView leftButton, @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.contentView = contentView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand, so bind gets the inflated
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of the labelled block, and only full success reaches the return
    // inside it; falling out means a view was not found.
    missingId: {
      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new TipDialogBinding((LinearLayout) rootView, headerView, contentView, leftButton, rightButton);
    }
    // Resolves the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
