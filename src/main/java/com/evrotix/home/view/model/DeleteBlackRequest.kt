/*
 * Wraps a nullable list of record ids to delete, defaulting to null.
 */
package com.evrotix.home.view.model

import java.io.Serializable

data class DeleteBlackRequest(val ids: MutableList<Int>? = null): Serializable
