/*
 * View holder whose getBinding only looks up a binding already attached to itemView and returns
 * null if there is none.
 */
package com.belberio.lib.common.page

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class PageMultiTypeHolder(view: View) : BaseViewHolder(view) {
    override fun <B : ViewDataBinding> getBinding(): B? {
        return DataBindingUtil.getBinding(itemView)
    }
}
