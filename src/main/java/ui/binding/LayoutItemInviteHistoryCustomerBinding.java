/*
 * Wraps a four-view row layout as a binding with no variables and no observed fields. The
 * constructor maps the views and hands three text views to CardStatsBinding, and every override
 * leaves view content untouched.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The row of an earlier visitor (layout_item_invite_history_customer): the picked mark, the name and
 * the phone. It binds no variable; the adapter fills the views.
 */
public class LayoutItemInviteHistoryCustomerBinding extends CardStatsBinding {

  public LayoutItemInviteHistoryCustomerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects four views. Index 0 is the root container and indices 1 to 3 are the
    // text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private LayoutItemInviteHistoryCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, so onFieldChange never receives a slot to
    // handle.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    firstText.setTag(null);
    secondText.setTag(null);
    thirdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells callers that this binding accepts no variable id.
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
