/*
 * Finds the required views of the card list layout and holds them in final fields, with no data
 * binding. Both inflate overloads inflate R.layout.card_list without attaching it, then hand the
 * root to bind. bind looks up each child by ID and throws if any is absent, so a binding returned
 * by bind has no null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

/**
 * A view binding class for the card list layout.
 */
public final class CardListBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  public final ConstraintLayout root;

  /**
   * A [androidx.cardview.widget.CardView] view instance.
   */
  public final CardView cardView;

  /**
   * A [androidx.recyclerview.widget.RecyclerView] view instance.
   */
  public final RecyclerView recyclerView;

  /**
   * A [android.widget.TextView] view instance.
   */
  public final TextView headerText;

  /**
   * A [android.widget.TextView] view instance.
   */
  public final TextView footerText;

  public CardListBinding(ConstraintLayout root, CardView cardView,
      RecyclerView recyclerView, TextView headerText,
      TextView footerText) {
    this.root = root;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CardListBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static CardListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the new root. parent is still passed so the root gets its layout params.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardListBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each break jumps past the return to the throw below. Lookups run in field order, so when
    // several views are absent only the first is reported. For example, with headerText and
    // footerText both missing, id is R.id.headerText at the break.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new CardListBinding((ConstraintLayout) rootView, cardView, recyclerView, headerText,
          footerText);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
