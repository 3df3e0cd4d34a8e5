/*
 * Declares WorkOrderUtils as a class with no members and no behavior.
 */
package com.belberio.evrotix.work_order.utils

class WorkOrderUtils
