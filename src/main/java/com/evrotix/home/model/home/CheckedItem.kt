/*
 * Pairs a private id with a private checked flag, both Serializable.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class CheckedItem(

    private val id: String,
    private val checked: Boolean

) : Serializable
