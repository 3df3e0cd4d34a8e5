/*
 * Shows a usage's details in a bottom sheet. The page provider is built lazily on first use. Its
 * card factory maps tips items and detail rows to their card view models, and the page is filled
 * once from the usage, with a tips group prepended when tips exist. Each show call builds a fresh
 * dialog and recycler binding and binds them to that same provider.
 */
package com.evrotix.payment.arrears

import android.content.Context
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.evrotix.payment.arrears.card.ArrearsTipsCardViewModel
import com.evrotix.payment.arrears.card.UsageDetailCard
import pagebinding.bindBasePage
import payment.binding.LayoutRecyclerBinding

class UsageDetailSheetViewModel(
    private val usage: UsageDetail
) {

    val pageDataProvider: PageDataProvider<CardGroupAdapter> by lazy {
        val pageDataProvider2 = PageDataProvider<CardGroupAdapter>(CardGroupAdapter())
        pageDataProvider2.cardFactory = object : CardViewModelFactory {

            @Suppress("UNCHECKED_CAST")
            override fun makeCardViewModel(
                cardModel: CardModel<*>,
                groupViewModel: CardGroupViewModel
            ): CardViewModel<CardModel<*>>? {
                val item = cardModel.item
                // Any other item type yields null, so the provider gets no view model for that
                // card.
                return when (item) {
                    is ArrearsTipsModel -> {
                        ArrearsTipsCardViewModel(cardModel as CardModel<ArrearsTipsModel>, groupViewModel)
                    }

                    is UsageDetailItem -> {
                        UsageDetailCard(cardModel as CardModel<UsageDetailItem>, groupViewModel)
                    }

                    else -> null
                } as? CardViewModel<CardModel<*>>
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun dataToPageModel(detailList: List<UsageDetailItem>): PageModel<Any> {
            // Because the caller passes usage.detailList.orEmpty(), an absent list gives an empty
            // page.
            val pageModel = PageModel.create<Any>(detailList, 0)
            if (!usage.usageTips.isNullOrEmpty()) {
                val cardGroupModel = CardGroupModel<Any>(cards = arrayListOf(CardModel(0, item = ArrearsTipsModel(usage.usageTips))))
                // Inserted at index 0 so the tips card shows above the details. If groups is null,
                // the tips are skipped.
                pageModel.groups?.add(0, cardGroupModel as CardGroupModel<Any>)
            }
            return pageModel
        }

        val pageModel = dataToPageModel(usage.detailList.orEmpty())
        pageDataProvider2.replacePage(pageModel)

        return@lazy pageDataProvider2
    }

    fun show(view: View) {
        val context: Context = view.context
        // WRAP_CONTENT lets the sheet size itself to its content.
        val materialDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        materialDialog.title(text = usage.title)

        val binding = LayoutRecyclerBinding.inflate(materialDialog.layoutInflater)
        // Reading pageDataProvider here triggers the lazy build on the first show, and later shows
        // reuse it.
        binding.recyclerView.bindBasePage(pageDataProvider)
        materialDialog.customView(view = binding.root)
        // Ties the dialog to the lifecycle owner found from the view tree.
        materialDialog.lifecycleOwner(view.findViewTreeLifecycleOwner())
        materialDialog.show()
    }
}
