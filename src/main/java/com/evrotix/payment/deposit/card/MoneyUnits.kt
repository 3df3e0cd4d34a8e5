/*
 * Holds a shared BigDecimal constant equal to ten thousand.
 */
package com.evrotix.payment.deposit.card

import java.math.BigDecimal

val tenThousand: BigDecimal = BigDecimal.valueOf(10_000)
