/*
 * Holds the four views of the record button layout and builds them in one of two ways: inflate
 * expands the layout and hands the root to bind, while bind looks up each required child by id and
 * constructs the holder. Lookups run in a fixed order and stop at the first missing child. A
 * missing child raises a NullPointerException naming that id's resource name, so a partial binding
 * is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the record button: the ready and playing icons and the status text.
 */
public final class RecordAudioButtonBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconReadyPlay;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView iconPlaying;

  @androidx.annotation.NonNull
  public final android.widget.TextView recordStatusText;

  public RecordAudioButtonBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView iconReadyPlay,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView iconPlaying,
      @androidx.annotation.NonNull android.widget.TextView recordStatusText) {
    this.rootView = rootView;
    this.iconReadyPlay = iconReadyPlay;
    this.iconPlaying = iconPlaying;
    this.recordStatusText = recordStatusText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecordAudioButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecordAudioButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so the returned root is the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.record_audio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecordAudioButtonBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the
    // missing view's id.
    missingId: {
      id = com.belberio.evrotix.R.id.iconReadyPlay;
      android.widget.ImageView iconReadyPlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconReadyPlay == null) {
        break missingId;
      }
      id = com.belberio.evrotix.R.id.iconPlaying;
      com.airbnb.lottie.LottieAnimationView iconPlaying = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconPlaying == null) {
        break missingId;
      }
      id = com.belberio.evrotix.R.id.recordStatusText;
      android.widget.TextView recordStatusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recordStatusText == null) {
        break missingId;
      }
      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RecordAudioButtonBinding((android.widget.LinearLayout) rootView, iconReadyPlay, iconPlaying, recordStatusText);
    }
    // Example: if iconPlaying is absent, id stays at R.id.iconPlaying and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
