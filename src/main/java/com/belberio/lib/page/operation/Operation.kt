/*
 * Gson-mapped operation description. makeOperation turns its type and content into an
 * OperationAction through the shared OperationProvider. The @Keep annotation stops the class from
 * being stripped or renamed by code shrinking.
 */
package com.belberio.lib.page.operation

import android.text.TextUtils
import androidx.annotation.Keep
import com.belberio.lib.page.report.ReportModel
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
open class Operation(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: HashMap<String, Any?>? = null,
    @SerializedName("reportInfo") val reportInfo: ReportModel? = null,
) {
    fun makeOperation(): OperationAction? {
        // A null or empty type returns null before any factory is asked, which is what makes the
        // non-null assertion below hold.
        if (TextUtils.isEmpty(type)) {
            return null
        }

        val provider = OperationProvider.Instance
        return provider.createOperation(type!!, content)
    }
}
