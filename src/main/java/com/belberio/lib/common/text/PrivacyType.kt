/*
 * Names three privacy or agreement text kinds that carry no data.
 */
package com.belberio.lib.common.text

enum class PrivacyType(
) {
    EVROTIX_PRIVACY,
    EVROTIX_USERAGREEMENT,
    EVROTIX_PARKING_PRIVACY;
}
