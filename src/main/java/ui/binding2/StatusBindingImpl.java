package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.mall.card.MallHeaderCard;
import com.belberio.lib.image.glide.GlideUtil;
import com.belberio.evrotix.R;

/**
 * Binding of the mall header layout (layout_header_with_text2): the card's title, subtitle and
 * three region images; a region's click goes to the card's click of that region.
 */
public class StatusBindingImpl extends StatusBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconLeft, 1);
    sViewsWithIds.put(R.id.iconRight, 2);
    sViewsWithIds.put(R.id.iconCenter, 3);
    sViewsWithIds.put(R.id.statusView2, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.subtitleText, 6);
  }

  public StatusBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[3], (com.belberio.lib.common.view.StatusView) bindings[4],
        (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable MallHeaderCard viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    super.requestRebind();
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
      setViewModel((MallHeaderCard) variable);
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
    MallHeaderCard card = mViewModel;
    if (card == null) return;
    TextViewBindingAdapter.setText(titleText, card.getTitleLiveData().getValue());
    TextViewBindingAdapter.setText(subtitleText, card.getSubtitleLiveData().getValue());
    GlideUtil.INSTANCE.loadImageOrOss(iconLeft.getContext(), iconLeft, card.getLeftImageUrlLiveData().getValue());
    GlideUtil.INSTANCE.loadImageOrOss(iconCenter.getContext(), iconCenter, card.getMiddleImageUrlLiveData().getValue());
    GlideUtil.INSTANCE.loadImageOrOss(iconRight.getContext(), iconRight, card.getRightImageUrlLiveData().getValue());
    iconLeft.setOnClickListener(card::onLeftClick);
    iconCenter.setOnClickListener(card::onMiddleClick);
    iconRight.setOnClickListener(card::onRightClick);
  }

  private long mDirtyFlags = 1L;
}
