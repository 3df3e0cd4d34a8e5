/*
 * Lists the user's houses or bunks as rows that each show a house name and an action hint, for
 * either an invite flow or a remove flow chosen by isInvite. onBindViewHolder reads each
 * CheckedItem's BunkHouseInfo and picks the hint through buildHintText. It then wires a debounced
 * click that reports the row back through selection.
 */
package com.evrotix.profile.house.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.R
import com.belberio.lib.common.adapter.bean.CheckedItem
import com.belberio.lib.common.service.bean.BunkHouseInfo
import ui.view.setDebouncedClickListener

class MyBunkListAdapter(
    private val context: Context,
    private val items: List<CheckedItem<BunkHouseInfo>>?,
    //true-邀请，false-移除
    private val isInvite: Boolean,
    // 条目被点击时回调，参数为位置和名称
    private val selection: ((Int, CharSequence) -> Unit)?

) : RecyclerView.Adapter<MyBunkListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyBunkListAdapter.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.profile_item_my_bunk, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty list rather than failing.
        return items?.size ?: 0
    }

    /**
     * Picks one of four fixed hints from isInvite and isBunk. Inviting gives a tenant hint for a
     * bunk and a family-member hint otherwise. Removing gives a remove-tenant hint for a bunk and
     * a remove-resident hint otherwise.
     */
    fun buildHintText(isBunk: Boolean): String {
        return if(isInvite) {
            when(isBunk) {
                true -> {
                    "邀请租户，入驻并使用该铺位"
                }
                else -> {
                    "邀请家属，查看全部房屋成员及账单"
                }
            }                
        } else {
            when(isBunk) {
                true -> {
                    "移除该铺位下现有的租户"
                }
                else -> {
                    "移除原房屋下的住户"
                }
            }
        }        
    }

    override fun onBindViewHolder(
        holder: MyBunkListAdapter.ViewHolder,
        position: Int
    ) {
        holder.nameView.text = items?.get(position)?.data?.getHouseName()

        // A missing item or missing data falls back to false, so the non-bunk hint is shown.
        var isBunk: Boolean = items?.get(position)?.data?.isBunk() ?: false

        holder.typeView.text = buildHintText(isBunk)

        // The callback gets the position bound at this moment and whatever text the name view
        // holds when it is tapped.
        holder.view.setDebouncedClickListener {
            // bubble clicked item to caller
            selection?.invoke(position, holder.nameView.text)
        }        
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make the holder throw at creation if the inflated layout lacks
         * either view id.
         */
        var nameView: TextView = itemView.findViewById<TextView>(R.id.tvHouseName)!!
        var typeView: TextView = itemView.findViewById<TextView>(R.id.tvHint)!!
    }
}
