package com.evrotix.home.api.bean

import java.io.Serializable

/**
 * Door and parking settings. The switches use 1 for on and any other value for off.
 */
class InviteConfig:Serializable{
    private var carPassingConfig: AutoLeverLift? = null
    var doorPassingConfig: DoorPassConfig? = null

    /**
     * 门禁开关 1:打开 非1:关闭
     */
    var doorSwitch: Int = 0
    private var parkingLotSwitch: Int = 0

    /**
     * Only exactly 1 counts as open.
     */
    val isParkingLotOpen:Boolean
        get() = parkingLotSwitch == 1

    /**
     * check the user can pass the door with bt
     * @param reason Int
     * @return Boolean
     */
    fun canPassDoorByBT(reason:Int): Boolean{
        // doorPassingConfig must be set whenever doorSwitch is 1. While the switch is off, the
        // short-circuit never reads it.
        return doorSwitch == 1 && doorPassingConfig!!.canBTOpenForReason(reason)
    }

    /**
     * check the user can pass the door with qr
     * @param reason Int
     * @return Boolean
     */
    fun canPassDoorByQR(reason:Int): Boolean{
        // Same precondition as canPassDoorByBT.
        return doorSwitch == 1 && doorPassingConfig!!.canQROpenForReason(reason)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteConfig) return false

        if (carPassingConfig != other.carPassingConfig) return false
        if (doorPassingConfig != other.doorPassingConfig) return false
        if (doorSwitch != other.doorSwitch) return false
        if (parkingLotSwitch != other.parkingLotSwitch) return false

        return true
    }

    override fun hashCode(): Int {
        return ((((31 * (carPassingConfig?.hashCode() ?: 0))+(doorPassingConfig?.hashCode() ?: 0))*31+doorSwitch)*31)+parkingLotSwitch
    }

    override fun toString(): String {
        return "InviteConfig(carPassingConfig=$carPassingConfig, doorPassingConfig=$doorPassingConfig, " +
                "doorSwitch=$doorSwitch, parkingLotSwitch=$parkingLotSwitch)"
    }
}
