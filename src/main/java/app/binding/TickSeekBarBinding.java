/*
 * View binding for the tick seek bar layout, which takes its layout and view ids from LayoutIds
 * and ViewIds. inflate loads the layout and optionally attaches it. bind looks up six required
 * children in turn inside a labelled block. The first missing child breaks out with its id still
 * held in id, so the exception names exactly that view. The root is cast to ConstraintLayout and
 * passed in as rootView and contentLayout alike.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.warkiz.tickseekbar.TickSeekBar;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TickSeekBarBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TickSeekBar seekBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order differs from the field order. After the root come title, content layout,
   * subtitle, seek bar, min label, max label and bottom layout.
   */
  public TickSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView subtitleView, @NonNull TickSeekBar seekBar, @NonNull TextView minLabel,
      @NonNull TextView maxLabel, @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.seekBar = seekBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TickSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TickSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the view is added by hand after
    // inflating unattached.
    View root = inflater.inflate(LayoutIds.tick_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TickSeekBarBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so on a break it holds the id of the view that was not found.
    int id;
    missingId: {
      id = ViewIds.tick_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root layout is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.tick_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.tick_seek_bar;
      TickSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.tick_min_label;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = ViewIds.tick_max_label;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = ViewIds.tick_bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // rootView and contentLayout are one object, so a change made through either, such as
      // padding or visibility, shows on both.
      return new TickSeekBarBinding(contentLayout, titleView, contentLayout,
          subtitleView, seekBar, minLabel, maxLabel, bottomLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
