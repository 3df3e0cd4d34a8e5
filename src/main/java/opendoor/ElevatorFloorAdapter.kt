/*
 * Binds each ElevatorFloorBean to one elevator_floor_item row, with the floor name as the title
 * and the building-unit path name in the buildingPath view.
 */
package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.ElevatorFloorBean
import com.belberio.evrotix.R

class ElevatorFloorAdapter :
    BaseQuickAdapter<ElevatorFloorBean, BaseViewHolder>(R.layout.elevator_floor_item) {

    override fun convert(holder: BaseViewHolder, item: ElevatorFloorBean) {
        holder.setText(R.id.titleText, item.getFloorName())
            .setText(R.id.buildingPath, item.getBuildingUnitPathName())
    }
}
