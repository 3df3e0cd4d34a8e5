/*
 * Maps a StandardItemResponse onto the standard item views: setItem stores the item and marks it
 * dirty, and executeBindings later copies its strings into the text views and derives each
 * section's visibility from which strings are non-empty. The constructor gathers the views into an
 * 18-slot array via mapBindings, hands fifteen of them to StandardItemBinding by index and keeps
 * the root and two dividers itself. A long of dirty bits, guarded by synchronized(this), is shared
 * by invalidateAll, setItem, hasPendingBindings and executeBindings: bit 0x1 marks a new item and
 * 0x2 marks everything stale.
 */
package payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.StandardItemResponse;

/**
 * An implementation of {@link StandardItemBinding} containing the full property setters for the item field.
 */
public class StandardItemBindingImpl extends StandardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Resource ids of four views that mapBindings places at fixed slots 14 to 17 of the bindings
     * array; the constructor reads these slots for layoutFifth, layoutFourth, detailText and
     * divider.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(PaymentResourceIds.headerLayout, 14);
        viewsWithIds.put(PaymentResourceIds.footerTipsLayout, 15);
        viewsWithIds.put(PaymentResourceIds.detailText, 16);
        viewsWithIds.put(PaymentResourceIds.divider, 17);
    }
    // views
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;

    public StandardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, so indices 0 to 17 cover the root, every other bound view and the
        // four id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    public StandardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, so each index must match the position mapBindings gave that
        // view; for example slot 13 becomes badgeText and slot 1 becomes titleText.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[14]
            , (View) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            );
        // Tags are cleared on every mapped view outside slots 14 to 17; the four id-mapped views
        // keep whatever tag they had.
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        // The root and the two dividers are held only in this class because the base constructor
        // has no parameters for them.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.dividerBottom = (View) bindings[10];
        this.dividerBottom.setTag(null);
        this.dividerTop = (View) bindings[6];
        this.dividerTop.setTag(null);
        this.badgeText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.remarkText.setTag(null);
        // setRootTag links root to this binding, and invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1 from this initializer, which runs before the constructor body; invalidateAll in
     * the constructor then overwrites it with 0x2.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: a full invalidation drops any pending 0x1 bit, since 0x2
            // already passes the 0x3 test in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The item is not observed for field changes, so nothing here triggers a rebind; only
        // setItem and invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted; a value of another type under that id fails the cast with
        // ClassCastException, and any other id returns false.
        if (BR.item == variableId) {
            setItem((StandardItemResponse) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable StandardItemResponse Item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the item property, then asks for a rebind, which in turn runs
        // executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setItem that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        StandardItemResponse item = mItem;
        String itemRemarkText = null;
        boolean itemShowBottomTips = false;
        String itemStatusText = null;
        String itemTitle = null;
        String itemBottomBadgeText = null;
        String itemBottomNoteText = null;
        String itemBottomTipsText = null;
        String itemAmountText = null;
        int layoutFirstVisibility = 0;
        int layoutSecondVisibility = 0;
        int layoutThirdVisibility = 0;
        int dividerBottomVisibility = 0;
        int dividerTopVisibility = 0;
        int badgeTextVisibility = 0;

        // 0x3 covers both a new item and a full invalidation; with neither bit set the views are
        // left untouched. A null item leaves every string null and showBottomTips false, so all
        // three layouts and badgeText become GONE while both dividers become INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // The rule's fields by meaning: its fee, the price and its label, the area the price
                // applies to, the months it is charged in and the formula.
                itemRemarkText = item.getFormula();
                itemShowBottomTips = item.getShowBottomTips();
                itemStatusText = item.getAmountLabel();
                itemTitle = item.getItemName();
                itemBottomBadgeText = item.getAreaType();
                itemBottomNoteText = item.getArea();
                itemBottomTipsText = item.getAppointMonth();
                itemAmountText = item.getAmount();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemShowBottomTips ? 0x200L : 0x100L;
            }

            // a text counts as present only when it is non-null and non-empty
            boolean hasRemarkText = (itemRemarkText != null ? itemRemarkText.length() : 0) > 0;
            boolean hasTitle = (itemTitle != null ? itemTitle.length() : 0) > 0;
            boolean hasBottomNoteText = (itemBottomNoteText != null ? itemBottomNoteText.length() : 0) > 0;

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasRemarkText ? 0xa0L : 0x50L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasTitle ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasBottomNoteText ? 0x2008L : 0x1004L;
            }

            // Example: a formula of "x" makes layoutThird and dividerBottom VISIBLE, while an
            // empty or null formula makes layoutThird GONE but dividerBottom only INVISIBLE, so
            // the divider keeps its space; dividerTop and layoutSecond follow getArea() the same
            // way.
            badgeTextVisibility = itemShowBottomTips ? View.VISIBLE : View.GONE;
            layoutThirdVisibility = hasRemarkText ? View.VISIBLE : View.GONE;
            dividerBottomVisibility = hasRemarkText ? View.VISIBLE : View.INVISIBLE;
            // layoutFirst shows only when getItemName() is non-empty; badgeText depends on
            // getShowBottomTips() alone, not on whether its own text is empty.
            layoutFirstVisibility = hasTitle ? View.VISIBLE : View.GONE;
            dividerTopVisibility = hasBottomNoteText ? View.VISIBLE : View.INVISIBLE;
            layoutSecondVisibility = hasBottomNoteText ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutFirst.setVisibility(layoutFirstVisibility);
            this.layoutSecond.setVisibility(layoutSecondVisibility);
            this.layoutThird.setVisibility(layoutThirdVisibility);
            this.dividerBottom.setVisibility(dividerBottomVisibility);
            this.dividerTop.setVisibility(dividerTopVisibility);
            this.badgeText.setVisibility(badgeTextVisibility);
            // Texts go to views whose names differ from their sources: titleText shows
            // getAmountLabel(), subtitleText getItemName(), amountText getArea(), dateText
            // getAppointMonth(), statusText getAreaType(), noteText getAmount() and remarkText
            // getFormula(); detailText is not set here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemBottomNoteText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemBottomTipsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemBottomBadgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, itemAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, itemRemarkText);
        }
    }
}
