/*
 * Keeps a screen in step with a VisitorBlackViewModel: three click listeners and the cancel
 * button's visibility. Setting the view model, or a change in its canLoad LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings copies and clears the flags under the lock.
 * It re-reads canLoad, registers it as observed field 0, and applies only the view groups whose
 * bits are set. Bit 0x1 means canLoad changed, 0x2 a new view model, and 0x4 a full invalidate.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.view.viewModel.VisitorBlackViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.BR;
import com.belberio.evrotix.R;

public class VisitorBlackBindingImpl extends VisitorBlackBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Lists views that are reached by id rather than by binding expression, together with their
    // slots in the 8-entry bindings array. Here these are slots 4 to 7, which the second
    // constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapsingToolbar, 4);
    sViewsWithIds.put(R.id.toolbar_title, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.pageView, 7);
  }

  // views
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  // listeners
  @Nullable
  public VisitorBlackBindingImpl.VisitorBlackClickListenerOne clickListenerOne;

  @Nullable
  public VisitorBlackBindingImpl.VisitorBlackClickListenerTwo clickListenerTwo;

  @Nullable
  public VisitorBlackBindingImpl.VisitorBlackClickListenerThree clickListenerThree;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public VisitorBlackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of 8 views. The index each view lands
    // at is the index the next constructor casts it from.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public VisitorBlackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable local fields. It matches the single slot 0 that canLoad is
    // registered under in executeBindings.
    super(bindingComponent, root, 1
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (CollapsingToolbarLayout) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (StateDataPageView) bindings[7]
        , (Toolbar) bindings[6]
        , (TextView) bindings[5]
        );
    // These tags were only needed while mapBindings placed the views. setRootTag then marks the
    // root as owned by this binding.
    this.submitButton.setTag(null);
    this.cancelButton.setTag(null);
    this.avatarImage.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings applies listeners and visibility even
    // before any view model is set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any variable id except BR.viewModel, which tells the caller that this
    // layout does not declare that variable.
    if (BR.viewModel != variableId) return false;
    setVisitorBlack((VisitorBlackViewModel) variable);
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 (0x4) falls inside both masks used in executeBindings, 0x7 and 0x6, so every view
        // part is re-applied.
        mDirtyFlags = 4;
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
  public void setVisitorBlack(@Nullable VisitorBlackViewModel VisitorBlack) {
    this.viewModel = VisitorBlack;
    synchronized(this) {
      // Bit 0x2 lies in both 0x6 (listeners) and 0x7 (visibility), so a new view model refreshes
      // both.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field: the canLoad LiveData registered in executeBindings.
        return onChangeLiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLiveData(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
    // Only a change reported as BR._all marks the binding dirty. Any other field id
    // is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared in one locked step. Changes that arrive while views are
    // being updated set fresh bits and are kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean liveDataGetValue = null;
    int viewModelCancelButtonAndLiveDataGetValueViewGONEViewVISIBLE = 0;
    VisitorBlackViewModel viewModel = this.viewModel;
    VisitorBlackBindingImpl.VisitorBlackClickListenerOne viewModelOnDeleteAndroidViewViewOnClickListener = null;
    VisitorBlackBindingImpl.VisitorBlackClickListenerTwo viewModelOnInviteAndroidViewViewOnClickListener = null;
    VisitorBlackBindingImpl.VisitorBlackClickListenerThree viewModelShowTipAndroidViewViewOnClickListener = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanLoad = null;

    // canLoad is read and re-registered on every change, so the observed LiveData follows
    // whichever view model is current.
    if ((dirtyFlags & 0x7L) != 0) {



          // read viewModel != null
          boolean viewModelJavaLangObjectNull = (viewModel) != (null);
          // read viewModel.canLoad
          viewModelCanLoad = (viewModel != null) ? viewModel.getCanLoad() : null;
          // read canLoad.getValue()
          liveDataGetValue = (viewModelCanLoad != null) ? viewModelCanLoad.getValue() : null;
          updateLiveDataRegistration(0, viewModelCanLoad);


          // read !safeUnbox(canLoad.getValue())
          boolean liveDataGetValueViewGONEViewVISIBLE1 = !androidx.databinding.ViewDataBinding.safeUnbox(liveDataGetValue);
          if((dirtyFlags & 0x7L) != 0) {
            if(liveDataGetValueViewGONEViewVISIBLE1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
          }


          // read safeUnbox(canLoad.getValue()) ? VISIBLE : GONE
          viewModelCancelButtonAndLiveDataGetValueViewGONEViewVISIBLE = ((liveDataGetValueViewGONEViewVISIBLE1) ? (View.GONE) : (View.VISIBLE));


        // Listeners are rebuilt only for view model bits 0x2 or 0x4, so a canLoad-only change
        // (0x1) leaves them as they are. With a null view model the locals stay null.
        if((dirtyFlags & 0x6L) != 0 && viewModelJavaLangObjectNull) {
            // Each listener object is created once and then reused; setValue points it at the
            // current view model.
            if (clickListenerOne == null) {
                clickListenerOne = new VisitorBlackBindingImpl.VisitorBlackClickListenerOne();
            }
            viewModelOnDeleteAndroidViewViewOnClickListener = clickListenerOne.setValue(viewModel);

            if (clickListenerTwo == null) {
                clickListenerTwo = new VisitorBlackBindingImpl.VisitorBlackClickListenerTwo();
            }
            viewModelOnInviteAndroidViewViewOnClickListener = clickListenerTwo.setValue(viewModel);

            if (clickListenerThree == null) {
                clickListenerThree = new VisitorBlackBindingImpl.VisitorBlackClickListenerThree();
            }
            viewModelShowTipAndroidViewViewOnClickListener = clickListenerThree.setValue(viewModel);
        }
    }
    // When the view model is null, the null locals are passed here, which removes any earlier
    // listeners.
    if ((dirtyFlags & 0x6L) != 0) {

        this.submitButton.setOnClickListener(viewModelOnDeleteAndroidViewViewOnClickListener);
        this.cancelButton.setOnClickListener(viewModelOnInviteAndroidViewViewOnClickListener);
        this.avatarImage.setOnClickListener(viewModelShowTipAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.cancelButton.setVisibility(viewModelCancelButtonAndLiveDataGetValueViewGONEViewVISIBLE);
    }

  }
  /**
   * Forwards a click to onDelete on the stored view model, then reports the click to
   * SensorsDataAutoTrackHelper. It is attached only after setValue has been given a non-null
   * model.
   */
  public static class VisitorBlackClickListenerOne implements View.OnClickListener{
        public VisitorBlackViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            value.onDelete(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }

        public VisitorBlackBindingImpl.VisitorBlackClickListenerOne setValue(VisitorBlackViewModel value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener receives null instead of a
            // listener with nothing to call.
            return value == null ? null : this;
        }

    }
  /**
   * Same pattern as the first listener, but forwards clicks to onInvite. It is attached to
   * cancelButton.
   */
  public static class VisitorBlackClickListenerTwo implements View.OnClickListener{
        public VisitorBlackViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            value.onInvite(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }

        public VisitorBlackBindingImpl.VisitorBlackClickListenerTwo setValue(VisitorBlackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

    }
  /**
   * Same pattern, but forwards clicks to showTip. It is attached to avatarImage.
   */
  public static class VisitorBlackClickListenerThree implements View.OnClickListener{
        public VisitorBlackViewModel value;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            value.showTip(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }

        public VisitorBlackBindingImpl.VisitorBlackClickListenerThree setValue(VisitorBlackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

    }
}
