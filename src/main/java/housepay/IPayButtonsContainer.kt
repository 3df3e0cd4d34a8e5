package housepay

import com.evrotix.payment.holder.HousePayItem

/** A page of selectable house bills: a bill row reports its check box here. */
interface IPayButtonsContainer {
    fun setHousePayItemChecked(checked: Boolean, housePayItem: HousePayItem)
}
