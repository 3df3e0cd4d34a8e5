/*
 * Binds the work_order_radio_form layout, a LinearLayout root with an audio view, an input field,
 * a radio group with yes and no buttons, several text views and three included sub-layouts.
 * inflate builds the layout and always passes the root to bind, which resolves fourteen children
 * in a fixed order. The includes are wrapped through BaseUploadImagesBinding, InfoBarBinding and
 * PlainRootBinding. Several fields carry names that differ from their IDs, so the ID shown in an
 * error may not match the field a maintainer expects.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.R;
import com.belberio.lib.common.view.audioRecord.view.MixcAudioManageView;

import app.binding.BaseUploadImagesBinding;
import app.binding.PlainRootBinding;

public final class WorkOrderRadioFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MixcAudioManageView audioView;

  @NonNull
  public final BaseUploadImagesBinding controlInclude;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final InfoBarBinding panelInclude;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final PlainRootBinding timeInclude;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final RadioButton noRadio;

  @NonNull
  public final RadioButton yesRadio;

  /**
   * Parameters follow the lookup order in bind. tipText, durationText, counterText and statusText
   * are all TextViews, so a reordering mistake would still compile.
   */
  public WorkOrderRadioFormBinding(@NonNull LinearLayout root,
      @NonNull MixcAudioManageView audioView, @NonNull BaseUploadImagesBinding controlInclude,
      @NonNull InfoBarBinding panelInclude, @NonNull LinearLayout panelLayout,
      @NonNull EditText inputField, @NonNull TextView counterText, @NonNull TextView tipText,
      @NonNull TextView durationText, @NonNull ConstraintLayout timeLayout,
      @NonNull PlainRootBinding timeInclude, @NonNull TextView statusText,
      @NonNull RadioGroup choiceGroup, @NonNull RadioButton noRadio,
      @NonNull RadioButton yesRadio) {
    this.root = root;
    this.audioView = audioView;
    this.controlInclude = controlInclude;
    this.inputField = inputField;
    this.counterText = counterText;
    this.panelInclude = panelInclude;
    this.panelLayout = panelLayout;
    this.timeInclude = timeInclude;
    this.tipText = tipText;
    this.timeLayout = timeLayout;
    this.durationText = durationText;
    this.statusText = statusText;
    this.choiceGroup = choiceGroup;
    this.noRadio = noRadio;
    this.yesRadio = yesRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkOrderRadioFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderRadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.work_order_radio_form, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderRadioFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    View include;
    // After a break, id identifies the lookup that failed and is turned into its resource name
    // below.
    int id;
    missingId: {
      id = R.id.audio_view;
      MixcAudioManageView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      // include is shared by the three included layouts. Each value is bound before the next
      // lookup replaces it.
      id = R.id.control_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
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
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      // tipText is read from hint_text, the ID that AudioFormBinding stores as hintText.
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.label_text;
      // durationText is read from label_text, which AudioFormBinding binds as labelText.
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      // timeLayout is found under input_layout, the ID that WorkOrderFormBinding2 binds as
      // inputLayout.
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // An exception from PlainRootBinding.bind stops binding here, before status_text and the
      // radio views are checked.
      PlainRootBinding timeInclude = PlainRootBinding.bind(include);

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.option_group;
      // choiceGroup uses option_group, the same ID as optionGroup in WorkOrderFormBinding2.
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.no_radio;
      // The group is checked before its buttons here, the reverse of WorkOrderFormBinding2, so a
      // layout missing both the group and a button reports option_group.
      RadioButton noRadio = ViewBindings.findChildViewById(rootView, id);
      if (noRadio == null) {
        break missingId;
      }

      id = R.id.yes_radio;
      RadioButton yesRadio = ViewBindings.findChildViewById(rootView, id);
      if (yesRadio == null) {
        break missingId;
      }

      // All fourteen lookups passed; the cast needs a LinearLayout root.
      return new WorkOrderRadioFormBinding((LinearLayout) rootView, audioView, controlInclude,
          panelInclude, panelLayout, inputField, counterText, tipText, durationText, timeLayout,
          timeInclude, statusText, choiceGroup, noRadio, yesRadio);
    }
    // With yes_radio alone absent, id is R.id.yes_radio and the message ends with :id/yes_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
