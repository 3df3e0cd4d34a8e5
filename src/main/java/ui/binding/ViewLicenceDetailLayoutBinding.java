/*
 * Holds a licence record, a view model and an adapter provider, and renders the record as eight
 * labelled text lines above a RecyclerView. Each setter stores its value and calls invalidateAll,
 * which sets one dirty bit and requests a rebind. executeBindings then clears the bit, sets the
 * list adapter if it has changed and writes the text lines.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.home.licence.service.LicenceRecord;
import com.evrotix.home.licence.widget.AuthDrawableProvider;
import com.evrotix.home.licence.widget.LicenceViewModel;

import app.BR;

/**
 * Binds a licence record to the detail card: one line per field, and the goods list of the
 * record (AuthDrawableProvider's adapter).
 */
public class ViewLicenceDetailLayoutBinding extends LicenceBinding2 {

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 1. Any nonzero value means a
     * bind is pending.
     */
    private long mDirtyFlags = -1L;

    public ViewLicenceDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 11 slots by tag only: 0 is the root, 1 a plain View, 2 the RecyclerView and 3 to 10
        // the eight text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ViewLicenceDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2],
            (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
            (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Clears the tags used to find the mapped views.
        for (int i = 1; i < bindings.length; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is only one bit, so every setter call rebinds the adapter check and all eight
            // lines.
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
        // The 0 passed to super means no observable fields are registered, so there is nothing to
        // react to here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the licence and viewModel ids are accepted. The dialog provider can be set only
        // through setLicenceDialog.
        if (BR.licence == variableId) {
            setLicence((LicenceRecord) variable);
        } else if (BR.viewModel == variableId) {
            setLicenceWidget((LicenceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLicenceWidget(@Nullable LicenceViewModel licenceWidget) {
        mLicenceWidget = licenceWidget;
        invalidateAll();
    }

    @Override
    public void setLicence(@Nullable LicenceRecord licence) {
        mLicence = licence;
        invalidateAll();
    }

    @Override
    public void setLicenceDialog(@Nullable AuthDrawableProvider licenceDialog) {
        mLicenceDialog = licenceDialog;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a setter called during this bind sets the
            // flag again for another pass.
            mDirtyFlags = 0;
        }
        // Sets the adapter only when it differs by identity, so rebinding does not replace the
        // same adapter. This runs before the null-record return.
        if (mLicenceDialog != null && recyclerView.getAdapter() != mLicenceDialog.getHelper()) {
            recyclerView.setAdapter(mLicenceDialog.getHelper());
        }
        LicenceRecord record = mLicence;
        // With no record, the text views keep whatever they showed before.
        if (record == null) return;
        // Joins the two names without a separator. For example, "A" and null give "房屋：A".
        textOne.setText("房屋：" + text(record.getCommunityName()) + text(record.getHouseName()));
        textTwo.setText("申请人：" + text(record.getUsername()));
        // This value does not pass through text(), so a null leave reason is shown as "null".
        textThree.setText("搬离原因：" + record.getLeaveReasonText());
        textFour.setText("搬离日期：" + text(record.getLeaveDate()));
        textFive.setText("车牌号：" + text(record.getCarNumber()));
        textSix.setText("状态：" + text(record.getComplexPassStatusText()));
        textSeven.setText("放行条编号：" + text(record.getPassId()));
        textEight.setText("离开时间：" + text(record.getLeaveTime()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
