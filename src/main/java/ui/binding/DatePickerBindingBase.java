/*
 * Binds one GoodsCounterView row to its name field, count text, minus and plus buttons and mark.
 * The click listeners and text watcher are installed once and read the current item at event time,
 * so setItem only stores the item, sets the name field's enabled state and invalidates. Each
 * executeBindings pass registers the item's name and count LiveData, so a change to either
 * schedules another pass that writes the values into the views.
 */
package ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.widget.GoodsCounterView;

import app.BR;

/**
 * One goods row of the pass request: its name (editable while empty), minus, count and plus, and
 * the mark of a row that counts. Binds a GoodsCounterView; its name and count LiveData follow the
 * row's lifecycle owner.
 */
public class DatePickerBindingBase extends ViewDataBinding {
    @NonNull
    public final View selectedMark;
    @NonNull
    public final EditText nameText;
    @NonNull
    public final View minusButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View plusButton;

    private GoodsCounterView mItem;
    private long mDirtyFlags = -1L;

    public DatePickerBindingBase(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id map means every view, including the root at slot 0, is located by its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private DatePickerBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the name LiveData and slot 1 for the count LiveData.
        super(bindingComponent, root, 2);
        selectedMark = (View) bindings[1];
        nameText = (EditText) bindings[2];
        minusButton = (View) bindings[3];
        countText = (TextView) bindings[4];
        plusButton = (View) bindings[5];
        for (Object view : bindings) ((View) view).setTag(null);
        minusButton.setOnClickListener(v -> { if (mItem != null) mItem.onMinusClick(v); });
        plusButton.setOnClickListener(v -> { if (mItem != null) mItem.onPlusClick(v); });
        nameText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable e) {
                // A disabled field also ignores the setText that executeBindings performs on a row
                // with a fixed name.
                if (mItem == null || !nameText.isEnabled()) return;
                mItem.onNameEdited(e);
                // Writing only a differing value stops a loop: the setValue triggers a rebind,
                // whose setText is then skipped because the text already matches.
                if (!TextUtils.equals(e.toString(), mItem.getName().getValue())) mItem.getName().setValue(e.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public GoodsCounterView getItem() {
        return mItem;
    }

    public void setItem(@Nullable GoodsCounterView item) {
        mItem = item;
        // The name is editable only for a row that starts without one (an "other" goods row).
        nameText.setEnabled(item != null && Boolean.TRUE.equals(item.getNameEmptyState().getValue()));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in either slot sets the single bit and asks for a rebind, without checking
        // fieldId.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item != variableId) return false;
        setItem((GoodsCounterView) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        GoodsCounterView item = mItem;
        // Passing null for a null item drops the earlier registrations, so an old item's LiveData
        // stops triggering passes.
        updateLiveDataRegistration(0, item == null ? null : item.getName());
        updateLiveDataRegistration(1, item == null ? null : item.getCount());
        if (item == null) return;
        String name = item.getName().getValue();
        if (!TextUtils.equals(nameText.getText(), name == null ? "" : name)) nameText.setText(name);
        Integer count = item.getCount().getValue();
        countText.setText(String.valueOf(count == null ? 0 : count));
        // For example, count 3 shows "3" with the mark VISIBLE. A null count shows "0", and like 0
        // it leaves the mark INVISIBLE, still taking up its space.
        selectedMark.setVisibility(count != null && count > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
