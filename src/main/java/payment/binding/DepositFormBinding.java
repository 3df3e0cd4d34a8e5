/*
 * Binds a DepositInputViewModel to an amount-entry form and carries typed text back into the
 * model. Six LiveData values each own a registration slot and a dirty bit: 0x1 arrears flag, 0x2
 * submit-enabled flag, 0x4 deposit type, 0x8 amount text, 0x10 unit text and 0x20 amount hint. Bit
 * 0x40 marks a new model and 0x80 a full refresh. executeBindings takes the bits and recomputes
 * only the values whose masks they hit, from the background to the subtitle. Text typed into the
 * input flows through textCallback into the amount text LiveData, and AmountTextWatcher also
 * forwards each edit to the model.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.PaymentStringRes;
import com.evrotix.payment.deposit.DepositInputViewModel;

import com.belberio.evrotix.R;

/**
 * @see DepositInputViewModel
 */
public class DepositFormBinding extends DepositBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all six slots come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;
    /**
     * Created on the first bind with a model and reused; each new model only replaces its
     * viewModel field.
     */
    public DepositFormBinding.AmountTextWatcher amountWatcher;
    /**
     * Inverse binding for the input: on each text change it copies the input's current text into
     * the model's amount text LiveData. It skips the write when there is no model or the model
     * returns a null LiveData.
     */
    public InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(input);
            DepositInputViewModel viewModel = mDeposit;
            if (viewModel != null) {
                MutableLiveData<String> amountText = viewModel.getAmountText();
                if (amountText != null) {
                    // Setting the value notifies the slot 3 registration. That marks bit 0x8 and
                    // schedules a pass that writes the same text back into the input.
                    amountText.setValue(textValue);
                }
            }
        }
    };

    public DepositFormBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, and 1 to 5 are the input and the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DepositFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local field slots, matching cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (EditText) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        input.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        hint.setTag(null);
        footer.setTag(null);
        setRootTag(root);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeInputMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeAmountHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeHelperText((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set, but it lies in every mask tested in executeBindings, so all views
            // are rewritten.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the deposit variable is accepted; other ids return false and change nothing.
        if (com.evrotix.payment.BR.deposit == variableId) {
            setDeposit((DepositInputViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDeposit(DepositInputViewModel deposit) {
        // Bit 0x40 is also in every mask, so a new model rebinds every view and re-registers all
        // six LiveData slots.
        this.mDeposit = deposit;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.deposit);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the pending bits under the lock, so changes arriving while views are
        // written set new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable backgroundRes;
        CharSequence subtitleText;
        AmountTextWatcher amountWatcher;
        int textColor;
        String amount;
        String footerText;
        int hintTextColor;
        String titleText;
        int inputType;
        String unitValue;
        int subtitleVisibility;
        int hintVisibility;
        DepositInputViewModel deposit = this.mDeposit;
        // Defaults in the else branch are never written to views, because every write below is
        // guarded by a mask inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<Boolean> isValid2;
                if (deposit != null) {
                    // read deposit.hasArrears
                    isValid2 = deposit.getHasArrears();
                } else {
                    isValid2 = null;
                }
                // Registering slot 0 here is what makes a later change to this LiveData call
                // onChangeIsValid and set bit 0x1.
                updateLiveDataRegistration(0, isValid2);
                // A null LiveData or null value counts as false, which chooses the invalid
                // background and the gray5 hint color.
                boolean safeUnbox = ViewDataBinding.safeUnbox(isValid2 != null ? isValid2.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (safeUnbox) {
                        dirtyFlags |= 0x8200L;
                    } else {
                        dirtyFlags |= 0x4100L;
                    }
                }
                if (safeUnbox) {
                    backgroundRes = AppCompatResources.getDrawable(rootLayout.getContext(), PaymentMipmapIds.validBackground);
                } else {
                    backgroundRes = AppCompatResources.getDrawable(rootLayout.getContext(), PaymentMipmapIds.invalidBackground);
                }

                if (safeUnbox) {
                    hintTextColor = ViewDataBinding.getColorFromResource(input, R.color.textHighlight);
                } else {
                    hintTextColor = ViewDataBinding.getColorFromResource(input, R.color.gray5);
                }
            } else {
                backgroundRes = null;
                hintTextColor = 0;
            }
            // The three values are read together because footer text, input color and hint
            // visibility each depend on more than one of them.
            if ((dirtyFlags & 0xceL) != 0) {
                MutableLiveData<Boolean> isLoading2;
                MutableLiveData<Integer> depositType;
                MutableLiveData<String> amountText;
                if (deposit != null) {
                    // read deposit.submitEnabled
                    isLoading2 = deposit.getSubmitEnabled();
                    // read deposit.depositType
                    depositType = deposit.getDepositType();
                    // read deposit.amountText
                    amountText = deposit.getAmountText();
                } else {
                    isLoading2 = null;
                    depositType = null;
                    amountText = null;
                }
                updateLiveDataRegistration(1, isLoading2);
                updateLiveDataRegistration(2, depositType);
                updateLiveDataRegistration(3, amountText);
                Boolean submitEnabledValue = isLoading2 != null ? isLoading2.getValue() : null;
                Integer depositTypeValue = depositType != null ? depositType.getValue() : null;
                if (amountText != null) {
                    amount = amountText.getValue();
                } else {
                    amount = null;
                }
                // Null values unbox to false and 0, so a model whose LiveData is unset takes the
                // integer branch below.
                boolean submitEnabled = ViewDataBinding.safeUnbox(submitEnabledValue);
                int depositTypeCode = ViewDataBinding.safeUnbox(depositTypeValue);
                if ((dirtyFlags & 0xc4L) != 0) {
                    // Only code 2 picks the decimal title and input type 8194, which is the number
                    // class 2 plus the decimal flag 8192. Any other code, including 0 when unset,
                    // gives the integer title and plain number type 2.
                    boolean eq2 = depositTypeCode == 2;
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if (eq2) {
                            dirtyFlags |= 0x20800L;
                        } else {
                            dirtyFlags |= 0x10400L;
                        }
                    }
                    if (eq2) {
                        titleText = title.getResources().getString(PaymentStringRes.decimalTitle);
                    } else {
                        titleText = title.getResources().getString(PaymentStringRes.integerTitle);
                    }
                    if (eq2) {
                        // number with decimal point
                        inputType = 8194;
                    } else {
                        // number
                        inputType = 2;
                    }
                } else {
                    titleText = null;
                    inputType = 0;
                }
                // Footer text and input color come from the model, given the type and the submit
                // flag. A null model leaves the text null and the color 0.
                if ((dirtyFlags & 0xc6L) != 0 && deposit != null) {
                    // read deposit.formatUnitText(depositType,submitEnabled)
                    footerText = deposit.formatUnitText(depositTypeCode, submitEnabled);
                    // read deposit.getUnitResId(depositType,submitEnabled)
                    textColor = deposit.getUnitResId(depositTypeCode, submitEnabled);
                } else {
                    footerText = null;
                    textColor = 0;
                }

                // Validity uses all three values. A null model counts as invalid, which hides the
                // hint (8, GONE); a valid amount shows it (0, VISIBLE).
                boolean validInput;
                if (deposit != null) {
                    // read deposit.isValidInput(depositType,submitEnabled,amountText)
                    validInput = deposit.isValidInput(depositTypeCode, submitEnabled, amount);
                } else {
                    validInput = false;
                }
                if ((dirtyFlags & 0xceL) != 0) {
                    if (validInput) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (validInput) {
                    hintVisibility = 0;
                } else {
                    hintVisibility = 8;
                }
            } else {
                titleText = null;
                hintVisibility = 0;
                amount = null;
                inputType = 0;
                footerText = null;
                textColor = 0;
            }
            // Unit text only feeds the hint view's text; the hint's visibility is decided by
            // validInput above.
            if ((dirtyFlags & 0xd0L) != 0) {
                MutableLiveData<String> unitText;
                if (deposit != null) {
                    unitText = deposit.getUnitText();
                } else {
                    unitText = null;
                }

                updateLiveDataRegistration(4, unitText);
                if (unitText != null) {
                    unitValue = unitText.getValue();
                } else {
                    unitValue = null;
                }
            } else {
                unitValue = null;
            }
            // The watcher is refreshed only for a new model or a full refresh, not on any LiveData
            // change.
            if ((dirtyFlags & 0xc0L) != 0 && deposit != null) {
                AmountTextWatcher localWatcher = this.amountWatcher;
                if (localWatcher == null) {
                    localWatcher = new AmountTextWatcher();
                    this.amountWatcher = localWatcher;
                }
                amountWatcher = localWatcher.setViewModel(deposit);
            } else {
                amountWatcher = null;
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                MutableLiveData<Spanned> amountHintV2;
                if (deposit != null) {
                    amountHintV2 = deposit.getAmountHint();
                } else {
                    amountHintV2 = null;
                }
                updateLiveDataRegistration(5, amountHintV2);
                if (amountHintV2 != null) {
                    subtitleText = amountHintV2.getValue();
                } else {
                    subtitleText = null;
                }

                // True for a null or zero-length hint, which hides the subtitle (8, GONE). Any
                // text, even one character, shows it (0).
                boolean bool = !(subtitleText != null && subtitleText.length() > 0);
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (bool) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (bool) {
                    subtitleVisibility = 8;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleText = null;
                subtitleVisibility = 0;
            }
        } else {
            subtitleText = null;
            titleText = null;
            backgroundRes = null;
            textColor = 0;
            inputType = 0;
            hintTextColor = 0;
            subtitleVisibility = 0;
            footerText = null;
            unitValue = null;
            amount = null;
            amountWatcher = null;
            hintVisibility = 0;
        }

        // Each write below is guarded by the mask of the values it uses. For example, a change to
        // the unit text alone sets 0x10, which reaches only the 0xd0 block.
        if ((dirtyFlags & 0xc4L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.input.setInputType(inputType);
            }
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Written only for an amount text change, a new model or a full refresh, so a type
            // change does not overwrite the typed text.
            TextViewBindingAdapter.setText(this.input, amount);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            this.input.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.footer, footerText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.input.setHintTextColor(hintTextColor);
            ViewBindingAdapter.setBackground(this.rootLayout, backgroundRes);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Installs no before- or on-change handler, the watcher as the after-change handler,
            // and textCallback as the attribute-change listener that drives the inverse binding.
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, amountWatcher, textCallback);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.hint, unitValue);
        }
        // Hint visibility uses the 0xce mask because validInput reads the submit flag, the type
        // and the amount text.
        if ((dirtyFlags & 0xceL) != 0) {
            this.hint.setVisibility(hintVisibility);
        }
    }

    /**
     * Handles slot 0, the arrears flag LiveData; a BR._all change marks bit 0x1.
     */
    public final boolean onChangeIsValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the submit-enabled LiveData; marks bit 0x2.
     */
    public final boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the deposit type LiveData; marks bit 0x4.
     */
    public final boolean onChangeInputMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the amount text LiveData. It marks bit 0x8, which reaches the input text and
     * the hint visibility.
     */
    public final boolean onChangeAmountHint(androidx.lifecycle.MutableLiveData<java.lang.String> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, the unit text LiveData; marks bit 0x10.
     */
    private boolean onChangeErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, the amount hint LiveData. It marks bit 0x20, which reaches only the subtitle
     * block (0xe0).
     */
    public final boolean onChangeHelperText(androidx.lifecycle.MutableLiveData<android.text.Spanned> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards every completed edit of the input to the model; the same instance is kept across
     * models.
     */
    public static class AmountTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        public DepositInputViewModel viewModel;

        public DepositFormBinding.AmountTextWatcher setViewModel(DepositInputViewModel value) {
            viewModel = value;
            // Returns null for a null model, so no watcher is installed.
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Receives the input's Editable after each edit and passes it to the model.
            viewModel.onAmountChanged(s);
        }
    }
}
