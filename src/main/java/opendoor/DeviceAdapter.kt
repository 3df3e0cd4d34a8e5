/*
 * Binds the device rows of a nested access-control list, showing the name, an unauthorized or
 * offline status, and a looping open-door animation while the device is opening. convert sets the
 * text first, then hands the icon and bar to updateOpenDoorState. That method ends any animator
 * left in the bar's tag before createOpenDoorAnimator starts a new one and stores it there.
 */
package opendoor

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.DeviceBean
import com.belberio.evrotix.R

class DeviceAdapter :
    BaseMultiItemQuickAdapter<DeviceBean, BaseViewHolder>(null) {

    /**
     * Only view types 0, 1, 3 and 4 have layouts here.
     */
    init {
        addItemType(0, R.layout.device_item_type0)
        addItemType(1, R.layout.device_item_type1)
        addItemType(3, R.layout.device_item_type3)
        addItemType(4, R.layout.device_item_type4)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        holder.setText(R.id.titleText, item.getDisplayName())

        // Only type 3 and 4 layouts carry this background. A package type of 0, stamped by the
        // parent adapter, selects the normal drawable, and any other value selects the active one.
        if (holder.itemViewType == 4 || holder.itemViewType == 3) {
            holder.setBackgroundResource(
                R.id.statusBackground,
                if (item.getPackageType() == 0) R.drawable.door_bg_normal else R.drawable.door_bg_active
            )
        }
        // Authorization is checked before connectivity, so an unauthorized offline device reads as
        // unauthorized. A usable device gets an empty status, which also clears text left on a
        // recycled row.
        if (!item.isAuthorized()) {
            holder.setText(R.id.statusText, R.string.door_open_unauthorized)
        } else if (!item.isOnline()) {
            holder.setText(R.id.statusText, R.string.door_open_offline)
        } else {
            holder.setText(R.id.statusText, "")
        }
        updateOpenDoorState(
            holder.getView(R.id.doorIcon),
            holder.getView(R.id.openDoorBg),
            item.isOpenDooring(),
        )
    }

    fun createOpenDoorAnimator(
        openDoorBg: View
    ): ValueAnimator {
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

    fun updateOpenDoorState(
        iconView: View, openDoorBg: View, isOpenDooring: Boolean
    ) {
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
            // GONE removes the bar from layout while idle, so it takes no space.
            openDoorBg.visibility = View.GONE
        }
    }
}
