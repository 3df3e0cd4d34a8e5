/*
 * Lists a fixed set of houses in a RecyclerView and lets the user switch every row's editing flag
 * at once. getLayoutViews inflates the binding. initData builds one HouseItem per entry of the two
 * companion arrays and hands them to a FastAdapter. initView wires the header and bottom buttons.
 * The header button flips allSelected and pushes it into each item's MyHouse before redrawing the
 * list.
 */
package com.evrotix.profile.house

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.evrotix.profile.R
import com.evrotix.profile.house.bean.MyHouse
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import databinding.ActivityManagerHouseBinding
import item.HouseItem

class ManagerHouseActivity : BaseActivity() {

    lateinit var viewBinding: ActivityManagerHouseBinding

    private val houseItems = ArrayList<HouseItem>()

    /**
     * Starts false, so the first toggle sets every row's editting to true.
     */
    var allSelected = false

    companion object {
        private val houseNames =
            arrayOf(
                "深圳城市花园", "阳光悦府", "深圳雅府", "大冲都市花园",
                "深圳雅府", "阳光悦府", "深圳城市花园", "阳光悦府",
                "深圳雅府"
            )

        /**
         * Read by the same index as houseNames, so it must be at least as long or initData throws.
         */
        private val houseAddresses =
            arrayOf(
                "深圳城市花园", "阳光悦府", "深圳雅府", "大冲都市花园",
                "深圳雅府", "阳光悦府", "深圳城市花园", "阳光悦府",
                "深圳雅府"
            )

    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onChooseCommunityClick(view: View) {
        ARouter.getInstance().build("/community/go/choose").navigation()
    }

    fun onToggleSelectClick(view: View) {
        allSelected = !allSelected
        // Items whose house is null are skipped by the safe call.
        houseItems.forEach { it.house?.editting = allSelected }
        // A full redraw is needed because only the model objects changed and the adapter is not
        // told which rows.
        viewBinding.rvHouse.adapter?.notifyDataSetChanged()
    }

    override fun getLayoutViews(): View {
        // viewBinding is lateinit, so any read of it before this assignment throws.
        viewBinding = ActivityManagerHouseBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {

        for (index in houseNames.indices) {
            val item = HouseItem()
            // Only the first entry (index 0) gets true as the third argument.
            item.house = MyHouse(houseNames[index], houseAddresses[index], index == 0)
            houseItems.add(item)
        }

        val adapter = ItemAdapter<HouseItem>()
        adapter.set(houseItems)

        viewBinding.rvHouse.adapter = FastAdapter.with(adapter)
        viewBinding.rvHouse.layoutManager = LinearLayoutManager(this)
    }

    override fun initView() {
        viewBinding.includeHeadview.tvTitle.setText(getString(R.string.management_house))
        viewBinding.includeHeadview.ivBack.setOnClickListener(::onBackClick)
        viewBinding.includeBottom.btnBottom.setText(resources.getString(R.string.change_community))
        viewBinding.includeBottom.btnBottom.setOnClickListener(::onChooseCommunityClick)

        viewBinding.includeHeadview.btnAddHouse.visibility = View.VISIBLE
        viewBinding.includeHeadview.btnAddHouse.setText(resources.getString(R.string.add_house))
        // This button toggles the selection instead of adding a house.
        viewBinding.includeHeadview.btnAddHouse.setOnClickListener(::onToggleSelectClick)

    }
}
