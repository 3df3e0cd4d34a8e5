/*
 * Gives typed, final references to the views of the audio_form layout so callers avoid repeated
 * lookups. A caller either inflates the layout through inflate, which always ends in bind, or
 * hands an already inflated root to bind directly. bind resolves every child and both included
 * sub-layouts, wrapping the includes through BaseUploadImagesBinding and InfoBarBinding, and
 * builds the instance in one step. Once built, its fields never change.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.R;
import com.belberio.lib.common.view.audioRecord.view.MixcAudioManageView;

import app.binding.BaseUploadImagesBinding;

public final class AudioFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MixcAudioManageView audioView;

  @NonNull
  public final BaseUploadImagesBinding controlInclude;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final InfoBarBinding panelInclude;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  /**
   * Arguments arrive in a different order from the field declarations, so a new view must be added
   * at the matching position here and in the call inside bind.
   */
  public AudioFormBinding(@NonNull LinearLayout root, @NonNull MixcAudioManageView audioView,
      @NonNull BaseUploadImagesBinding controlInclude, @NonNull InfoBarBinding panelInclude,
      @NonNull LinearLayout panelLayout, @NonNull EditText inputField,
      @NonNull TextView countText, @NonNull TextView hintText, @NonNull TextView labelText) {
    this.root = root;
    this.audioView = audioView;
    this.controlInclude = controlInclude;
    this.countText = countText;
    this.inputField = inputField;
    this.panelInclude = panelInclude;
    this.panelLayout = panelLayout;
    this.hintText = hintText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and stays detached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // always done separately below, so bind sees the layout's own root; with attach set, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.audio_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    View include;
    // Holds the ID of the lookup in progress, so after any break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.audio_view;
      MixcAudioManageView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.control_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included layout is bound by its own binding, which throws in the same way if one of
      // its own children is absent.
      BaseUploadImagesBinding controlInclude = BaseUploadImagesBinding.bind(include);

      id = R.id.panel_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      InfoBarBinding panelInclude = InfoBarBinding.bind(include);

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AudioFormBinding((LinearLayout) rootView, audioView, controlInclude,
          panelInclude, panelLayout, inputField, countText, hintText, labelText);
    }
    // Reached only through a break. getResourceName gives a package:type/entry string, so a
    // missing control_include yields "Missing required view with ID:
    // <package>:id/control_include".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
