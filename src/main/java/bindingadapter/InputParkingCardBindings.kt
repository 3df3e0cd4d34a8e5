/*
 * Data-binding adapters that give InputParkingCardView a two-way "input" attribute. setInput
 * pushes model values into the view, and bindInputComplete registers a listener that raises the
 * inverse-binding change event. Data binding then calls getInput to copy the view's text back into
 * the model.
 */
package bindingadapter

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.belberio.lib.common.view.parking.InputParkingCardView

object InputParkingCardBindings {
    @JvmStatic
    @InverseBindingAdapter(attribute = "input", event = "inputAttrChanged")
    fun getInput(view: InputParkingCardView): String {
        return view.inputString!!
    }

    @JvmStatic
    @BindingAdapter("input")
    fun setInput(view: InputParkingCardView, newValue: String) {
        // Important to break potential infinite loops.
        if (view.inputString != newValue) {
            view.inputString = newValue
        }
    }

    @JvmStatic
    @BindingAdapter("inputAttrChanged")
    fun bindInputComplete(view: InputParkingCardView, attrChange: InverseBindingListener) {
        view.setInputCompleteListener(object : InputCompleteListener {
            override fun onInputComplete(code: String) {
                // Only codes of 7 or 8 characters notify the binding, so other lengths leave the
                // model unchanged.
                if (code.length == 7 || code.length == 8) {
                    attrChange.onChange()
                }
            }
        })
    }
}
