/*
 * Holds one star ImageView found once at construction; it declares no variables or observed
 * fields, so every binding hook is a no-op.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for form_judge_star_item: one star of FormJudgeStarView.
 */
public class JudgeStarItemBinding extends ViewDataBinding {
  public final ImageView star;

  public JudgeStarItemBinding(Object bindingComponent, View root) {
    // Zero local fields: nothing is observed and nothing is ever rebound.
    super(bindingComponent, root, 0);
    star = root.findViewById(com.belberio.evrotix.R.id.star);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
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
