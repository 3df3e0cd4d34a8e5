/*
 * One type and value pair of a payment detail, as strings.
 */
package payment

data class PaymentDetailItemModel(val type: String, val value: String)
