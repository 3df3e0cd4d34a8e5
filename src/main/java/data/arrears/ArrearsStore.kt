/*
 * Single shared store, reached through INSTANCE, that holds a nullable mutable list of community
 * charge models for callers to read and replace.
 */
package data.arrears

import com.evrotix.payment.model.arrears.CommunityChargeModel

class ArrearsStore private constructor() {
    private object SingletonHolder {
        private val instance = ArrearsStore()
        val Instance: ArrearsStore
            get() = instance
    }

    var items: MutableList<CommunityChargeModel>? = null

    companion object {
        @JvmStatic
        val INSTANCE: ArrearsStore = SingletonHolder.Instance
    }
}
