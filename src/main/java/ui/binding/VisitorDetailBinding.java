/*
 * Holds the views of the visitor detail layout: a ConstraintLayout root with an action button, a
 * footer, an info section, four icons and five text views. inflate uses the layout id from
 * LayoutIds, never attaches during inflation and always returns the result of bind. bind finds
 * each of the fourteen required children by its ResourceIds constant, in a fixed order, and stops
 * at the first absent one. If all fourteen are found, it builds the holder with them and the root
 * cast to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import res.LayoutIds;
import res.ResourceIds;

public final class VisitorDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * A constraint Group, which applies visibility and elevation changes to every view it references
   * together.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * The parameter order, with infoText before infoGroup, differs from the field order; callers
   * must follow the parameters, as bind does.
   */
  public VisitorDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView infoText,
      @NonNull Group infoGroup, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.infoText = infoText;
    this.infoGroup = infoGroup;
    this.infoLayout = infoLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view, so bind always gets the layout root and never the
    // parent; a null parent with attachToParent set fails at addView.
    View root = inflater.inflate(LayoutIds.visitorDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id of the view that was not found.
    missingId: {
      id = ResourceIds.detailActionButton;
      // findChildViewById searches beneath rootView, so a view with a matching id elsewhere on
      // screen is not picked up.
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.infoText;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The Group is looked up like an ordinary child, so the layout must give it this id.
      id = ResourceIds.infoGroup;
      Group infoGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = ResourceIds.infoLayout;
      ConstraintLayout infoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The four icons are looked up in order from first to fourth, so when several are absent the
      // lowest-numbered one is reported.
      id = ResourceIds.iconFirst;
      ImageView iconFirst = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = ResourceIds.iconSecond;
      ImageView iconSecond = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = ResourceIds.iconThird;
      ImageView iconThird = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = ResourceIds.iconFourth;
      ImageView iconFourth = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      // The five text views follow the same pattern; if any is absent, the whole bind fails, not
      // just that field.
      id = ResourceIds.textFirst;
      TextView textFirst = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ResourceIds.textSecond;
      TextView textSecond = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ResourceIds.textThird;
      TextView textThird = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ResourceIds.textFourth;
      TextView textFourth = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = ResourceIds.textFifth;
      TextView textFifth = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires the inflated
      // root to be a ConstraintLayout.
      return new VisitorDetailBinding((ConstraintLayout) rootView, actionButton, footerLayout,
          infoText, infoGroup, infoLayout, iconFirst, iconSecond, iconThird, iconFourth, textFirst,
          textSecond, textThird, textFourth, textFifth);
    }
    // For example, if iconThird is absent, id still holds ResourceIds.iconThird, the message names
    // that resource, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
