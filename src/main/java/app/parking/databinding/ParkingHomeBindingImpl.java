/*
 * Shows or hides the week text of the parking home screen according to a LiveData<Boolean> taken
 * from ParkingHomeViewModel. setViewModel, invalidateAll and changes of that LiveData each set a
 * bit in mDirtyFlags and lead to executeBindings. That method re-registers the current LiveData as
 * local field 0 and sets weekText to visible or gone. Because registration is redone on each pass,
 * a new view model moves observation to its own LiveData.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.evrotix.parking.view.ParkingHomeViewModel;

import com.belberio.evrotix.R;
import app.BR;

public class ParkingHomeBindingImpl extends ParkingHomeMenuBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds;
  static {
    SparseIntArray viewIdValues = new SparseIntArray();
    // Views found by id get slots 2 to 4 of the 5-slot bindings array; mapBindings fills slots 0
    // and 1, the root and weekText, from the layout itself.
    viewIdValues.put(R.id.dayText, 2);
    viewIdValues.put(R.id.monthText, 3);
    viewIdValues.put(R.id.totalText, 4);
    viewIds = viewIdValues;
  }

  @NonNull
  public final ConstraintLayout mboundView0;
  /**
   * Bit 0x1 means the LiveData value changed, 0x2 that the view model was set and 0x4 a full
   * invalidate; executeBindings acts on any of the three (mask 0x7).
   */
  public long mDirtyFlags = -1L;

  public ParkingHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
  }
  public ParkingHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observable local field, index 0, which both updateLiveDataRegistration
    // and onFieldChange use.
    super(bindingComponent, root, 1
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[1]
      );
    // Only the two slot-mapped views have their tags cleared; dayText, monthText and totalText
    // keep theirs.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.weekText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the only observed field, so any other index is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
  }

  public final boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
    // Only a change reported under BR._all marks the binding dirty, and returning
    // true requests a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ParkingHomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // Setting the view model only marks bit 0x2; the old LiveData stays registered until
    // executeBindings replaces it.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ParkingHomeViewModel viewModel = mViewModel;
    int weekTextVisibility = 0;
    long changedFlags = dirtyFlags & 0x7L;

    if (changedFlags != 0L) {
      Boolean noValue = null;
      LiveData weekTextVisible;
      if (viewModel != null) {
        weekTextVisible = viewModel.getWeekTextVisible();
      } else {
        weekTextVisible = null;
      }
      // Registration runs on every pass, even with a null LiveData, so observation follows the
      // current view model and a null one drops it.
      updateLiveDataRegistration(0, weekTextVisible);

      // safeUnbox turns null into false, so a missing view model, a missing LiveData or a null
      // value all hide weekText; e.g. TRUE gives 0 (VISIBLE), while FALSE or null gives 8 (GONE).
      boolean visible = ViewDataBinding.safeUnbox(
          weekTextVisible != null ? (Boolean) weekTextVisible.getValue() : noValue);
      if (changedFlags != 0L) {
        dirtyFlags |= visible ? 0x10L : 0x8L;
      }
      if (!visible) {
        weekTextVisibility = 8;
      }
    }
    // Outside the mask weekTextVisibility keeps its initial 0, but the view is not touched then.
    if ((dirtyFlags & 0x7L) != 0) {
      this.weekText.setVisibility(weekTextVisibility);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((ParkingHomeViewModel) variable);
      return true;
    }
    return false;
  }
}
