package com.belberio.lib.page.model

import com.belberio.lib.page.operation.Operation
import com.belberio.lib.page.report.ReportModel
import java.io.Serializable

/**
 * One card of a page: its type and style choose the card view model, item is its data.
 */
open class CardModel<T>(
    var cardType: Int = 0,
    var styleType: Int = 0,
    var item: T? = null,
    var extraInfo: HashMap<String, Any>? = null,
) : Serializable {
    var reportInfo: ReportModel? = null
    var css: HashMap<String, Any>? = null
    /** What tapping a part of the card does, by part (e.g. "whole", "left"). */
    var operations: HashMap<String, Operation>? = null
}
