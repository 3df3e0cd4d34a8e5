/*
 * Wraps a single mutable appPicture string in a serializable data class.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class HeadImageRequest(var appPicture: String): Serializable
