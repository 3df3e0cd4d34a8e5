/*
 * Names two model kinds that carry no data of their own.
 */
package com.evrotix.payment.model

enum class ModelType {
    ALL_BILL_DETAIL,
    ALL_BILL_LIST,
    ;
}
