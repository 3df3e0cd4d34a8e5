/*
 * Binds the three action buttons of the visitor invite screen to a VisitorInviteViewModel's click
 * handlers. The constructors map the layout into seven slots and hand the buttons, toolbar views
 * and page view to the base class. Setting a model marks one dirty bit and requests a rebind.
 * executeBindings then points the buttons at onInviteClick, onRecordClick and onDeleteClick, or
 * clears them when the model is null.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.home.view.viewModel.VisitorInviteViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.BR;
import com.belberio.evrotix.R;

/**
 * The visitor invite layout's binding: the first button invites a visitor, the second opens the
 * open-invitation rules and the third deletes (or, when picking, blacklists) the chosen visitors.
 */
public class ActivityVisitorInvite2Binding extends VisitorInviteBindingBase {
  /**
   * Slots 4 to 6 match the casts passed to the base constructor. The root and the buttons in slots
   * 0 to 3 are found by their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.collapsingToolbar, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.pageView, 6);
  }

  private long mDirtyFlags = -1L;

  public ActivityVisitorInvite2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityVisitorInvite2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3],
        (CollapsingToolbarLayout) bindings[4], (StateDataPageView) bindings[6], (Toolbar) bindings[5]);
    firstButton.setTag(null);
    secondButton.setTag(null);
    thirdButton.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable VisitorInviteViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel != variableId) {
      return false;
    }
    setViewModel((VisitorInviteViewModel) variable);
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the base was given zero local fields, so nothing is ever registered
    // for change callbacks.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0) {
        return;
      }
      mDirtyFlags = 0;
    }
    final VisitorInviteViewModel model = viewModel;
    // Each pass creates new method-reference listeners bound to the current model, so a replaced
    // model stops receiving clicks.
    firstButton.setOnClickListener(model == null ? null : model::onInviteClick);
    secondButton.setOnClickListener(model == null ? null : model::onRecordClick);
    thirdButton.setOnClickListener(model == null ? null : model::onDeleteClick);
  }
}
