/*
 * Wraps one read-only nullable parkingPlaceId in a serializable data class.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class SwitchParkingRequest(val parkingPlaceId: String?): Serializable
