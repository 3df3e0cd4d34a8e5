/*
 * Binds a list screen whose root ConstraintLayout holds a header and a bottom ConstraintLayout, a
 * RecyclerView, an ImageView and four TextViews. Both inflate overloads end in bind, which
 * resolves the children by id in a fixed order, takes the root itself as container, and throws
 * with the first absent id's resource name. The resulting object only carries references for
 * callers to use.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Resolved from the rv_list id, not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Both the ConstraintLayout parameters and the four TextView parameters share types, and
   * container repeats rootView. Arguments go by position, so bind must keep this exact order or
   * the wrong views are silently bound.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView2,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.container = container;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileLayoutIds.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, which lets the code after the block name the view that
    // was absent.
    int id;
    // Each null breaks out to the error path. Example: with bottom_layout and rv_list present but
    // header_layout absent, id holds header_layout when the block exits, the container cast is
    // never reached, and the message names header_layout.
    missingId: {
      id = ProfileIdRes.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ProfileIdRes.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ProfileIdRes.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The cast sits after three lookups. An absent bottom_layout, rv_list or header_layout is
      // reported first, and only when all three exist does a root of the wrong type throw
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ProfileIdRes.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ProfileIdRes.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // container fills both the rootView and the container parameters.
      return new ListScreenBinding(container, bottomLayout, recyclerView, headerLayout,
          container, imageView2, textView, textView2, textView3, textView4);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
