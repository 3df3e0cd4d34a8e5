/*
 * Carries out the mall_home bindings. It locates twelve views, observes four LiveData values of
 * MallViewModel and copies them into visibility, alpha, text, background, elevation and click
 * listeners. setViewModel, invalidateAll and onFieldChange record work as bits in mDirtyFlags and
 * a rebind is requested. executeBindings later takes and clears those bits under the object lock
 * and recomputes only the sections whose masks overlap them. Each LiveData is re-registered in its
 * slot whenever its section runs, so a new view model replaces the earlier observations.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.evrotix.home.mall.MallViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.belberio.evrotix.R;
import app.BR;

public class MallHomeBindingImpl extends MallHomeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the IDs of views that carry no binding expressions to slots 6 to 11 of the twelve-slot
   * array read by the second constructor. Slots 0 to 5 hold the views that bindings write to.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 6);
    sViewsWithIds.put(R.id.noscrollList, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.headerTitle, 9);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
  }
  /**
   * The slot 2 view, which has no public field in the base class. Only its alpha is bound.
   */
  @NonNull
  public final TextView mboundView2;
  /**
   * Created on first use and then kept, so later passes only swap the view model inside the
   * existing listener.
   */
  @Nullable
  public HandleClickListener mViewModelHandleAndroidxLifecycleMutableLiveDataLjavaLangObjectInvokeView;
  @Nullable
  public IconClickListener mViewModelInternalIconAndroidViewViewInvokeView;

  public MallHomeBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
    // mapBindings fills a 12-element array, which matches the highest slot, 11, used below.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public MallHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of LiveData slots, matching cases 0 to 3 of onFieldChange.
    super(bindingComponent, root, 4
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (com.belberio.lib.common.view.NoscrollRecyclerView) bindings[7]
        , (com.belberio.lib.page.pager2.NestedViewPager) bindings[11]
        , (com.belberio.lib.common.view.StatusView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
    // After mapping, the tags on the expression-bound views of slots 0 to 5 are reset to null.
    this.iconView.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.statusView.setTag(null);
    this.refreshLayout.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x20, so the first executeBindings computes every section.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than OR-ed, because 0x20 is part of every section mask below (0x31, 0x30,
      // 0x32, 0x34, 0x38), so that bit alone forces a full pass.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit, including the 0x20 left by invalidateAll, has not yet been consumed
   * by executeBindings.
   */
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
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Slot numbers follow the registrations in executeBindings: 0 is viewModel.getShoppingCartUrl(), 1 alpha,
    // 2 enabled, 3 title. Returning true asks the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onSubtitleChanged((LiveData<String>) variable, fieldId);
      case 1 :
        return onAlphaChanged((LiveData<Float>) variable, fieldId);
      case 2 :
        return onEnabledChanged((LiveData<Boolean>) variable, fieldId);
      case 3 :
        return onTitleChanged((LiveData<String>) variable, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-value change (fieldId BR._all) marks bit 0x1. Any other fieldId returns false and
   * schedules nothing. The other three handlers apply the same rule to bits 0x2, 0x4 and 0x8.
   */
  public final boolean onSubtitleChanged(LiveData<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onAlphaChanged(LiveData<Float> ViewModelAlpha, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onEnabledChanged(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTitleChanged(LiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only the viewModel variable is accepted. Any other ID returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((MallViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MallViewModel ViewModel) {
    // Bit 0x10 is in every section mask, so a new view model, or null, recomputes every value and
    // re-registers all four LiveData slots.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed in one locked step. Changes that arrive while views are
    // being written set fresh bits and cause another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float viewModelAlphaGetValue = 0.0f;
    boolean viewModelEnabledGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Float> viewModelLvGetAlpha = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLvGetEnabled = null;
    com.evrotix.home.mall.MallViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleGetValue = null;
    int backgroundColorRes = 0;
    android.view.View.OnClickListener viewModelHandleAndroidViewViewInvokeViewAndroidx = null;
    int elevationDimenRes = 0;
    int backgroundColor = 0;
    boolean titleEmpty = false;
    int titleViewVISIBLEGONE = 0;
    float rootLayoutAndroidDimenDesignDefaultElevation = 0;
    androidx.lifecycle.LiveData<java.lang.String> iconIcon = null;
    boolean iconIconAndroidTextTextUtilsIsEmptyViewModelIconGet = false;
    IconClickListener viewModelInternalIconAndroidViewViewInvokeViewAndroidx = null;

    // 0x3f is the union of all input bits. Every setter mask below is a subset of it, so with none
    // of these bits set nothing is computed or written.
    if ((dirtyFlags & 0x3fL) != 0) {


        // Runs when the icon value (0x1), the view model (0x10) or a full rebind (0x20) is
        // pending.
        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
              // read viewModel.icon
              iconIcon = viewModel.getShoppingCartUrl();
            }
          // Called even when iconIcon is null because there is no view model, which leaves slot 0
          // with no source.
          updateLiveDataRegistration(0, iconIcon);
          // read TextUtils.isEmpty(viewModel.icon.getValue())
          iconIconAndroidTextTextUtilsIsEmptyViewModelIconGet = android.text.TextUtils.isEmpty(((iconIcon) != null) ? iconIcon.getValue() : (String) null);
            if((dirtyFlags & 0x31L) != 0) {
                if(iconIconAndroidTextTextUtilsIsEmptyViewModelIconGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
      if ((dirtyFlags & 0x30L) != 0) {


            if (viewModel != null) {

                // Only reached with a non-null view model. With no model both listener locals stay
                // null, and iconView and titleView lose their click handlers.
                viewModelHandleAndroidViewViewInvokeViewAndroidx = (((mViewModelHandleAndroidxLifecycleMutableLiveDataLjavaLangObjectInvokeView == null) ? (mViewModelHandleAndroidxLifecycleMutableLiveDataLjavaLangObjectInvokeView = new HandleClickListener()) : mViewModelHandleAndroidxLifecycleMutableLiveDataLjavaLangObjectInvokeView).setValue(viewModel));

                viewModelInternalIconAndroidViewViewInvokeViewAndroidx = (((mViewModelInternalIconAndroidViewViewInvokeView == null) ? (mViewModelInternalIconAndroidViewViewInvokeView = new IconClickListener()) : mViewModelInternalIconAndroidViewViewInvokeView).setValue(viewModel));
            }
        }
      // Alpha comes from getScrollPercent() and is recomputed for bits 0x2, 0x10 or 0x20.
      if ((dirtyFlags & 0x32L) != 0) {


            if (viewModel != null) {
                // read viewModel.alpha
                viewModelLvGetAlpha = viewModel.getScrollPercent();
            }
          updateLiveDataRegistration(1, viewModelLvGetAlpha);


            // safeUnbox turns a null Float into 0f, making both views fully transparent. A value
            // of 0.5f, for example, gives them half opacity.
            if (viewModelLvGetAlpha != null) {
                // read viewModel.alpha.getValue()
                viewModelAlphaGetValue = ViewDataBinding.safeUnbox(viewModelLvGetAlpha.getValue());
            }
        }
      // The enabled state comes from getLoading(). A null Boolean unboxes to false.
      if ((dirtyFlags & 0x34L) != 0) {


            if (viewModel != null) {
                // read viewModel.enabled
                viewModelLvGetEnabled = viewModel.getLoading();
            }
          updateLiveDataRegistration(2, viewModelLvGetEnabled);


            if (viewModelLvGetEnabled != null) {
                // read viewModel.enabled.getValue()
                viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelLvGetEnabled.getValue());
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelEnabledGetValue) {
                        dirtyFlags |= 0x2800L;
                }
                else {
                        dirtyFlags |= 0x1400L;
                }
            }


            // true selects enabled_background and enabled_elevation, while false, including a null
            // value, selects the disabled pair. Both are resolved from rootLayout's resources here
            // and applied further down.
            backgroundColorRes = ((viewModelEnabledGetValue) ? (R.color.enabled_background) : (R.color.disabled_background));
            backgroundColor = ViewDataBinding.getColorFromResource(rootLayout, backgroundColorRes);
            elevationDimenRes = ((viewModelEnabledGetValue) ? (R.dimen.enabled_elevation) : (R.dimen.disabled_elevation));
            rootLayoutAndroidDimenDesignDefaultElevation = rootLayout.getResources().getDimension(elevationDimenRes);
        }
      // Title text comes from getBannerText(). A null LiveData, a null value or an empty string
      // all make titleEmpty true.
      if ((dirtyFlags & 0x38L) != 0) {


            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getBannerText();
            }
          updateLiveDataRegistration(3, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.getValue()
                viewModelTitleGetValue = viewModelTitle.getValue();
            }


            // read android.text.TextUtils.isEmpty(viewModel.title.getValue())
            titleEmpty = android.text.TextUtils.isEmpty(viewModelTitleGetValue);
            if((dirtyFlags & 0x38L) != 0) {
                if(titleEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read android.text.TextUtils.isEmpty(viewModel.title.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
            titleViewVISIBLEGONE = ((titleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    // Listeners are replaced only when the view model changes or a full rebind runs, never on a
    // LiveData change.
    if ((dirtyFlags & 0x30L) != 0) {

        this.iconView.setOnClickListener(viewModelInternalIconAndroidViewViewInvokeViewAndroidx);
        this.titleView.setOnClickListener(viewModelHandleAndroidViewViewInvokeViewAndroidx);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // A null or empty shopping-cart URL hides the icon with GONE, and any non-empty string
        // shows it.
        this.iconView.setVisibility(((iconIconAndroidTextTextUtilsIsEmptyViewModelIconGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // setAlpha is applied only from API level 11. Below that the value is computed but not
        // written.
        if(ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView2.setAlpha(viewModelAlphaGetValue);
            this.statusView.setAlpha(viewModelAlphaGetValue);
        }
    }
    // Text and visibility are written together, so an empty title is both cleared and hidden.
    if ((dirtyFlags & 0x38L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        this.titleView.setVisibility(titleViewVISIBLEGONE);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // The resolved colour int is wrapped in a drawable so it can be set as the background.
        ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        // setElevation is applied only from API level 21.
        if(ViewDataBinding.getBuildSdkInt() >= 21) {
            this.rootLayout.setElevation(rootLayoutAndroidDimenDesignDefaultElevation);
        }
    }
  }
    /**
     * Forwards titleView clicks to onTabClick on the current view model, then reports the click
     * through the analytics auto-track helper.
     */
    public static class HandleClickListener implements android.view.View.OnClickListener{
        public MallViewModel value;
        public HandleClickListener setValue(MallViewModel viewModel) {
            this.value = viewModel;
            // Returns null for a null model, so the caller installs no listener when there is no
            // model to call.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            value.onTabClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same pattern for iconView, forwarding clicks to onShoppingCartClick.
     */
    public static class IconClickListener implements android.view.View.OnClickListener{
        public MallViewModel value;
        public IconClickListener setValue(MallViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            value.onShoppingCartClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
  // Dirty bits: 0x1 icon, 0x2 alpha, 0x4 enabled, 0x8 title, 0x10 view model, 0x20 rebind all.
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
