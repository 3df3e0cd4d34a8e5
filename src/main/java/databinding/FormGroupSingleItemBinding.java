/*
 * Binds one choice row of form_group_single_item, whose title shows the item's name. setItem
 * writes the text at once, so the deferred binding hooks have nothing to do: executeBindings is
 * empty and hasPendingBindings reports nothing pending.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.forms.FormGroupSelectBean;

/**
 * Data binding for form_group_single_item (one choice of FormGroupSingleSelectView): the item's
 * name shows in the title.
 */
public class FormGroupSingleItemBinding extends ViewDataBinding {
  public final TextView title;

  protected FormGroupSelectBean mItem;

  public FormGroupSingleItemBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // An unchecked lookup: if the id is absent, title stays null and setItem later throws
    // NullPointerException.
    title = root.findViewById(com.belberio.evrotix.R.id.Form_group_single_item_title);
  }

  public void setItem(FormGroupSelectBean item) {
    mItem = item;
    // A null item clears the title instead of throwing.
    title.setText(item == null ? null : item.getName());
  }

  public FormGroupSelectBean getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Returns false for any id, so the item is set only through setItem.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
