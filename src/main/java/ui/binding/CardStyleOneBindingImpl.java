/*
 * Fills a goods card's three text views from a MallGoodsCard. The constructors map five slots by
 * view id, keep only the three text views, and request a first pass. setViewModel or setVariable
 * stores the card and invalidates, and executeBindings copies the card's current values into the
 * views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.mall.card.MallGoodsCard;
import com.belberio.evrotix.R;

/**
 * Binding of a goods card of the main page list (layout_style_one): the card's title, original
 * price (struck through by the card) and price.
 */
public class CardStyleOneBindingImpl extends CardStyleOneBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.firstText, 2);
    sViewsWithIds.put(R.id.secondText, 3);
    sViewsWithIds.put(R.id.thirdText, 4);
  }

  public CardStyleOneBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 plus the four ids above at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private final android.widget.TextView firstText;
  private final android.widget.TextView secondText;
  private final android.widget.TextView thirdText;

  private CardStyleOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing is observed, which matches onFieldChange returning false.
    super(bindingComponent, root, 0);
    firstText = (android.widget.TextView) bindings[2];
    secondText = (android.widget.TextView) bindings[3];
    thirdText = (android.widget.TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable MallGoodsCard viewModel) {
    this.mCardViewModel = viewModel;
    // No property change is notified. Only the dirty flag and the rebind request follow.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (app.BR.viewModel == variableId) {
      setViewModel((MallGoodsCard) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0) return;
      mDirtyFlags = 0;
    }
    MallGoodsCard card = mCardViewModel;
    // A null card returns after clearing the flag, so the views keep whatever text they last
    // showed.
    if (card == null) return;
    // Each LiveData value is read once with getValue and never registered. A later change shows
    // only after another setViewModel or invalidateAll.
    TextViewBindingAdapter.setText(firstText, card.getTitleLiveData().getValue());
    TextViewBindingAdapter.setText(secondText, card.getOriginalPriceLiveData().getValue());
    TextViewBindingAdapter.setText(thirdText, card.getPriceLiveData().getValue());
  }

  private long mDirtyFlags = 1L;
}
