/*
 * Binds access-control rows: isTypeTwo() items become one door button with a looping busy bar, and
 * the rest become a titled group that hosts a nested DeviceAdapter list. The nested adapter is
 * cached in the inner list's view tag and the running bar animator in the bar's tag, so a recycled
 * row reuses or ends whatever the previous item left behind.
 */
package opendoor

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.view.ListItemSpaceDecoration
import com.belberio.lib.report.ReportHelper
import com.evrotix.home.openDoor.model.AccessControlBean
import com.belberio.evrotix.R

class AccessControlAdapter :
    BaseMultiItemQuickAdapter<AccessControlBean, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.access_control_item_type0)
        addItemType(1, R.layout.access_control_item_type1)
        addItemType(2, R.layout.access_control_item_type2)
    }

    private fun createOpenDoorAnimator(
        openDoorBg: View
    ): ValueAnimator {
        // Grows the bar's width percent from 0 to 1 each second and restarts forever; at the 500
        // ms midpoint the default easing gives exactly 0.5. The animator is stored in the view's
        // tag so the next bind can end it.
        return ValueAnimator.ofFloat(
            0f,
            1f
        ).setDuration(1000L).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val layoutParams = openDoorBg.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentWidth = it.animatedValue as Float
                openDoorBg.requestLayout()
            }
        }.also { anim -> openDoorBg.tag = anim }
    }

    private fun updateOpenDoorState(
        iconView: View, openDoorBg: View, isOpenDooring: Boolean
    ) {
        // The previous item's animator is ended and stripped of listeners first; otherwise it
        // would keep resizing this recycled view alongside the new one.
        val oldAnim = openDoorBg.tag as ValueAnimator?
        oldAnim?.end()
        oldAnim?.removeAllUpdateListeners()
        if (isOpenDooring) {
            // 播放开门动画
            iconView.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.open_door_anim)
            )

            openDoorBg.visibility = View.VISIBLE
            createOpenDoorAnimator(openDoorBg).start()
        } else {
            iconView.clearAnimation()
            openDoorBg.visibility = View.INVISIBLE
        }
    }

    override fun convert(holder: BaseViewHolder, item: AccessControlBean) {
        if (item.isTypeTwo()) {
            holder.setText(R.id.titleText, item.btButtonText)
                .setTextColorRes(R.id.titleText, item.btTextRes)
                .setText(R.id.statusText, item.btHint)
                .setTextColorRes(R.id.statusText, item.btTextRes)
                .setImageResource(R.id.doorIcon, item.btIcon)
            updateOpenDoorState(
                holder.getView(R.id.doorIcon),
                holder.getView(R.id.openDoorBg),
                item.isBtBusy
            )
        } else {
            holder.setText(R.id.titleText, item.name)
                .setVisible(R.id.expandView, item.shouldShowExpand)
            val deviceList = holder.getView<RecyclerView>(R.id.deviceList)
            deviceList.isNestedScrollingEnabled = false
            // Reusing the tagged adapter means setupNestedAdapter, which adds a layout manager and
            // a decoration, runs once per view rather than on every bind.
            val deviceAdapter = (deviceList.tag as DeviceAdapter?) ?: setupNestedAdapter(deviceList)
            // With 5 devices and shouldShowExpand set, takeUnless yields null and take(2) keeps
            // the first 2. With the flag clear, all 5 are shown.
            val beans =
                item.devices.takeUnless { item.shouldShowExpand } ?: item.devices?.take(2)
            // When devices is null, the nested list is cleared.
            if (beans != null) {
                // DeviceAdapter later reads the stamped package type to pick the background of
                // type 3 and 4 rows.
                beans.forEachIndexed { index, bean ->
                    bean.setPackageType(item.typeCode)
                    bean.setIndexOf(index)
                }
                deviceAdapter.setNewInstance(beans.toMutableList())
            } else {
                deviceAdapter.setNewInstance(null)
            }
        }
    }

    fun setupNestedAdapter(recyclerView: RecyclerView): DeviceAdapter {
        val nestedAdapter = DeviceAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(ListItemSpaceDecoration(-16f))
        // The click finds the bean by position in this nested adapter, lets it open, then reports
        // the event.
        nestedAdapter.setOnItemClickListener { _, view, position ->
            nestedAdapter.getItem(position).open(view.context, nestedAdapter, position)
            ReportHelper.reportEvent("X12002001")
        }
        recyclerView.adapter = nestedAdapter
        recyclerView.tag = nestedAdapter
        return nestedAdapter
    }

}
