/*
 * Wraps the goods count row so a GoodsCounterView can be bound as its item: setGoodsCount simply
 * hands the value to the inherited setItem, and inflate builds the row from
 * view_goods_count_layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.widget.GoodsCounterView;

import com.belberio.evrotix.R;

/** The goods row of GoodsCountView (a fixed item such as the boxes and bags), bound like a category row. */
public class GoodsCountBinding extends DatePickerBindingBase {

    public GoodsCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setGoodsCount(@Nullable GoodsCounterView goodsCount) {
        setItem(goodsCount);
    }

    @NonNull
    public static GoodsCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass straight through, so with attachToRoot false the row takes
        // the parent's layout parameters but the caller still has to add it.
        return ViewDataBinding.<GoodsCountBinding>inflateInternal(inflater, R.layout.view_goods_count_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
