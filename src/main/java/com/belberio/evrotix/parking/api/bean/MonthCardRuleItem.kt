/*
 * Wraps one canApply flag, false until set and writable only inside the class.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

class MonthCardRuleItem : Serializable {

    var canApply: Boolean = false
        private set
}
