/*
 * Wraps the visitor-record filter layout in a view-binding holder with two buttons, four
 * RelativeLayouts, two images and four texts, plus the ConstraintLayout root. The layout id comes
 * from LayoutIds and every child id from ResourceIds. Both inflate overloads inflate the layout
 * and pass the root to bind, which looks each child up by id in a fixed order and throws on the
 * first one missing; the holder's fields are final once built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitorRecordFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  /**
   * Same object as rootView: bind assigns the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Stores the given views as they are; bind is the path that guarantees each one is non-null.
   */
  public VisitorRecordFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RelativeLayout fourthLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.fourthLayout = fourthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the view is added by hand, so bind receives the layout root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.visitorRecordFilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorRecordFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null stops the scan, so if several views are
      // missing only the earliest id in this order is reported.
      id = ResourceIds.filterFirstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.filterSecondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.filterFirstLayout;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIds.filterSecondLayout;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIds.filterThirdLayout;
      RelativeLayout thirdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // No lookup: the root itself serves as the content layout, so this step cannot fail.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.filterFirstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.filterSecondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The fourth layout is checked after the images, so a missing fourth layout is reported only
      // if both images exist.
      id = ResourceIds.filterFourthLayout;
      RelativeLayout fourthLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // Texts are checked last, so a layout missing only a text view passes every earlier lookup
      // before throwing.
      id = ResourceIds.filterFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.filterSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.filterThirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.filterFourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as contentLayout.
      return new VisitorRecordFilterBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstLayout, secondLayout, thirdLayout, contentLayout, firstImage, secondImage,
          fourthLayout, firstText, secondText, thirdText, fourthText);
    }
    // id still holds the id that failed, which getResourceName turns into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
