/*
 * Serializable holder for an optional list of menu strings, null by default.
 */
package com.evrotix.home.licence.service

import java.io.Serializable

data class LicenceButton(
    var menu: List<String>? = null
) : Serializable
