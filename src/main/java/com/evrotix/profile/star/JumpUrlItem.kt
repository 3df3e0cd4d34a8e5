/*
 * Serializable wrapper holding one non-null jump URL string.
 */
package com.evrotix.profile.star

import java.io.Serializable

data class JumpUrlItem(val jumpUrl: String) : Serializable
