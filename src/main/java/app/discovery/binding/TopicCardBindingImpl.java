/*
 * Concrete topic card binding that turns the text, visible and imageUrl variables into view state.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the bits under the lock, then updates only the views whose inputs
 * changed. The bits are 0x1 for text, 0x2 for visible, 0x4 for imageUrl and 0x8 for a full rebind
 * after invalidateAll.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belberio.evrotix.R;

public class TopicCardBindingImpl extends TopicCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout container;

    public final TextView titleText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image container is the only view here registered by id, and it goes to slot 3 of the
        // array that mapBindings fills; slots 0 to 2 hold the root, the image view and the title
        // text.
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.imageLayout, 3);
    }

    public TopicCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root container, image view, title text and the id-mapped image container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TopicCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[1]
            );
        // Clearing the tags that mapBindings relied on frees each view's tag once the binding owns
        // the view.
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the text, the visibility and
        // the image together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because 0x8 already enables every view update in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evrotix.discovery.BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (com.evrotix.discovery.BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else if (com.evrotix.discovery.BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.evrotix.discovery.BR.visible);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.evrotix.discovery.BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evrotix.discovery.BR.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textString = text;
        Boolean visibleValue = visible;
        String imageUrlString = imageUrl;
        int visibleViewVisibleViewGone = 0;

        // 0xa is the visible bit plus the full-rebind bit.
        long visibleFlags = dirtyFlags & 0xaL;
        if (visibleFlags != 0) {
                    // A null visible unboxes to false, so the title stays hidden until visible is
                    // set to true.
                    boolean visibleBooleanFalse = ViewDataBinding.safeUnbox(visibleValue);

                    if(visibleFlags != 0) {
                        if(visibleBooleanFalse) {
                                dirtyFlags |= 0x20L;
                        } else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // When visible is true the value stays 0, which equals View.VISIBLE; for
                    // example, visible = false gives View.GONE.
                    if(!visibleBooleanFalse) {
                        visibleViewVisibleViewGone = View.GONE;
                    }
        }
        // Runs for an imageUrl change or a full rebind (0x4 | 0x8); the corner radius comes from
        // the imageRadius dimension read from the image view's resources.
        if ((dirtyFlags & 0xcL) != 0) {
                ImageView view = this.imageView;
                com.belberio.lib.common.view.ImageViewUtil.loadImage(view, imageUrlString, view.getResources().getDimension(R.dimen.imageRadius));
        }
        // 0x9 is a text change or a full rebind; a null text is passed to the adapter unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textString);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.titleText.setVisibility(visibleViewVisibleViewGone);
        }
    }
}
