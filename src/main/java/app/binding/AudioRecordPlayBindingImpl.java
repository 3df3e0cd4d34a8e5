/*
 * Concrete binding for the audio record-play layout: it locates the root and the record-play view
 * once, at construction. It has no variables, so its only rebind work is clearing the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.audioRecord.view.RecordAudioPlayView;

import com.belberio.evrotix.R;

public class AudioRecordPlayBindingImpl extends AudioRecordPlayBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the mapped array is the view with id audioPlayView; slot 0 is the root.
    sViewsWithIds.put(R.id.audioPlayView, 1);
  }
  public final LinearLayoutCompat mboundView0;

  public AudioRecordPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings searches root and returns a two-slot array, which the second constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public AudioRecordPlayBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0
        ,(RecordAudioPlayView) bindings[1]
    );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind; once that pass clears the flag,
    // hasPendingBindings reports false.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables, so every id is refused.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingVariableVal) {
    return false ;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x1; every read
   * and write holds this object's lock.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
