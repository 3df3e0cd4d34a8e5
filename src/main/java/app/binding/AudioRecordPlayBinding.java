/*
 * Gives typed access to the audio_record_play layout through the data binding library: its single
 * field is the record-play view, and static methods create or attach an instance. Each inflate or
 * bind overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one, which calls into ViewDataBinding with the
 * layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.audioRecord.view.RecordAudioPlayView;

import com.belberio.evrotix.R;

public abstract class AudioRecordPlayBinding extends ViewDataBinding {

  /**
   * The base constructor receives the component, the root and the count of observed fields; the
   * record-play view comes from the subclass's mapping.
   */
  public AudioRecordPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecordAudioPlayView audioPlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayView = audioPlayView;
  }

  public final RecordAudioPlayView audioPlayView;

  public static AudioRecordPlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioRecordPlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.audio_record_play, root, attachToRoot, component);
  }

  public static AudioRecordPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioRecordPlayBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the root view comes back detached and without container layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.audio_record_play, null, false, component);
  }

  public static AudioRecordPlayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioRecordPlayBinding bind(View view, Object component) {
    return (AudioRecordPlayBinding)ViewDataBinding.bind(component, view, R.layout.audio_record_play);
  }
}
