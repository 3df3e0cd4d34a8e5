/*
 * Binds the work_order_form layout, a LinearLayout root holding an audio view, two action buttons,
 * three radio buttons and a radio group, header, footer and input sections, and four included
 * sub-layouts. inflate creates the layout and hands its root to bind. bind resolves all
 * twenty-three children in a fixed order and wraps the includes through PlainRootBinding for the
 * header and footer, BaseUploadImagesBinding and InfoBarBinding. Any absent child, including one
 * inside an include, aborts binding with an exception, so a returned instance has every field set.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class WorkOrderFormBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MixcAudioManageView audioView;

  @NonNull
  public final BaseUploadImagesBinding controlInclude;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final InfoBarBinding panelInclude;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final PlainRootBinding footerInclude;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final PlainRootBinding headerInclude;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final TextView statusText;

  /**
   * Parameter order matches the lookup order in bind rather than the field order. Because it mixes
   * several same-typed TextViews and ConstraintLayouts, a swapped argument compiles without error,
   * so keep the call in bind aligned with this list.
   */
  public WorkOrderFormBinding2(@NonNull LinearLayout root, @NonNull MixcAudioManageView audioView,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioButton thirdRadio, @NonNull TextView contentText,
      @NonNull PlainRootBinding footerInclude, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView footerText, @NonNull TextView noteText,
      @NonNull PlainRootBinding headerInclude, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView headerText, @NonNull BaseUploadImagesBinding controlInclude,
      @NonNull InfoBarBinding panelInclude, @NonNull LinearLayout panelLayout,
      @NonNull EditText inputField, @NonNull TextView counterText, @NonNull TextView hintText,
      @NonNull ConstraintLayout inputLayout, @NonNull TextView statusText,
      @NonNull RadioGroup optionGroup) {
    this.root = root;
    this.audioView = audioView;
    this.controlInclude = controlInclude;
    this.contentText = contentText;
    this.inputField = inputField;
    this.panelInclude = panelInclude;
    this.panelLayout = panelLayout;
    this.footerLayout = footerLayout;
    this.footerInclude = footerInclude;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.headerInclude = headerInclude;
    this.headerText = headerText;
    this.hintText = hintText;
    this.inputLayout = inputLayout;
    this.noteText = noteText;
    this.counterText = counterText;
    this.optionGroup = optionGroup;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkOrderFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the form's own root, which bind
    // needs for the LinearLayout cast.
    View root = inflater.inflate(R.layout.work_order_form, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderFormBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    View include;
    // Updated before every lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.audio_view;
      MixcAudioManageView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      // The firstButton field is looked up under first_action_button, and secondButton below under
      // second_action_button.
      id = R.id.first_action_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_action_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.first_radio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.third_radio;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.footer_include;
      // include is reused for all four included layouts. Each value is consumed by the matching
      // bind call before the next lookup overwrites it.
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The footer and header includes are both PlainRootBinding instances, told apart only by
      // their IDs footer_include and header_include.
      PlainRootBinding footerInclude = PlainRootBinding.bind(include);

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.header_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      PlainRootBinding headerInclude = PlainRootBinding.bind(include);

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.control_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // If that binding throws because one of its own children is missing, the remaining lookups
      // below never run.
      BaseUploadImagesBinding controlInclude = BaseUploadImagesBinding.bind(include);

      id = R.id.panel_include;
      include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // InfoBarBinding.bind checks message_text, info_action_button and title_text inside the
      // include, and any gap there throws with that inner ID.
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
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.option_group;
      // The radio group is looked up after its three buttons, so a layout missing a radio button
      // reports the button rather than the group.
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // All twenty-three lookups succeeded; the root must be a LinearLayout for this cast.
      return new WorkOrderFormBinding2((LinearLayout) rootView, audioView, firstButton,
          secondButton, firstRadio, secondRadio, thirdRadio, contentText, footerInclude,
          footerLayout, footerText, noteText, headerInclude, headerLayout, headerText,
          controlInclude, panelInclude, panelLayout, inputField, counterText, hintText,
          inputLayout, statusText, optionGroup);
    }
    // For a layout lacking only status_text, every earlier lookup passes and id ends as
    // R.id.status_text, giving "Missing required view with ID: <package>:id/status_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
