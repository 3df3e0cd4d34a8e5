package amountutil

import app.util.NumberUtil

/** The sum of two amounts, without binary rounding errors. */
infix fun Double.add(other: Double): Double = NumberUtil.add3(this, other)

/** An amount with two decimals, as the pay pages show and send it. */
fun formatDouble(amount: Double): String = NumberUtil.format2Decimal(amount)
