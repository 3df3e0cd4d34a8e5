/*
 * An event for a finished descriptor write, identified by its owning characteristic and the
 * descriptor's UUID.
 */
package com.belberio.bluetooth.connect

import java.util.UUID

data class DescriptorWritten(
    val characteristic: GattCharacteristic,
    val descriptorId: UUID,
    val status: Int
) : GattEvent()
