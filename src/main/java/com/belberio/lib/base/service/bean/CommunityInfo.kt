/*
 * Holds a community id and name, both non-null, as a serializable pair.
 */
package com.belberio.lib.base.service.bean

import java.io.Serializable

data class CommunityInfo(var communityId: String, var communityName: String) : Serializable
