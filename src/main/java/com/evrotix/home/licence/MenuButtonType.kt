/*
 * Menu button kinds, each pairing a Chinese label with the lowercase string key kept as its type.
 */
package com.evrotix.home.licence

enum class MenuButtonType(private val chnName: String, val type: String) {
    /*审核*/
    AUDIT("审核", "audit"),

    /*确认放行*/
    PASS("确认放行", "pass"),

    /*协助审核*/
    ASSI_AUDIT("协助审核", "assi_audit"),

    /*联系物业*/
    CONTACT_PROPERTY("联系物业", "contact_property"),

    /*联系业主*/
    CONTACT_OWNER("联系业主", "contact_owner")
}
