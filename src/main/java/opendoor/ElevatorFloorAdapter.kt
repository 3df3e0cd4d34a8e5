package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.ElevatorFloorBean
import res.LayoutIds
import res.ResourceIds

class ElevatorFloorAdapter :
    BaseQuickAdapter<ElevatorFloorBean, BaseViewHolder>(LayoutIds.elevatorFloorItem) {

    /**
     * Each floor row shows its floor name and its building unit path; nothing else is bound.
     */
    override fun convert(holder: BaseViewHolder, item: ElevatorFloorBean) {
        holder.setText(ResourceIds.titleText, item.getFloorName())
            .setText(ResourceIds.buildingPath, item.getBuildingUnitPathName())
    }
}
