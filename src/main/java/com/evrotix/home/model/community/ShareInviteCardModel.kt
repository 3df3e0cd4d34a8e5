/*
 * Serializable value holder pairing an app id, URL and integer type.
 */
package com.evrotix.home.model.community

import java.io.Serializable

data class ShareInviteCardModel(val appId: String, val url: String, val type: Int) : Serializable
