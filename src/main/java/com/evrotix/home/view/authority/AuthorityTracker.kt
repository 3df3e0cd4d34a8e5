/*
 * Sends analytics events through ReportManager.trackEventWithApplication, one fixed event code per
 * method, with the codes passed exactly as written. The guest visit, register, leave and
 * visit-reason methods also attach a one-entry parameter map. The object holds no state, so its
 * methods can be called in any order.
 */
package com.evrotix.home.view.authority

import com.belberio.lib.report.ReportManager

object AuthorityTracker {
    fun trackGuideOpened() {
        ReportManager.trackEventWithApplication("X07001001")
    }

    fun trackGuideListOpened() {
        ReportManager.trackEventWithApplication("X07001002")
    }

    fun trackGuideDetailOpened() {
        ReportManager.trackEventWithApplication("X07001003")
    }

    fun trackGuestVisit(guestType: String) {
        ReportManager.trackEventWithApplication(
            "X07002002",
            mapOf(
                "guest_type" to guestType
            )
        )
    }

    /**
     * visit_reason goes into the map as an Int, while the other parameterised events send a String
     * guest_type.
     */
    fun trackVisitReason(visitReason: Int) {
        ReportManager.trackEventWithApplication(
            "X07002001",
            mapOf(
                "visit_reason" to visitReason
            )
        )
    }
    fun trackGuestRegister(guestType: String) {
        ReportManager.trackEventWithApplication(
            "X07003001",
            mapOf(
                "guest_type" to guestType
            )
        )
    }

    fun trackGuestLeave(guestType: String) {
        ReportManager.trackEventWithApplication(
            "X07003002",
            mapOf(
                "guest_type" to guestType
            )
        )
    }

}
