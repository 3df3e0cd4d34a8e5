/*
 * Header of a payment detail: amount type and total, both strings.
 */
package payment

data class PaymentDetailHeadModel(
    val amountType: String,
    val totalAmount: String,
)
