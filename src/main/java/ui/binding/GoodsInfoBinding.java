/*
 * Binds one GoodsInfo object to a row layout with a divider and two text views, using Android data
 * binding's deferred rebinding. setGoodsInfo stores the object in the base-class field, sets dirty
 * bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2. executeBindings later takes and
 * clears the flags under the object's lock and rewrites both texts if either bit is set.
 * mDirtyFlags starts at -1, so hasPendingBindings reports true until the first executeBindings
 * pass has run.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.service.GoodsInfo;

import app.BR;
import com.belberio.evrotix.R;

public class GoodsInfoBinding extends GoodsInfoBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the divider is found by resource id, and it goes into slot 3 of the bindings array;
    // slots 0 to 2 hold the root layout and the two text views.
    sViewsWithIds.put(R.id.dividerView, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public GoodsInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 passed to mapBindings is the size of the bindings array, covering indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public GoodsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are passed because nothing observable is tracked here, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags that were used to find these views in the layout once the views have been
    // mapped.
    this.rootLayout.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass writes the text views even if setGoodsInfo
    // is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other variable id, telling the caller that this layout has no such
    // variable.
    if (BR.goodsInfo != variableId) return false;
    setGoodsInfo((GoodsInfo) variable);
    return true;
  }

  @Override
  public void setGoodsInfo(@Nullable GoodsInfo GoodsInfo) {
    this.goodsInfo = GoodsInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.goodsInfo);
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
      // The flags are copied and reset in one locked step, so a setGoodsInfo call that runs during
      // binding dirties them again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int goodsInfoCount = 0;
    GoodsInfo goodsInfo = this.goodsInfo;
    java.lang.String stringValueOfGoodsInfoCount = null;
    java.lang.String goodsInfoName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null goodsInfo the count stays 0 and the name stays null, so labelText shows "0"
        // and valueText is cleared; a count of 5 shows "5".
        if (goodsInfo != null) {
            // read goodsInfo.count
            goodsInfoCount = goodsInfo.getCount();
            // read goodsInfo.name
            goodsInfoName = goodsInfo.getName();
        }


        // read String.valueOf(goodsInfo.count)
        stringValueOfGoodsInfoCount = java.lang.String.valueOf(goodsInfoCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // labelText receives the count string and valueText receives the name.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, stringValueOfGoodsInfoCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, goodsInfoName);
    }
  }
}
