/*
 * Reports whether an elevator floor list has entries; null and empty lists both give false.
 */
package com.evrotix.home.openDoor

import com.evrotix.home.openDoor.model.ElevatorFloorBean

object HasElevatorItems : (List<ElevatorFloorBean>?) -> Boolean {

    override fun invoke(items: List<ElevatorFloorBean>?): Boolean {
        return !items.isNullOrEmpty()
    }
}
