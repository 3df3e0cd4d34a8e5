/*
 * Binds a StandardViewModel to a list screen: the view model's adapter goes into the RecyclerView
 * and its message text into the empty-state text view. Bits in dirtyFlags mark what needs
 * refreshing: 0x1 for the message slot, 0x2 for the view model and 0x4 for a full refresh.
 * setViewModel and invalidateAll only set bits and request a rebind. executeBindings then takes
 * the bits and writes the adapter and the text as their masks require.
 */
package payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.StandardItemAdapter;
import com.evrotix.payment.arrears.StandardViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * @see StandardViewModel
 */
public class ArrearsListBinding extends StandardViewModelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and placed in slot 3; the list and the text view come from
        // the layout's binding tags.
        sViewsWithIds.put(PaymentResourceIds.toolbar, 3);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll resets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public ArrearsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ArrearsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is a single observable local field slot, which onFieldChange dispatches to
        // onChangeTitle.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (Toolbar) bindings[3], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((StateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks tested in executeBindings (0x6 and 0x7), so every view is
            // rewritten.
            dirtyFlags = 0x4L;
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
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((StandardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StandardViewModel viewModel) {
        // Stored before bit 0x2 is set so the scheduled pass reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the pending bits under the lock, so changes arriving while views are
        // written set new bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StandardItemAdapter adapter = null;
        StateFlow<java.lang.String> message;
        String emptyValue;
        StandardViewModel viewModel = this.mViewModel;
        // With a null view model, both the adapter and the text end up null, which empties the
        // list and the text view.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.message
                message = viewModel.getMessage();
            } else {
                message = null;
            }
            // The message is read when the bindings run; its later changes are not observed
            // (the StateFlow registration lives in databinding-ktx, which the build lacks).
            if (message != null) {
                emptyValue = message.getValue();
            } else {
                emptyValue = null;
            }

            // The adapter is reread only for a new view model or a full refresh; a message change
            // alone (bit 0x1) leaves the list untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAdapter
                    adapter = viewModel.getAdapter();
                }
            }
        } else {
            emptyValue = null;
        }

        // adapter stays null unless it was read above, but this write runs only under the same 0x6
        // mask that reads it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyValue);
        }
    }

    /**
     * Handles slot 0. Accepting BR._all marks bit 0x1, which falls only in the 0x7 mask and so
     * refreshes just the text.
     */
    public final boolean onChangeTitle(StateFlow<java.lang.String> messenger, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
