package ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the mall goods card of style 3 (layout_style_three, the home page's 好物推荐 goods): its
 * layout has style 1's views, bound as CardStyleOneBindingImpl binds them.
 */
public class CardStyleThreeBinding extends CardStyleOneBindingImpl {

  public CardStyleThreeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
