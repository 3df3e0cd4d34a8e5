/*
 * Generic holder typed by a ViewDataBinding, built with a null item view.
 */
package com.belberio.lib.common.adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseDataBindingHolder<BD : ViewDataBinding> protected constructor() : BaseViewHolder(null)
