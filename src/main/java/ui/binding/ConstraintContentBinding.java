/*
 * Holds typed references to the views of the constraint_content layout so callers read them as
 * fields instead of looking them up. Either inflate overload creates the layout and passes the new
 * root to bind, which finds each required child, and the constructor only stores what bind found.
 * The root must be a ConstraintLayout, and it is exposed both as rootView and as layoutContent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.evrotix.R;

public final class ConstraintContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textName;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final View viewDivider;

  public ConstraintContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textName, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView textSubtitle, @NonNull TextView textValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.textName = textName;
    this.layoutContent = layoutContent;
    this.textSubtitle = textSubtitle;
    this.textValue = textValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // adding the view, and attaching is done below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.constraint_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintContentBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the view that could not be found.
    int id;
    // Children are looked up in the fixed order textName, textSubtitle, textValue, viewDivider, so
    // only the first missing one is reported. A found view of the wrong class fails at its cast
    // with ClassCastException instead.
    missingId: {
      id = R.id.textName;
      TextView textName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.textSubtitle;
      TextView textSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ConstraintContentBinding((ConstraintLayout) rootView, textName, layoutContent,
          textSubtitle, textValue, viewDivider);
    }
    // id still holds the failed lookup, so if textValue is absent the message names that id's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
