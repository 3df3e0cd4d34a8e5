/*
 * Holds one customer's card details for a house in a community; every value is a String, and only
 * the name, community, house and customer-type fields are public.
 */
package com.evrotix.home.model.community

import java.io.Serializable

/**
 * The generated equals and hashCode still compare all fourteen fields, private ones included.
 */
data class OwnerCardInfo(
    private val custId: String,
    private val custHouseId: String,
    val custName: String,
    private val mobileNumber: String,
    private val sex: String,
    private val communityId: String,
    val communityName: String,
    val houseId: String,
    val houseAddress: String,
    val custType: String,
    private val joinTime: String,
    private val leaveTime: String,
    private val isRegister: String,
    private val dwellState: String
) : Serializable
