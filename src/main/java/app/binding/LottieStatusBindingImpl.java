/*
 * Applies three boxed values to a Lottie animation and two labels through a dirty-flag cycle. Each
 * setter stores its value, ORs its own bit through mark and requests a rebind. executeBindings
 * later copies and clears the bits under the lock and updates only the views whose bit is set. The
 * constructor maps the root and three views by id and calls invalidateAll, so the first pass sets
 * all three. setVariable accepts no id, so values arrive only through the typed setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belberio.evrotix.R;

/**
 * Binds the Lottie status layout: title is the label's text, minValue the direction (0 shows it in
 * primaryLabel, 1 in secondaryLabel) and maxValue the status (1, liked, shows the animation's end).
 */
public class LottieStatusBindingImpl extends LottieStatusBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array, which mapBindings sizes at 4 with the
   * root in slot 0.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.animation, 1);
    sViewsWithIds.put(R.id.primaryLabel, 2);
    sViewsWithIds.put(R.id.secondaryLabel, 3);
  }

  public LottieStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LottieStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setMaxValue(Integer maxValue) {
    this.maxValue = maxValue;
    mark(0x1L);
  }

  @Override
  public void setMinValue(Integer minValue) {
    this.minValue = minValue;
    mark(0x2L);
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    mark(0x4L);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    // 0x7 is ORed in rather than assigned, so pending bits are kept and every view is refreshed.
    mark(0x7L);
  }

  /** Each value is applied only when it was set since the last pass (the animation keeps its frame otherwise). */
  private void mark(long flags) {
    synchronized (this) {
      mDirtyFlags |= flags;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // safeUnbox turns null into 0, so only exactly 1 gives progress 1f; null, 0 or 2 all give
      // 0f.
      animation.setProgress(safeUnbox(maxValue) == 1 ? 1f : 0f);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Example: minValue 1 hides primaryLabel and shows secondaryLabel; null or 0 does the
      // reverse.
      boolean vertical = safeUnbox(minValue) == 1;
      primaryLabel.setVisibility(vertical ? View.GONE : View.VISIBLE);
      secondaryLabel.setVisibility(vertical ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Both labels get the title whatever the direction, so a later direction change needs no
      // title pass.
      primaryLabel.setText(title);
      secondaryLabel.setText(title);
    }
  }

  private long mDirtyFlags = 0;
}
