/*
 * Implements PenaltyBinding by tracking which of the four variables changed in a bit set and, on
 * executeBindings, updating only the views that depend on those bits. A setter stores its value,
 * sets its bit, notifies property observers and requests a rebind. executeBindings takes a
 * snapshot of the bits and clears them under the lock. It then derives text, visibility and a
 * drawable from the snapshot values, and applies each result only when its mask matches. Bit 0x10
 * means invalidate all and is included in every mask, so invalidateAll refreshes every view.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;

import com.belberio.evrotix.R;

public class PenaltyBindingImpl extends PenaltyBinding {
  /**
   * Null means the layout contains no included sub-layouts to map.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Views that are not listed here are located by
   * the layout's tags instead.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit layout: 0x1 penaltyAmount, 0x2 subtitle, 0x4 remark, 0x8 hasPenalty, 0x10 invalidate all.
   * It is read and written under synchronized(this).
   */
  public long mDirtyFlags;

  @NonNull
  public final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(PaymentResourceIds.dateText, 5);
    sViewsWithIds.put(PaymentResourceIds.labelText, 6);
    sViewsWithIds.put(PaymentResourceIds.divider, 7);
  }

  public PenaltyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: slot 0 holds the root and slots 1 to 7 hold the views passed to the
    // super constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public PenaltyBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order: 1 statusView, 2 noteView, 3 amountView, 4 valueView, 5 dateView, 6 labelView, 7
    // divider.
    super(bindingComponent, root, 0, (View) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1]);
    // All bits set until invalidateAll below narrows the value to 0x10.
    this.mDirtyFlags = -1L;
    // Clears the tag each bound view carried for mapping, so later findings by tag do not see it.
    this.amountView.setTag(null);
    this.valueView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noteView.setTag(null);
    this.statusView.setTag(null);
    // Records this binding on the root so that it can be retrieved from the view later.
    setRootTag(root);
    // Marks every view dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including 0x10 after invalidateAll, counts as pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x10 alone already matches every mask in executeBindings.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The value is cast to the type each setter expects, so a wrong type for a known id throws
    // ClassCastException. An unknown id falls through and returns false.
    if (BR.penaltyAmount == variableId) setPenaltyAmount((Double) variable);
    else if (BR.subtitle == variableId) setSubtitle((String) variable);
    else if (BR.remark == variableId) setRemark((String) variable);
    else if (BR.hasPenalty == variableId) setHasPenalty((Boolean) variable);
    else return false;
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No variable is observable, so field change callbacks never trigger a rebind.
    return false;
  }

  @Override
  public void setRemark(@Nullable String Remark) {
    this.remark = Remark;
    synchronized(this) {
      // Only the remark bit is set, so the next pass touches only valueView. 0x4 & 0x14 is
      // non-zero, while the 0x11, 0x12 and 0x18 masks give 0.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.remark);
    super.requestRebind();
  }

  @Override
  public void setHasPenalty(@Nullable Boolean HasPenalty) {
    this.hasPenalty = HasPenalty;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.hasPenalty);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and reset together under the lock, so a setter that runs after this
      // point marks a fresh change for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Double penaltyAmount = this.penaltyAmount;
    final String subtitle = this.subtitle;
    final String remark = this.remark;
    final Boolean hasPenalty = this.hasPenalty;

    int penaltyAmountJavaLangDoubleViewGONEViewVISIBLE = 0;
    String penaltyAmountJavaLangDoubleUnicode = null;
    boolean penaltyAmountJavaLangString0DoubleDouble0iJavaLangSt = false;
    int remarkJavaLangStringViewGONEViewVISIBLE = 0;
    int subtitleJavaLangStringViewGONEViewVISIBLE = 0;
    int hasPenaltyViewGetDrawableContextViewGetCont = 0;
    Drawable hasPenaltyViewGetDrawableContextViewGetC = null;
    // 0x11 matches a penaltyAmount change or invalidate all. For example, flags 0x10 give 0x10
    // here, so this block runs.
    final long flag  = (dirtyFlags & 0x11L);
    if (flag != 0) {
      // safeUnbox maps null to 0.0, so null and 0.0 both hide noteView. For example, 12.5 makes
      // noteView VISIBLE and 0.0 makes it GONE.
      penaltyAmountJavaLangString0DoubleDouble0iJavaLangSt = safeUnbox(penaltyAmount) > 0;
      // The text is built even when the view will be hidden. A null amount concatenates as the
      // word null.
      penaltyAmountJavaLangDoubleUnicode = "\u542b\u8fdd\u7ea6\u91d1" + penaltyAmount + "\u5143";
      if ((dirtyFlags & 0x11L) != 0) {
        if(penaltyAmountJavaLangString0DoubleDouble0iJavaLangSt) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      penaltyAmountJavaLangDoubleViewGONEViewVISIBLE = penaltyAmountJavaLangString0DoubleDouble0iJavaLangSt ? View.VISIBLE : View.GONE;
    }
    final long flag_2  = (dirtyFlags & 0x12L);
    if(flag_2 != 0) {
      // TextUtils.isEmpty treats null and "" the same, so either hides amountView.
      subtitleJavaLangStringViewGONEViewVISIBLE = TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
      if((dirtyFlags & 0x12L) != 0) {
        if(TextUtils.isEmpty(subtitle)) {
          dirtyFlags |= 0x1000L;
        }
        else{
          dirtyFlags |= 0x800L;
        }
      }
    }
    final long flag_3  = (dirtyFlags & 0x14L);
    if(flag_3 != 0) {
      // A null or empty remark hides valueView, and any other text shows it.
      remarkJavaLangStringViewGONEViewVISIBLE = TextUtils.isEmpty(remark)? View.GONE : View.VISIBLE;
      if((dirtyFlags & 0x14L) != 0) {
        if(TextUtils.isEmpty(remark)){
          dirtyFlags |= 0x40L;
        }
        else{
          dirtyFlags |= 0x20L;
        }
      }
    }
    final long flag_4 = (dirtyFlags & 0x18L);
    if(flag_4 != 0) {
      // safeUnbox maps null to false, which picks payment_no_detail. true picks detail_arrow.
      hasPenaltyViewGetDrawableContextViewGetCont = safeUnbox(hasPenalty)? R.drawable.detail_arrow : R.drawable.payment_no_detail;
      if(flag_4 != 0) {
        if(safeUnbox(hasPenalty)) {
          dirtyFlags |= 0x100L;
        }
        else{
          dirtyFlags |= 0x80L;
        }
      }
      // The drawable is resolved through statusView's context, so it follows that view's theme.
      hasPenaltyViewGetDrawableContextViewGetC = AppCompatResources.getDrawable(statusView.getContext(),hasPenaltyViewGetDrawableContextViewGetCont);
    }
  
    if ((dirtyFlags & 0x14L) != 0) {
      // valueView shows remark, not the penalty text.
      TextViewBindingAdapter.setText(this.valueView, remark);
      this.valueView.setVisibility(remarkJavaLangStringViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // noteView receives the built penalty text and its visibility together.
      TextViewBindingAdapter.setText(this.noteView, penaltyAmountJavaLangDoubleUnicode);
      this.noteView.setVisibility(penaltyAmountJavaLangDoubleViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // amountView shows the subtitle text.
      TextViewBindingAdapter.setText(this.amountView, subtitle);
      this.amountView.setVisibility(subtitleJavaLangStringViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Sets only the end drawable of statusView. The text of statusView is not changed here.
      TextViewBindingAdapter.setDrawableEnd(this.statusView, hasPenaltyViewGetDrawableContextViewGetC);
    }
  }

  @Override
  public void setPenaltyAmount(@Nullable Double PenaltyAmount) {
    this.penaltyAmount = PenaltyAmount;
    synchronized(this) {
      // Bit 0x1 makes only the 0x11 branch refresh noteView on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.penaltyAmount);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      // Bit 0x2 limits the next pass to amountView, through the 0x12 mask.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }

}
