package ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mall.card.MallGoodsCard;

/**
 * Data-binding base for the mall goods card of style 1; subclasses bind a MallGoodsCard.
 */
public abstract class CardStyleOneBinding extends ViewDataBinding {

  public MallGoodsCard mCardViewModel;

  public CardStyleOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MallGoodsCard ViewModel);
}
