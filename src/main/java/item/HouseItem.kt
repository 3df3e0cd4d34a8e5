/*
 * bindView copies a MyHouse's name and detail into the holder's text views and sets the check box
 * from its editting flag.
 */
package item

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrotix.profile.R
import com.evrotix.profile.house.bean.MyHouse
import com.mikepenz.fastadapter.items.AbstractItem

/** One row of the house-manager list (a FastAdapter item): the house's name and address, ticked while it is selected. */
class HouseItem : AbstractItem<HouseItem.ViewHolder>() {

    var house: MyHouse? = null

    /**
     * Using the layout id as the view type gives every HouseItem the same type, so their holders
     * can be reused across rows.
     */
    override val type: Int get() = R.layout.item_manager_house

    override val layoutRes: Int get() = R.layout.item_manager_house

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.name.text = house?.houseName
        holder.detail.text = house?.houseDetail
        // The box is ticked only when editting is true; a null house or a null flag leaves it
        // unticked.
        holder.selected.isChecked = house?.editting == true
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a missing view throw when the holder is built, not later at bind time.
         */
        val selected: CheckBox = view.findViewById(R.id.cb_house)!!
        val name: TextView = view.findViewById(R.id.tv_house_name)!!
        val detail: TextView = view.findViewById(R.id.tv_house_detail)!!
    }
}
