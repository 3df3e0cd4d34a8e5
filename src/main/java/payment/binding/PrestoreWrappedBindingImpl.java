/*
 * Concrete binding for the prestore card that reads up to nine LiveData values through
 * PrestoreWrappedModel and writes them into six text views and the root's background. Observers
 * report changes through onFieldChange, which sets one bit per slot in mDirtyFlags; setModel sets
 * 0x200 and invalidateAll sets 0x400. executeBindings takes and clears those flags, re-fetches and
 * re-registers the LiveData whose masks are hit, and derives visibilities from them. It writes to
 * a view only when that view's mask is hit. Methods that change mDirtyFlags after construction
 * hold the lock on this object.
 */
package payment.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentDrawableIds;
import com.evrotix.payment.deposit.card.ChargeInputState;
import com.evrotix.payment.deposit.card.PrestoreWrappedModel;

public class PrestoreWrappedBindingImpl extends PrestoreWrappedBinding {
  /**
   * Null here tells mapBindings that the layout has no included layouts and no views found by id
   * alone.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows it to 0x400. Bits 0 to 8 belong to the nine observer slots, 0x200 means
   * a new model and 0x400 a full rebind; higher bits are only ever set on executeBindings' local
   * copy.
   */
  public long mDirtyFlags = -1L;

  public PrestoreWrappedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers seven views: index 0 is the root ConstraintLayout and 1 to 6 are the
    // text views handed on to the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public PrestoreWrappedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the observer slot count, matching cases 0 to 8 of onFieldChange. The array indices map
    // as description 3, hint 2, label 1, subtitle 5, title 6, value 4.
    super(bindingComponent, root, 9
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        );
    // Clears each mapped view's tag; setRootTag below tags the root with this binding instead.
    this.descriptionView.setTag(null);
    this.hintView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    // Leaves only the full-rebind bit set and schedules the first executeBindings, which writes
    // every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed: 0x400 is part of every view mask in executeBindings, so this one bit
        // covers all pending work.
        mDirtyFlags = 0x400L;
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
    // Slot ids follow the first argument of updateLiveDataRegistration in executeBindings: 0
    // custom amount, 1 amount label, 2 tip text, 3 note, 4 switch enabled, 5 unit label, 6 switch
    // state, 7 input switch type, 8 custom months. Any other id returns false, so no rebind
    // follows.
    switch (localFieldId) {
        case 0 :
            return onChangeModelTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        case 1 :
            return onChangeModelSubtitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        case 2 :
            return onChangeModelDescription((androidx.lifecycle.LiveData<Spanned>) object, fieldId);
        case 3 :
            return onChangeModelHint((androidx.lifecycle.LiveData<String>) object, fieldId);
        case 4 :
            return onChangeModelEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        case 5 :
            return onChangeModelLabel((androidx.lifecycle.LiveData<String>) object, fieldId);
        case 6 :
            return onChangeModelChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        case 7 :
            return onChangeModelIconRes((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        case 8 :
            return onChangeModelValue((androidx.lifecycle.LiveData<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler sets bit 1 << slot and returns true only for BR._all, a change to the whole
   * value; any other field id leaves the flags unchanged and returns false.
   */
  public final boolean onChangeModelTitle(androidx.lifecycle.LiveData<String> ModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelSubtitle(androidx.lifecycle.LiveData<String> ModelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelDescription(androidx.lifecycle.LiveData<Spanned> ModelDescription, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelHint(androidx.lifecycle.LiveData<String> ModelHint, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelEnabled(androidx.lifecycle.LiveData<Boolean> ModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelLabel(androidx.lifecycle.LiveData<String> ModelLabel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelChecked(androidx.lifecycle.LiveData<Boolean> ModelChecked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 holds the input switch type, which executeBindings reads as an Integer.
   */
  public final boolean onChangeModelIconRes(androidx.lifecycle.LiveData<Integer> ModelIconRes, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeModelValue(androidx.lifecycle.LiveData<String> ModelValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Only the model variable is accepted; any other id returns false without touching the
      // binding.
      if (com.evrotix.payment.BR.model == variableId) {
          setModel((PrestoreWrappedModel) variable);
          return true;
      }
      return false;
  }

  @Override
  public void setModel(PrestoreWrappedModel Model) {
    this.model= Model;
    synchronized(this) {
      // 0x200 is part of every value mask, so a new model makes executeBindings re-read each
      // LiveData and move each slot's observer onto the new model's data.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.model);
    // The flag is set before the rebind is requested, so the scheduled executeBindings sees it.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copies and clears the flags in one locked step; a change that arrives mid-pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into a local, so the whole pass uses one model even if setModel runs meanwhile.
    PrestoreWrappedModel model = this.model;
    String customAmount;
    String amountLabel;
    CharSequence tipText;
    boolean switchEnabled;
    int valueVisibility;
    String customMonths;
    Drawable background;
    int descriptionVisibility;
    int hintVisibility;
    String unitLabel;
    int titleVisibility;
    ChargeInputState dataSyncModel;
    LiveData noteData;
    String note;
    // Each dirty bit stands for one observed value; only the affected views are updated.
    if ((dirtyFlags & 0x7ffL) != 0L) {
        // 0x7bf is every bit but 0x40. Every value except the switch state comes from
        // model.getDataSyncModel(), so the sync model is fetched only when one of those values,
        // the model or a full rebind is dirty.
        if ((dirtyFlags & 0x7bfL) != 0L) {
            if (model != null) {
                dataSyncModel = model.getDataSyncModel();
            } else {
                dataSyncModel = null;
            }
            // Each value block follows one pattern: fetch the LiveData, register it in its slot so
            // later changes set the slot's bit, then read its current value. A null sync model or
            // a null LiveData gives null.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData customAmountData;
                if (dataSyncModel != null) {
                    customAmountData = dataSyncModel.getCustomAmount();
                } else {
                    customAmountData = null;
                }
                updateLiveDataRegistration(0, customAmountData);
                if (customAmountData != null) {
                    customAmount = (String) customAmountData.getValue();
                } else {
                    customAmount = null;
                }
            } else {
                // A clear mask leaves the local at a default, but the view write at the end checks
                // the same mask, so such defaults never reach a view.
                customAmount = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData amountLabelData;
                if (dataSyncModel != null) {
                    amountLabelData = dataSyncModel.getAmountLabel();
                } else {
                    amountLabelData = null;
                }
                updateLiveDataRegistration(1, amountLabelData);
                if (amountLabelData != null) {
                    amountLabel = (String) amountLabelData.getValue();
                } else {
                    amountLabel = null;
                }
            } else {
                amountLabel = null;
            }
            long tipTextFlags = dirtyFlags & 0x604L;
            if (tipTextFlags != 0L) {
                LiveData tipTextData;
                if (dataSyncModel != null) {
                    tipTextData = dataSyncModel.getTipText();
                } else {
                    tipTextData = null;
                }
                updateLiveDataRegistration(2, tipTextData);
                if (tipTextData != null) {
                    tipText = (Spanned) tipTextData.getValue();
                } else {
                    tipText = null;
                }
                // The title is GONE (8) for a null or zero-length tip and VISIBLE (0) otherwise;
                // for example, an empty Spanned has length 0 and hides the title.
                boolean hasTipText = tipText != null && tipText.length() > 0;
                if (tipTextFlags != 0L) {
                    dirtyFlags |= hasTipText ? 16384L : 8192L;
                }
                if (!hasTipText) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                tipText = null;
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                if (dataSyncModel != null) {
                    noteData = dataSyncModel.getNote();
                } else {
                    noteData = null;
                }
                updateLiveDataRegistration(3, noteData);
                if (noteData != null) {
                    note = (String) noteData.getValue();
                } else {
                    note = null;
                }
            } else {
                noteData = null;
                note = null;
            }
            long switchEnabledFlags = dirtyFlags & 0x618L;
            if (switchEnabledFlags != 0L) {
                LiveData switchEnabledData;
                if (dataSyncModel != null) {
                    switchEnabledData = dataSyncModel.getSwitchEnabled();
                } else {
                    switchEnabledData = null;
                }
                updateLiveDataRegistration(4, switchEnabledData);
                // safeUnbox turns a null Boolean into false, so a missing value counts as
                // disabled.
                switchEnabled = ViewDataBinding.safeUnbox(switchEnabledData != null ? (Boolean) switchEnabledData.getValue() : null);
                if (switchEnabledFlags != 0L) {
                    if (switchEnabled) {
                        // 0x40000 exists only in the local copy. It tells the note check after
                        // this chain to read the note, since only an enabled switch can show it.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                switchEnabled = false;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData unitLabelData;
                if (dataSyncModel != null) {
                    unitLabelData = dataSyncModel.getUnitLabel();
                } else {
                    unitLabelData = null;
                }
                updateLiveDataRegistration(5, unitLabelData);
                if (unitLabelData != null) {
                    unitLabel = (String) unitLabelData.getValue();
                } else {
                    unitLabel = null;
                }
            } else {
                unitLabel = null;
            }
            long inputTypeFlags = dirtyFlags & 0x680L;
            if (inputTypeFlags != 0L) {
                LiveData inputTypeData;
                if (dataSyncModel != null) {
                    inputTypeData = dataSyncModel.getInputSwitchType();
                } else {
                    inputTypeData = null;
                }
                updateLiveDataRegistration(7, inputTypeData);
                // safeUnbox gives 0 for null. Cases: -1 hides valueView (GONE), shows the hint and
                // makes the description INVISIBLE; 1 shows value and description with the hint
                // INVISIBLE; 0, null or any other value shows value and hint with the description
                // INVISIBLE.
                int inputType = ViewDataBinding.safeUnbox(inputTypeData != null ? (Integer) inputTypeData.getValue() : null);
                boolean noInputType = inputType == -1;
                boolean typeOne = inputType == 1;
                boolean notTypeOne = inputType != 1;
                if (inputTypeFlags != 0L) {
                    dirtyFlags |= noInputType ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    dirtyFlags |= typeOne ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    dirtyFlags |= notTypeOne ? 4096L : 2048L;
                }
                valueVisibility = noInputType ? 8 : 0;
                if (typeOne) {
                    descriptionVisibility = 0;
                } else {
                    descriptionVisibility = 4;
                }
                if (notTypeOne) {
                    hintVisibility = 0;
                } else {
                    hintVisibility = 4;
                }
            } else {
                valueVisibility = 0;
                descriptionVisibility = 0;
                hintVisibility = 0;
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                LiveData customMonthsData;
                if (dataSyncModel != null) {
                    customMonthsData = dataSyncModel.getCustomMonths();
                } else {
                    customMonthsData = null;
                }
                updateLiveDataRegistration(8, customMonthsData);
                if (customMonthsData != null) {
                    customMonths = (String) customMonthsData.getValue();
                } else {
                    customMonths = null;
                }
            } else {
                customMonths = null;
            }
        } else {
            switchEnabled = false;
            unitLabel = null;
            dataSyncModel = null;
            customAmount = null;
            valueVisibility = 0;
            tipText = null;
            amountLabel = null;
            titleVisibility = 0;
            noteData = null;
            note = null;
            customMonths = null;
            descriptionVisibility = 0;
            hintVisibility = 0;
        }
        // The switch state is read from the model itself, not the sync model, under its own bit
        // 0x40 plus the model and full bits. It is still read when getDataSyncModel returns null.
        long switchStateFlags = dirtyFlags & 0x640L;
        if (switchStateFlags != 0L) {
            LiveData switchStateData;
            if (model != null) {
                switchStateData = model.getSwitchState();
            } else {
                switchStateData = null;
            }
            updateLiveDataRegistration(6, switchStateData);
            boolean switchOn = ViewDataBinding.safeUnbox(switchStateData != null ? (Boolean) switchStateData.getValue() : null);
            if (switchStateFlags != 0L) {
                dirtyFlags |= switchOn ? 16777216L : 8388608L;
            }
            Context context;
            int backgroundRes;
            // True selects the on drawable and false or null the off one; both are resolved
            // through AppCompatResources with the root layout's context.
            if (switchOn) {
                context = rootLayout.getContext();
                backgroundRes = PaymentDrawableIds.prestoreSwitchOn;
            } else {
                context = rootLayout.getContext();
                backgroundRes = PaymentDrawableIds.prestoreSwitchOff;
            }
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            background = null;
        }
    } else {
        background = null;
        switchEnabled = false;
        titleVisibility = 0;
        unitLabel = null;
        customAmount = null;
        valueVisibility = 0;
        tipText = null;
        amountLabel = null;
        dataSyncModel = null;
        hintVisibility = 0;
        note = null;
        customMonths = null;
        descriptionVisibility = 0;
        noteData = null;
    }
    boolean hasNote;
    // Reached only when the switch is enabled in this pass. If just the switch bit changed, the
    // note block above was skipped and noteData is null, so the note LiveData is fetched and
    // registered again here to test it for text.
    if ((dirtyFlags & 0x40000L) != 0L) {
        if (dataSyncModel != null) {
            noteData = dataSyncModel.getNote();
        }
        updateLiveDataRegistration(3, noteData);
        if (noteData != null) {
            note = (String) noteData.getValue();
        }
        hasNote = note != null && note.length() > 0;
    } else {
        hasNote = false;
    }
    long subtitleFlags = dirtyFlags & 0x618L;
    int subtitleVisibility;
    if (subtitleFlags != 0L) {
        // The note is only shown while the switch is enabled.
        if (!switchEnabled) {
            hasNote = false;
        }
        if (subtitleFlags != 0L) {
            dirtyFlags |= hasNote ? 1048576L : 524288L;
        }
        // Example: an enabled switch with note "ok" gives VISIBLE (0); a disabled switch, or a
        // null or empty note, gives GONE (8).
        subtitleVisibility = hasNote ? 0 : 8;
    } else {
        subtitleVisibility = 0;
    }
    // Views are written last, each under the mask of the values it shows: description shows custom
    // months, hint the custom amount, label the amount label, subtitle the note, title the tip and
    // value the unit label.
    if ((dirtyFlags & 0x700L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, customMonths);
    }
    if ((dirtyFlags & 0x680L) != 0L) {
        // The visibility of these three views depends only on the input switch type, so they share
        // mask 0x680.
        this.descriptionView.setVisibility(descriptionVisibility);
        this.hintView.setVisibility(hintVisibility);
        this.valueView.setVisibility(valueVisibility);
    }
    if ((dirtyFlags & 0x601L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, customAmount);
    }
    if ((dirtyFlags & 0x640L) != 0L) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, background);
    }
    if ((dirtyFlags & 0x602L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, amountLabel);
    }
    if ((dirtyFlags & 0x608L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, note);
    }
    // Subtitle visibility is recomputed when the note or the switch-enabled value changes, while
    // its text changes only with the note.
    if ((dirtyFlags & 0x618L) != 0L) {
        this.subtitleView.setVisibility(subtitleVisibility);
    }
    if ((dirtyFlags & 0x604L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tipText);
        this.titleView.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x620L) != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, unitLabel);
    }
  }
}
