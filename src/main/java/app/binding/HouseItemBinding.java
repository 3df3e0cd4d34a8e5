/*
 * Binds one StatusInfo item to a row that holds an icon, a prompt text and an action button.
 * setItem and invalidateAll mark bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, and when bit 0x1 or 0x2 is set it copies the item's
 * prompt, button text, icon, hide flag and click action into the views. A single HouseClickHandler
 * is kept and repointed at the current item, so clicks reach that item's performAction.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.BR;
import com.belberio.lib.common.house.StatusInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HouseItemBinding extends binding.HousePermissionBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // views
    public final ConstraintLayout rootLayout;
    public HouseClickHandler clickHandler;

    /**
     * Bit 0x1 marks a changed item and bit 0x2 a full invalidation. Starting at -1 sets every bit,
     * so hasPendingBindings is true until the constructor's invalidateAll replaces the value with
     * 0x2.
     */
    public long dirtyFlags = -1;
    public HouseItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views from the layout into the array the next constructor
        // reads: index 0 is the root layout, 1 the icon, 2 the prompt and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public HouseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags the mapped views carried from the layout.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.promptText.setTag(null);
        setRootTag(root);
        // Marks the whole row dirty, so the first executeBindings fills every view even if no item
        // has been set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is handled here; any other id leaves the binding unchanged and
        // returns false.
        if (BR.item == variableId) {
            setItem((StatusInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced. That is harmless
                // because 0x2 alone still passes the 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setItem(StatusInfo item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setItem arriving during binding
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemPrompt = null;
        String itemBtnText = null;
        Drawable itemIcon = null;
        HouseClickHandler itemClickHandler = null;
        int itemHideViewGONEViewVISIBLE = 0;
        StatusInfo item = this.item;
        boolean itemHide = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all locals keep their defaults: the texts, icon and listener
                // become null, and the button stays VISIBLE because itemHide is false.
                if (item != null) {
                    // read item.prompt
                    itemPrompt = item.getPrompt();
                    // read item.btnText
                    itemBtnText = item.getBtnText();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.hide
                    itemHide = item.getHide();


                    // one click handler is reused and pointed at the current item
                    HouseClickHandler handler = this.clickHandler;
                    if (handler == null) {
                        handler = new HouseClickHandler();
                        this.clickHandler = handler;
                    }
                    itemClickHandler = handler.setValue(item);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHide) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.hide ? View.GONE : View.VISIBLE
                itemHideViewGONEViewVISIBLE = ((itemHide) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(itemClickHandler);
            TextViewBindingAdapter.setText(this.actionButton, itemBtnText);
            this.actionButton.setVisibility(itemHideViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.iconView, itemIcon);
            TextViewBindingAdapter.setText(this.promptText, itemPrompt);
        }
    }
    // Listener Stub Implementations
    public static class HouseClickHandler implements View.OnClickListener{
        public StatusInfo item;
        public HouseClickHandler setValue(StatusInfo value) {
            this.item = value;
            // Returns null for a null item, so no listener would be installed for it.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // executeBindings only installs this handler after calling setValue with a non-null
            // item. The click is then reported to the analytics tracking helper.
            this.item.performAction(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
