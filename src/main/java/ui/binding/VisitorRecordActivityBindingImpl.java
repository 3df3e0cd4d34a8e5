/*
 * Implements the visitor-record binding: it maps the inflated views into fields, keeps one
 * LiveData observation on the view model's page state, and on each binding pass shows or hides the
 * first button and attaches click listeners. Setters and LiveData callbacks only set bits in
 * dirtyFlags under the object's lock and request a rebind; executeBindings later takes and clears
 * those bits and touches only the views whose inputs changed.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.view.viewModel.VisitorRecordViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.BR;
import com.belberio.evrotix.R;

public class VisitorRecordActivityBindingImpl extends VisitorRecordActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without binding expressions, keyed by id to their slot in the bindings array; slots 0
    // to 3 come from tagged views, as the constructor's casts of bindings[0] to bindings[3] show.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapsingToolbar, 4);
    sViewsWithIds.put(R.id.toolbar_title, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.pageView, 7);
  }
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
  @Nullable
  public LeftClickListener leftClickListener;
  @Nullable
  public RightClickListener rightClickListener;
  // dirty flag
  public  long dirtyFlags = -1;
  public VisitorRecordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and fills an 8-slot array, one slot per view the constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public VisitorRecordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed fields; local field 0 is the page-state LiveData registered
    // in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.belberio.lib.page.mixc.StateDataPageView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.appIcon.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers run before this body, so dirtyFlags goes from -1 to 0x4 here and the
    // first pass rebinds everything.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel variable is known; any other id is reported as not handled.
    if (BR.viewModel != variableId) return false;
    setViewModel((VisitorRecordViewModel) variable);
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(
      int index, Object object, int fieldId) {
    boolean z = false;
    switch(index) {
        // Index 0 is the page-state LiveData registered by updateLiveDataRegistration(0, ...).
        case 0 :
            z = onChangeViewModelData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            break;
    }
    return z;
  }
  private boolean onChangeViewModelData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelData, int fieldId) {
    // Only a whole-object change counts; other field ids leave dirtyFlags untouched and return
    // false.
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable VisitorRecordViewModel Model) {
    this.viewModel = Model;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so changes arriving during this pass queue a
    // fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // 0x1: page state changed, 0x2: view model set, 0x4: everything invalidated
    boolean androidxDatabindingViewDataBindingSafeUnboxModelGetPageState = false;
    java.lang.Boolean modelGetPageState = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> ModelPageState = null;
    int androidxDatabindingViewDataBindingSafeUnboxModelGetPageStateViewGONEViewVISIBLE = 0;
    RightClickListener modelClickRightJavaLangObjectNullRightClickListener = null;
    LeftClickListener modelClickLeftJavaLangObjectNullLeftClickListener = null;
    VisitorRecordViewModel model = viewModel;

    // Any change re-reads the page state and re-registers the LiveData, so a new view model's
    // LiveData replaces the old observation.
    if ((dirtyFlags & 0x7L) != 0) {
        if (model != null) {
            ModelPageState = model.getPageState();
        }
        updateLiveDataRegistration(0, ModelPageState);
        if (ModelPageState != null) {
            modelGetPageState = ModelPageState.getValue();
        }
        // A null model, LiveData or value unboxes to false; for example, value true gives VISIBLE
        // and null gives GONE.
        androidxDatabindingViewDataBindingSafeUnboxModelGetPageState = ViewDataBinding.safeUnbox(modelGetPageState);
        // 0x10 / 0x8 record whether the first button is shown or hidden
        if ((dirtyFlags & 0x7L) != 0) {
            if (androidxDatabindingViewDataBindingSafeUnboxModelGetPageState) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        androidxDatabindingViewDataBindingSafeUnboxModelGetPageStateViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxModelGetPageState ? View.VISIBLE : View.GONE;
        // Listeners are rebuilt only when the model was set or everything invalidated; one
        // instance of each is created lazily and reused with the current model.
        if ((dirtyFlags & 0x6L) != 0 && model != null) {
                modelClickLeftJavaLangObjectNullLeftClickListener = (((leftClickListener) == null) ? (leftClickListener = new LeftClickListener()) : leftClickListener).bindViewModel(model);
                modelClickRightJavaLangObjectNullRightClickListener = (((rightClickListener) == null) ? (rightClickListener = new RightClickListener()) : rightClickListener).bindViewModel(model);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.firstButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelGetPageStateViewGONEViewVISIBLE);
    }
    // With a null model the listener locals stay null, so both views lose their click listeners.
    if ((dirtyFlags & 0x6L) != 0) {
        this.secondButton.setOnClickListener(modelClickLeftJavaLangObjectNullLeftClickListener);
        this.appIcon.setOnClickListener(modelClickRightJavaLangObjectNullRightClickListener);
    }
  }
  // Listener Stub Implementations
  public static class LeftClickListener implements android.view.View.OnClickListener{
        public VisitorRecordViewModel value;
        /**
         * Returns null for a null model so the caller installs no listener.
         */
        public LeftClickListener bindViewModel(VisitorRecordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards a click on the second button to the model's onDelete, then reports it to
            // the analytics tracker.
            this.value.onDelete(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
  }
  public static class RightClickListener implements android.view.View.OnClickListener{
        public VisitorRecordViewModel value;
        public RightClickListener bindViewModel(VisitorRecordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards a click on the app icon to the model's onTipClick, then reports it to the
            // analytics tracker.
            this.value.onTipClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
  }
}
