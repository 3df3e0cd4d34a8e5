/*
 * A hand-written data binding that shows one UsageDetailItem in three text views. The constructor
 * looks up the title, subtitle and content views once. setUsageDetailItem stores the item and
 * calls invalidateAll, which marks the binding dirty and asks for a rebind. When that rebind runs,
 * executeBindings clears the flag and copies the item's texts into the views. The dirty flag is
 * shared between these calls and is always read or written while holding this object's lock.
 */
package payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.UsageDetailItem;

/**
 * Binds the usageDetailLayout rows (title, subtitle, content) to a UsageDetailItem.
 */
public class UsageDetailBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView contentView;
    private UsageDetailItem usageDetailItem;
    /**
     * Starts true, so the first binding pass writes the views even if no item was ever set; with
     * no item, all three texts are set to null.
     */
    private boolean dirty = true;

    public UsageDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The local field count is 0 because nothing observable is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.titleView = root.findViewById(PaymentResourceIds.titleView);
        this.subtitleView = root.findViewById(PaymentResourceIds.subtitleView);
        this.contentView = root.findViewById(PaymentResourceIds.contentView);
        // Stores this binding as the root view's tag, so the data binding library can find the
        // binding from the view later.
        setRootTag(root);
    }

    public UsageDetailItem getUsageDetailItem() {
        return usageDetailItem;
    }

    public void setUsageDetailItem(UsageDetailItem usageDetailItem) {
        this.usageDetailItem = usageDetailItem;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ids are handled, so generic setVariable calls are ignored; the item can only
        // be set through setUsageDetailItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the item is read, so a setUsageDetailItem call made
            // during the pass marks the binding dirty again and is picked up by a later pass.
            dirty = false;
        }
        // The field is read once, so all three views show the same item even if the field is
        // replaced mid-pass.
        UsageDetailItem item = usageDetailItem;
        titleView.setText(item != null ? item.getTitle() : null);
        subtitleView.setText(item != null ? item.getSubtitle() : null);
        contentView.setText(item != null ? item.getContent() : null);
    }
}
