/*
 * Marker interface for exposure callbacks; it declares no members.
 */
package com.belberio.lib.report

interface ExposureCallback {
}
