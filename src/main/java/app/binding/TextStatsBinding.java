/*
 * Data binding for text_stats that highlights one of its three text views according to the Integer
 * state. setState and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and, if either was set, gives the selected view
 * the selected background and text colour and the other two the unselected ones. No observable
 * fields are tracked, so new state reaches the views only through setState or setVariable.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.belberio.evrotix.R;

public class TextStatsBinding extends BaseTextStatsBinding {
  /**
   * Both tables are null: no layouts are included and no view is mapped by id alone, so all four
   * views are found through their binding tags.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public TextStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills a four-slot array: 0 container, 1 primaryText, 2 secondaryText, 3
      // tertiaryText, matching the casts below.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public TextStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags used to find these views, then ties the binding to the root view.
    this.container.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    setRootTag(root);
    // Starts with a full rebind so the views reflect the initial null state, which unboxes to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means rebind everything. Assigning it replaces the all-ones start value, so
        // hasPendingBindings reports only real pending work.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the state variable is accepted; any other id returns false and changes nothing.
    if (BR.state == variableId) {
      setState((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setState(@Nullable Integer State) {
    this.mState = State;
    synchronized(this) {
      // Bit 0x1 marks a state change; ORing keeps any pending full-rebind bit.
      dirtyFlags |= 0x1L;
    }
    // Property listeners hear about the change now, while requestRebind schedules executeBindings
    // rather than running it immediately.
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setState that runs after this point sets a fresh
    // bit and is handled on a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer State = this.mState;
    Drawable SecondaryBackground = null;
    Drawable PrimaryBackground = null;
    Drawable TertiaryBackground = null;
    int SecondaryColor = 0;
    int TertiaryColor = 0;
    int PrimaryColor = 0;

    // Mask 0x3 covers the state bit and the full-rebind bit. With neither set, the locals keep
    // their defaults and the views are left alone.
    if ((dirtyFlags & 0x3L) != 0) {

        // read safeUnbox(state); 0, 1 and 2 select the primary, secondary and tertiary text
        int SafeUnboxState = ViewDataBinding.safeUnbox(State);
        // Example: state 1 makes StateSecondary true, so secondaryText gets bg_selected and
        // text_selected while the other two get bg_unselected and text_unselected. A null state
        // unboxes to 0, and a value outside 0 to 2, such as 5, leaves all three unselected.
        boolean StateSecondary = SafeUnboxState == 1;
        boolean StateTertiary = SafeUnboxState == 2;
        boolean StatePrimary = SafeUnboxState == 0;
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= StateSecondary ? 0x220L : 0x110L;
        }
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= StateTertiary ? 0x808L : 0x404L;
        }
        if((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= StatePrimary ? 0x2080L : 0x1040L;
        }

        // Each drawable and colour is resolved against its own view, so theme attributes follow
        // that view's context.
        SecondaryBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryText.getContext(), StateSecondary ? R.drawable.bg_selected : R.drawable.bg_unselected);
        SecondaryColor = ViewDataBinding.getColorFromResource(this.secondaryText, StateSecondary ? R.color.text_selected : R.color.text_unselected);
        TertiaryColor = ViewDataBinding.getColorFromResource(this.tertiaryText, StateTertiary ? R.color.text_selected : R.color.text_unselected);
        TertiaryBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tertiaryText.getContext(), StateTertiary ? R.drawable.bg_selected : R.drawable.bg_unselected);
        PrimaryColor = ViewDataBinding.getColorFromResource(this.primaryText, StatePrimary ? R.color.text_selected : R.color.text_unselected);
        PrimaryBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryText.getContext(), StatePrimary ? R.drawable.bg_selected : R.drawable.bg_unselected);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All six setters run together, so every view is repainted on each state change, even one
        // whose selection did not change.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.primaryText, PrimaryBackground);
        this.primaryText.setTextColor(PrimaryColor);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryText, SecondaryBackground);
        this.secondaryText.setTextColor(SecondaryColor);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tertiaryText, TertiaryBackground);
        this.tertiaryText.setTextColor(TertiaryColor);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
