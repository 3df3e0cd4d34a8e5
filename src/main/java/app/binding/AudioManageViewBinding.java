/*
 * Holds typed references to the views of the audio_manage_view layout: a LinearLayout root with a
 * RecyclerView and a RecordAudioButton. inflate builds the layout and hands the root to bind,
 * which looks up each child by id and throws if one is missing, so a binding that is returned has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the voice-note panel: the recorded notes and the record button.
 */
public final class AudioManageViewBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recordHistory;

  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.audioRecord.view.RecordAudioButton recordButton;

  public AudioManageViewBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recordHistory,
      @androidx.annotation.NonNull com.belberio.lib.common.view.audioRecord.view.RecordAudioButton recordButton) {
    this.rootView = rootView;
    this.recordHistory = recordHistory;
    this.recordButton = recordButton;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AudioManageViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AudioManageViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is the
    // inflated layout rather than the parent; passing parent still supplies its layout params, and
    // parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.audio_manage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AudioManageViewBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's resource id; reaching the return means both lookups succeeded.
    missingId: {
      id = com.belberio.evrotix.R.id.recordHistory;
      androidx.recyclerview.widget.RecyclerView recordHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recordHistory == null) {
        break missingId;
      }
      id = com.belberio.evrotix.R.id.recordButton;
      com.belberio.lib.common.view.audioRecord.view.RecordAudioButton recordButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AudioManageViewBinding((android.widget.LinearLayout) rootView, recordHistory, recordButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
