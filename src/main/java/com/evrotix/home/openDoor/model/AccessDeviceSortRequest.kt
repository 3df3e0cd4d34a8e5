/*
 * Pairs a community id with a list of device id strings.
 */
package com.evrotix.home.openDoor.model

import java.io.Serializable

class AccessDeviceSortRequest(

    private val communityId: String?,
    private val devices: List<String>?

) : Serializable
