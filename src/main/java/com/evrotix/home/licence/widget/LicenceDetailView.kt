/*
 * Shows a licence record's goods list and fields by inflating LicenceBinding2 into itself and
 * binding it to an AuthDrawableProvider. The static bind flattens the record's property list into
 * one list for that model's helper and then sets the record on the binding.
 */
package com.evrotix.home.licence.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrotix.home.licence.service.GoodsInfo
import com.evrotix.home.licence.service.LicenceRecord

import ui.binding.LicenceBinding2

class LicenceDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val viewModel = AuthDrawableProvider()
    val viewBinding = LicenceBinding2.inflate(LayoutInflater.from(context), this, true).apply {
        setLicenceDialog(viewModel)
    }

    init {
        // ensure tag is assigned
        tag ?: run {
            tag = viewBinding.root.tag
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.setLicenceDialog(viewModel)
    }

    companion object {
        @JvmStatic
        fun bind(v: LicenceDetailView, licenceRecord: LicenceRecord?, authStatus: Int) {
            licenceRecord?.let {
                // Order is packing box, then furniture, then electric, then other; a box with an
                // empty name and other goods with blank names such as " " are dropped.
                v.viewModel.helper.setList(
                    it.propertyList?.run {
                        ArrayList<GoodsInfo>().apply {
                            paperBox?.let { box ->
                                if (!box.name.isNullOrEmpty()) add(box)
                            }
                            furniture?.let { list -> addAll(list) }
                            electric?.let { list -> addAll(list) }
                            other?.forEach { goods ->
                                if (goods.name?.trim()?.isNotEmpty() == true) add(goods)
                            }
                        }
                    }
                )
                // The record itself is bound after the list has been filled.
                v.viewBinding.setLicence(it)
            }
        }
    }
}
