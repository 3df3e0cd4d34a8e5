/*
 * Connects the scheme test layout to a SchemeTestViewModel in both directions. Five LiveData
 * values flow into text fields, a check box, button3's enabled state and the visibility of
 * button3, actionText and optionGroup. Four inverse listeners copy edits back into four of those
 * LiveData. Eight cached listener objects forward clicks and check changes to the view model.
 * setViewModel() and onFieldChange() raise bits in dirtyFlags and request a rebind.
 * executeBindings() then snapshots and clears the flags under the lock, reads only the values
 * whose masks match, and writes the results to the views.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.common.router.RouterPathAdapter;
import com.belberio.lib.common.router.SchemeTestViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;

/**
 * Binds the scheme test screen to SchemeTestViewModel. dirtyFlags bits: 1 routerInfo, 2 jumpUrl, 4
 * loginState, 8 pendingKey, 16 pendingValue (the LiveData registered as local fields 0 to 4), 32 a
 * new view model, 64 a full rebind. Higher bits exist only in the local copy inside executeBindings().
 */
public class SchemeTestBindingImpl extends SchemeTestBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * The two radio groups have no binding expressions and are located by id. They go to slots 16
    * and 17 of the 18-slot array that mapBindings fills and the constructor casts.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public InverseBindingListener checkedChangeListener;
   public InverseBindingListener hintChangeListener;
   /**
    * Each of the eight listener caches is created on the first pass that has a model and is reused
    * afterwards. setModel() re-points it at the current model instead of allocating a new
    * listener.
    */
   public ItemCheckedListener itemCheckedListenerCache;
   /**
    * Its visibility follows showPendingGroup in executeBindings(), so it shows while the pending
    * key or the pending value has text.
    */
   public final Group optionGroup;
   public InverseBindingListener titleChangeListener;
   public InverseBindingListener subtitleChangeListener;
   public BackClickListener backClickListenerCache;
   public NextClickListener nextClickListenerCache;
   public ToggleCheckedListener toggleCheckedListenerCache;
   public SwitchCheckedListener switchCheckedListenerCache;
   public MenuClickListener menuClickListenerCache;
   public OptionCheckedListener optionCheckedListenerCache;
   public CloseClickListener closeClickListenerCache;
   /**
    * Starts with every bit set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() narrows
    * the flags to 64.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final RecyclerView recyclerView;
   public final RadioButton firstRadio;
   public final RadioButton secondRadio;
   public final TextView actionText;

   static {
      sViewsWithIds.put(R.id.secondRadioGroup, 16);
      sViewsWithIds.put(R.id.firstRadioGroup, 17);
   }

   public SchemeTestBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
   }

   public SchemeTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 5 local fields match the five LiveData registrations, indices 0 to 4, that onFieldChange() routes.
      super(bindingComponent, root, 5, (Button) bindings[13], (Button) bindings[14], (Button) bindings[11], (CheckBox) bindings[7], (EditText) bindings[5], (RadioButton) bindings[4], (RadioButton) bindings[1], (RadioGroup) bindings[17], (RadioGroup) bindings[16], (TextView) bindings[10], (EditText) bindings[8], (EditText) bindings[9]);
      // Two-way bindings. Each listener copies a widget's state back into a view-model LiveData:
      // checkBox to loginState, editText to jumpUrl, urlEditText to pendingKey, urlEditText2 to
      // pendingValue.
      this.checkedChangeListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            setCheckedChanged(checkBox.isChecked());
         }
      };
      this.titleChangeListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            setTitleChanged(TextViewBindingAdapter.getTextString(editText));
         }
      };
      this.subtitleChangeListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            setSubtitleChanged(TextViewBindingAdapter.getTextString(urlEditText));
         }
      };
      this.hintChangeListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            setHintChanged(TextViewBindingAdapter.getTextString(urlEditText2));
         }
      };
      this.button1.setTag(null);
      this.button2.setTag(null);
      this.button3.setTag(null);
      this.checkBox.setTag(null);
      this.editText.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.optionGroup = (Group) bindings[12];
      this.optionGroup.setTag(null);
      this.recyclerView = (RecyclerView) bindings[15];
      this.recyclerView.setTag(null);
      this.firstRadio = (RadioButton) bindings[2];
      this.firstRadio.setTag(null);
      this.secondRadio = (RadioButton) bindings[3];
      this.secondRadio.setTag(null);
      this.actionText = (TextView) bindings[6];
      this.actionText.setTag(null);
      this.radioButton1.setTag(null);
      this.radioButton2.setTag(null);
      this.textView.setTag(null);
      this.urlEditText.setTag(null);
      this.urlEditText2.setTag(null);
      // Tags the root so the binding can be found from it. invalidateAll() then sets flag 64, so
      // the first pass binds every view and attaches the inverse listeners.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Writes the check box state into isLogin(). If the model or its LiveData is null, the change
    * is dropped. If the binding observes that LiveData, the update comes back as flag 4.
    */
   private void setCheckedChanged(boolean checked) {
      SchemeTestViewModel model = this.mViewModel;
      if (model != null) {
         MutableLiveData<Boolean> loginState = model.isLogin();
         if (loginState != null) {
            loginState.setValue(checked);
         }
      }
   }

   /**
    * Copies urlEditText2's text into getPendingValue(), which is local field 4 and flag 16. With
    * no model or no LiveData the edit is discarded.
    */
   private void setHintChanged(String text) {
      SchemeTestViewModel model = this.mViewModel;
      if (model != null) {
         MutableLiveData<String> pendingValue = model.getPendingValue();
         if (pendingValue != null) {
            pendingValue.setValue(text);
         }
      }
   }

   /**
    * Copies urlEditText's text into getPendingKey(), which is local field 3 and flag 8. With no
    * model or no LiveData the edit is discarded.
    */
   private void setSubtitleChanged(String text) {
      SchemeTestViewModel model = this.mViewModel;
      if (model != null) {
         MutableLiveData<String> pendingKey = model.getPendingKey();
         if (pendingKey != null) {
            pendingKey.setValue(text);
         }
      }
   }

   /**
    * Copies editText's text into getJumpUrl(), which is local field 1 and flag 2. With no model or
    * no LiveData the edit is discarded.
    */
   private void setTitleChanged(String text) {
      SchemeTestViewModel model = this.mViewModel;
      if (model != null) {
         MutableLiveData<String> jumpUrl = model.getJumpUrl();
         if (jumpUrl != null) {
            jumpUrl.setValue(text);
         }
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit means pending work, including the 64 left by invalidateAll() and the 32
         // left by setViewModel().
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * 64 replaces all earlier bits. Every mask in executeBindings() includes 64, so everything is recomputed.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 64L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Routes by registration index: 0 to flag 1 (routerInfo), 1 to flag 2 (jumpUrl), 2 to flag 4
      // (isLogin), 3 to flag 8 (pendingKey) and 4 to flag 16 (pendingValue). Any other index
      // returns false, so no rebind follows.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId != 4) {
                     return false;
                  } else {
                     return this.onChangeLabelLiveData((MutableLiveData) object, fieldId);
                  }
               } else {
                  return this.onChangeSubtitleLiveData((MutableLiveData) object, fieldId);
               }
            } else {
               return this.onChangeCheckedLiveData((MutableLiveData) object, fieldId);
            }
         } else {
            return this.onChangeHintLiveData((MutableLiveData) object, fieldId);
         }
      } else {
         return this.onChangeInputLiveData((MutableLiveData) object, fieldId);
      }
   }

   /**
    * The model is assigned before flag 32 is set, so the next pass reads the new model. A null
    * model clears all listeners and values in executeBindings().
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
      // this layout has no such variable.
      if (app.BR.viewModel == variableId) {
         this.setViewModel((SchemeTestViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setViewModel(SchemeTestViewModel model) {
      this.mViewModel = model;
      synchronized (this) {
         // Flag 32 is part of every read mask in executeBindings() (96, 97, 98, 100, 112 and 120).
         // A new model therefore re-reads and re-registers all five LiveData and re-points every
         // click and check listener.
         this.dirtyFlags |= 32L;
      }
      this.notifyPropertyChanged(app.BR.viewModel);
      super.requestRebind();
   }

   public final boolean onChangeCheckedLiveData(MutableLiveData<Boolean> liveData, int fieldId) {
      // Only BR._all signals that the LiveData value changed. Any other field id returns false and
      // leaves the flags as they were.
      if (fieldId == app.BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeHintLiveData(MutableLiveData<String> liveData, int fieldId) {
      // Marks jumpUrl, flag 2, for re-reading.
      if (fieldId == app.BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeInputLiveData(MutableLiveData<String> liveData, int fieldId) {
      // Marks routerInfo, flag 1, for re-reading.
      if (fieldId == app.BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeLabelLiveData(MutableLiveData<String> liveData, int fieldId) {
      // Marks pendingValue, flag 16, for re-reading.
      if (fieldId == app.BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeSubtitleLiveData(MutableLiveData<String> liveData, int fieldId) {
      // Marks pendingKey, flag 8, for re-reading.
      if (fieldId == app.BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // The flags are copied and cleared in one locked step. A change that arrives while the views
      // are being written then sets fresh bits for another pass instead of being wiped out.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      SchemeTestViewModel model = this.mViewModel;
      CloseClickListener closeClickListener;
      SwitchCheckedListener switchCheckedListener;
      ToggleCheckedListener toggleCheckedListener;
      OptionCheckedListener optionCheckedListener;
      BackClickListener backClickListener;
      String routerInfo;
      String pendingKey;
      RouterPathAdapter adapter;
      NextClickListener nextClickListener;
      boolean hasPendingKey;
      MenuClickListener menuClickListener;
      ItemCheckedListener itemCheckedListener;
      int actionTextVisibility;
      boolean nextEnabled;
      boolean loginChecked;
      LiveData pendingValueData;
      String jumpUrl;
      String pendingValue;
      // 127 is the union of the five LiveData bits, 32 and 64. When none of them is set, every
      // local falls to the null, false or 0 defaults in the else branch.
      if ((127L & dirtyFlags) != 0L) {
         // Listeners and the adapter are rebuilt only for a new model (32) or a full rebind (64).
         // A null model leaves them all null, and the writes guarded by mask 96 then detach them
         // from the views.
         if ((dirtyFlags & 96L) != 0L && model != null) {
            ItemCheckedListener itemCache = this.itemCheckedListenerCache;
            if (itemCache == null) {
               itemCache = new ItemCheckedListener();
               this.itemCheckedListenerCache = itemCache;
            }
            // The model is non-null here, so setModel() returns the cache itself and not null.
            itemCheckedListener = itemCache.setModel(model);
            BackClickListener backCache = this.backClickListenerCache;
            if (backCache == null) {
               backCache = new BackClickListener();
               this.backClickListenerCache = backCache;
            }
            backClickListener = backCache.setModel(model);
            NextClickListener nextCache = this.nextClickListenerCache;
            if (nextCache == null) {
               nextCache = new NextClickListener();
               this.nextClickListenerCache = nextCache;
            }
            nextClickListener = nextCache.setModel(model);
            ToggleCheckedListener toggleCache = this.toggleCheckedListenerCache;
            if (toggleCache == null) {
               toggleCache = new ToggleCheckedListener();
               this.toggleCheckedListenerCache = toggleCache;
            }
            toggleCheckedListener = toggleCache.setModel(model);
            adapter = model.getAdapter();
            SwitchCheckedListener switchCache = this.switchCheckedListenerCache;
            if (switchCache == null) {
               switchCache = new SwitchCheckedListener();
               this.switchCheckedListenerCache = switchCache;
            }
            switchCheckedListener = switchCache.setModel(model);
            MenuClickListener menuCache = this.menuClickListenerCache;
            if (menuCache == null) {
               menuCache = new MenuClickListener();
               this.menuClickListenerCache = menuCache;
            }
            menuClickListener = menuCache.setModel(model);
            OptionCheckedListener optionCache = this.optionCheckedListenerCache;
            if (optionCache == null) {
               optionCache = new OptionCheckedListener();
               this.optionCheckedListenerCache = optionCache;
            }
            optionCheckedListener = optionCache.setModel(model);
            CloseClickListener closeCache = this.closeClickListenerCache;
            if (closeCache == null) {
               closeCache = new CloseClickListener();
               this.closeClickListenerCache = closeCache;
            }
            closeClickListener = closeCache.setModel(model);
         } else {
            itemCheckedListener = null;
            backClickListener = null;
            nextClickListener = null;
            toggleCheckedListener = null;
            adapter = null;
            switchCheckedListener = null;
            menuClickListener = null;
            optionCheckedListener = null;
            closeClickListener = null;
         }

         if ((dirtyFlags & 97L) != 0L) {
            LiveData routerInfoData;
            if (model != null) {
               routerInfoData = model.getRouterInfo();
            } else {
               routerInfoData = null;
            }
            // Moves the observer at index 0 from any previously observed LiveData to this one. A
            // null argument only removes the old registration.
            this.updateLiveDataRegistration(0, routerInfoData);
            if (routerInfoData != null) {
               routerInfo = (String) routerInfoData.getValue();
            } else {
               routerInfo = null;
            }
         } else {
            routerInfo = null;
         }

         long jumpUrlFlags = dirtyFlags & 98L;
         if (jumpUrlFlags != 0L) {
            LiveData jumpUrlData;
            if (model != null) {
               jumpUrlData = model.getJumpUrl();
            } else {
               jumpUrlData = null;
            }
            this.updateLiveDataRegistration(1, jumpUrlData);
            if (jumpUrlData != null) {
               jumpUrl = (String) jumpUrlData.getValue();
            } else {
               jumpUrl = null;
            }
            // An empty or null jumpUrl disables button3 and shows actionText (0, VISIBLE). Any
            // text enables button3 and hides actionText (8, GONE).
            boolean empty = TextUtils.isEmpty(jumpUrl);
            if (jumpUrlFlags != 0L) {
               dirtyFlags |= empty ? 256L : 128L;
            }
            nextEnabled = !empty;
            if (!empty) {
               actionTextVisibility = 8;
            } else {
               actionTextVisibility = 0;
            }
         } else {
            jumpUrl = null;
            nextEnabled = false;
            actionTextVisibility = 0;
         }

         // 100 is 64, 32 and 4. safeUnbox turns a null model, LiveData or value into false, so the
         // check box ends up unchecked in those cases.
         if ((dirtyFlags & 100L) != 0L) {
            LiveData loginStateData;
            if (model != null) {
               loginStateData = model.isLogin();
            } else {
               loginStateData = null;
            }
            this.updateLiveDataRegistration(2, loginStateData);
            loginChecked = ViewDataBinding.safeUnbox(loginStateData != null ? (Boolean) loginStateData.getValue() : null);
         } else {
            loginChecked = false;
         }

         // 120 includes the pending value bit 16 as well as the key bit 8, because the group's
         // visibility depends on both values.
         long pendingKeyFlags = dirtyFlags & 120L;
         if (pendingKeyFlags != 0L) {
            LiveData pendingKeyData;
            if (model != null) {
               pendingKeyData = model.getPendingKey();
            } else {
               pendingKeyData = null;
            }
            this.updateLiveDataRegistration(3, pendingKeyData);
            if (pendingKeyData != null) {
               pendingKey = (String) pendingKeyData.getValue();
            } else {
               pendingKey = null;
            }
            hasPendingKey = !TextUtils.isEmpty(pendingKey);
            if (pendingKeyFlags != 0L) {
               // Bit 8192, set only when the key is empty, makes the block below read the pending
               // value. A non-empty key skips that read.
               if (hasPendingKey) {
                  dirtyFlags |= 16384L;
               } else {
                  dirtyFlags |= 8192L;
               }
            }
         } else {
            pendingKey = null;
            hasPendingKey = false;
         }

         if ((dirtyFlags & 112L) != 0L) {
            if (model != null) {
               pendingValueData = model.getPendingValue();
            } else {
               pendingValueData = null;
            }
            this.updateLiveDataRegistration(4, pendingValueData);
            if (pendingValueData != null) {
               pendingValue = (String) pendingValueData.getValue();
            } else {
               pendingValue = null;
            }
         } else {
            pendingValueData = null;
            pendingValue = null;
         }
      } else {
         adapter = null;
         switchCheckedListener = null;
         menuClickListener = null;
         jumpUrl = null;
         nextEnabled = false;
         hasPendingKey = false;
         optionCheckedListener = null;
         nextClickListener = null;
         toggleCheckedListener = null;
         itemCheckedListener = null;
         backClickListener = null;
         closeClickListener = null;
         pendingValueData = null;
         pendingValue = null;
         pendingKey = null;
         routerInfo = null;
         loginChecked = false;
         actionTextVisibility = 0;
      }

      // The pending value is only looked at when the pending key is empty.
      boolean showPendingGroup;
      boolean hasPendingValue;
      // Reached only when the pending key was flagged and empty. The pending value is fetched and
      // registered again at index 4 to decide hasPendingValue. For example, a key of "" and a
      // value of "x" give true.
      if ((dirtyFlags & 8192L) != 0L) {
         if (model != null) {
            pendingValueData = model.getPendingValue();
         }
         this.updateLiveDataRegistration(4, pendingValueData);
         if (pendingValueData != null) {
            pendingValue = (String) pendingValueData.getValue();
         }
         boolean empty = TextUtils.isEmpty(pendingValue);
         showPendingGroup = true;
         hasPendingValue = !empty;
      } else {
         showPendingGroup = true;
         hasPendingValue = false;
      }

      long pendingFlags = dirtyFlags & 120L;
      int nextVisibility;
      int optionGroupVisibility;
      if (pendingFlags != 0L) {
         // Traced cases: key "a" keeps showPendingGroup true, giving button3 4 and optionGroup 0.
         // Key "" with value "x" also gives true. Key "" with value "" gives false, so button3 is
         // 0 and optionGroup is 8.
         if (!hasPendingKey) {
            showPendingGroup = hasPendingValue;
         }
         if (pendingFlags != 0L) {
            dirtyFlags |= showPendingGroup ? 5120L : 2560L;
         }
         // When the group shows, button3 becomes INVISIBLE (4) and keeps its space, and
         // optionGroup becomes VISIBLE. Otherwise button3 is VISIBLE and optionGroup is GONE
         // (8).
         nextVisibility = showPendingGroup ? 4 : 0;
         optionGroupVisibility = showPendingGroup ? 0 : 8;
      } else {
         nextVisibility = 0;
         optionGroupVisibility = 0;
      }

      // Mask 96 covers a new model or a full rebind. The listeners computed above, which may be
      // null, replace whatever each view held.
      if ((dirtyFlags & 96L) != 0L) {
         this.button1.setOnClickListener(closeClickListener);
         this.button2.setOnClickListener(backClickListener);
         this.button3.setOnClickListener(nextClickListener);
         this.recyclerView.setAdapter(adapter);
         // The radio buttons get only a change listener and a null inverse listener, because no
         // LiveData is written back from them.
         CompoundButtonBindingAdapter.setListeners(this.firstRadio, toggleCheckedListener, null);
         CompoundButtonBindingAdapter.setListeners(this.secondRadio, itemCheckedListener, null);
         this.actionText.setOnClickListener(menuClickListener);
         CompoundButtonBindingAdapter.setListeners(this.radioButton1, optionCheckedListener, null);
         CompoundButtonBindingAdapter.setListeners(this.radioButton2, switchCheckedListener, null);
      }

      if ((98L & dirtyFlags) != 0L) {
         this.button3.setEnabled(nextEnabled);
         // TextViewBindingAdapter.setText skips the write when the text is unchanged. An edit that
         // returns through jumpUrl therefore does not reset the field or loop.
         TextViewBindingAdapter.setText(this.editText, jumpUrl);
         this.actionText.setVisibility(actionTextVisibility);
      }

      if ((dirtyFlags & 120L) != 0L) {
         // Mask 120 matches the condition that computed these two visibilities, so the values
         // written here come from the pendingFlags branch.
         this.button3.setVisibility(nextVisibility);
         this.optionGroup.setVisibility(optionGroupVisibility);
      }

      if ((100L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, loginChecked);
      }

      // The inverse listeners read mViewModel when an edit happens, so they are attached once on a
      // full rebind and need no change when the model is swapped.
      if ((64L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedChangeListener);
         TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.titleChangeListener);
         TextViewBindingAdapter.setTextWatcher(this.urlEditText, null, null, null, this.subtitleChangeListener);
         TextViewBindingAdapter.setTextWatcher(this.urlEditText2, null, null, null, this.hintChangeListener);
      }

      if ((dirtyFlags & 97L) != 0L) {
         // routerInfo binds one way into textView. Nothing is written back from that view.
         TextViewBindingAdapter.setText(this.textView, routerInfo);
      }

      // 104 is 64, 32 and 8. Only a change of the key or the model rewrites urlEditText, so a
      // pendingValue change leaves it alone.
      if ((104L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.urlEditText, pendingKey);
      }

      // 112 is 64, 32 and 16. The pending value text is rewritten only when its own LiveData or
      // the model changes.
      if ((dirtyFlags & 112L) != 0L) {
         TextViewBindingAdapter.setText(this.urlEditText2, pendingValue);
      }
   }

   /**
    * Each listener forwards to the view model and then reports the event to the analytics helper.
    * executeBindings() attaches only what setModel returns, which is null when there is no model.
    */
   public static class BackClickListener implements View.OnClickListener {
      public SchemeTestViewModel model;

      public BackClickListener setModel(SchemeTestViewModel model) {
         this.model = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (BackClickListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         // Set on button2 by executeBindings(), this forwards the click to the model's onCancel().
         this.model.onCancel(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }

   /**
    * Set on button1, this forwards the click to the model's onConfirm().
    */
   public static class CloseClickListener implements View.OnClickListener {
      public SchemeTestViewModel value;

      public CloseClickListener setModel(SchemeTestViewModel model) {
         this.value = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (CloseClickListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         this.value.onConfirm(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }

   /**
    * Set on secondRadio, this forwards each check change to the model's onSkipRoutesChecked().
    */
   public static class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
      public SchemeTestViewModel model;

      public ItemCheckedListener setModel(SchemeTestViewModel model) {
         this.model = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (ItemCheckedListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
         this.model.onSkipRoutesChecked(button, checked);
         SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
   }

   /**
    * Set on actionText, this forwards the click to the model's onSetHttpScheme().
    */
   public static class MenuClickListener implements View.OnClickListener {
      public SchemeTestViewModel value;

      public MenuClickListener setModel(SchemeTestViewModel model) {
         this.value = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (MenuClickListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         this.value.onSetHttpScheme(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }

   /**
    * Set on button3, this forwards the click to the model's startRouteTest(). button3 is disabled
    * while jumpUrl is empty.
    */
   public static class NextClickListener implements View.OnClickListener {
      public SchemeTestViewModel value;

      public NextClickListener setModel(SchemeTestViewModel model) {
         this.value = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (NextClickListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         this.value.startRouteTest(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }

   /**
    * Set on radioButton1, this forwards each check change to the model's onClearRoutesChecked().
    */
   public static class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
      public SchemeTestViewModel value;

      public OptionCheckedListener setModel(SchemeTestViewModel model) {
         this.value = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (OptionCheckedListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
         this.value.onClearRoutesChecked(button, checked);
         SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
   }

   /**
    * Set on radioButton2, this forwards each check change to the model's onLoginCheckChanged().
    */
   public static class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
      public SchemeTestViewModel model;

      public SwitchCheckedListener setModel(SchemeTestViewModel model) {
         this.model = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (SwitchCheckedListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
         this.model.onLoginCheckChanged(button, checked);
         SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
   }

   /**
    * Set on firstRadio, this forwards each check change to the model's onResetChanged().
    */
   public static class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
      public SchemeTestViewModel value;

      public ToggleCheckedListener setModel(SchemeTestViewModel model) {
         this.value = model;
         Object listener;
         if (model == null) {
            listener = null;
         } else {
            listener = this;
         }

         return (ToggleCheckedListener) listener;
      }

      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
         this.value.onResetChanged(button, checked);
         SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
   }
}
