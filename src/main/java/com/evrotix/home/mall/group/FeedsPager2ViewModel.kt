/*
 * A card view model that shows a paged product feed inside a state page view. When a view holder
 * is bound, it attaches the lazily built page config and the pageRequest function to the page
 * view, then starts a refresh with the model's extra info or a new page context. pageRequest looks
 * up the "whole" operation and requests a page from MallService, collecting on the main
 * dispatcher. It then splits each returned group into one group per card and hands the page model
 * to the callback.
 */
package com.evrotix.home.mall.group

import app.binding.StatePageBinding
import cardviewmodel.BaseCardViewModel
import cardviewmodel.ItemViewModel
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.page.operation.ApiOperation
import com.belberio.lib.page.pager2.data.Pager2Model
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.mall.MallService
import com.belberio.lib.common.network.filterError
import dataprovider.DataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import pagecontext.pageContextOf
import com.belberio.evrotix.R

/**
 * 推荐 商城信息流ViewModel
 *
 * @param model 模型，see [Pager2Model]
 * @param dataProvider 数据提供者，see [DataProvider]
 */
class FeedsPager2ViewModel(
  model: CardModel<Pager2Model>,
  dataProvider: DataProvider<out ItemViewModel>,
) : BaseCardViewModel<CardModel<Pager2Model>>(model, dataProvider) {

  override fun getLayoutId(): Int = R.layout.state_page

  /**
   * Built once, on first bind, and reused for every later bind; shows "暂无商品" when the page has no
   * items.
   */
  private val pageConfig: MixcPageConfig by lazy {
    MixcPageConfig(
      stateController = createViewFactory(),
      infoFactory = createEmptyFactory("暂无商品"),
      layoutInfo = LayoutInfo(type = 3, denominator = 2),
    )
  }

  override fun bindViewHolder(viewHolder: PageViewHolder) {
    val binding = StatePageBinding.bind(viewHolder.itemView)
    val pageView = binding.root
    // bindPage connects the config and pageRequest to the view; refresh then starts the first load
    // through pageRequest.
    val source = pageView.bindPage(pageConfig, pageRequest).dataSource
    source.refresh(model.extraInfo ?: pageContextOf())
  }

  /**
   * When no ApiOperation is stored under "whole", the callback gets an empty PageModel at once and
   * no request is made.
   */
  private val pageRequest: (PageParam, PageCallback) -> Unit = { param, callback ->
    (model.operations?.get("whole")?.makeOperation() as? ApiOperation)?.let { op ->
      MallService.service.requestPage(
        op.api.toString(),
        when (param.mode) {
          // Mode 3 uses the context the pager passes in; any other mode starts from the
          // operation's own pageContext.
          3 -> param.pageContext
          else -> op.pageContext
        }
      // A failed response goes to onError and is dropped here, so onSuccess below only sees
      // successful responses.
      ).filterError(param, callback)
      .collectIn(CoroutineScope(Dispatchers.Main)) { response ->
        response.data?.also { pageModel ->
          pageModel.groups?.also { groups ->
            // 将每个card拆分为单独的group
            val newGroups = groups.fold(ArrayList<CardGroupModel<Any>>()) { acc, model ->
              acc.addAll(
                model.cards?.map {
                  // Example: a group with id g holding cards A and B becomes two groups, [A] and
                  // [B], both with id g. A group whose cards are null adds nothing.
                  CardGroupModel(
                    cards = arrayListOf(it),
                    groupId = model.groupId
                  )
                } ?: emptyList()
              )
              acc
            }
            // The list is replaced in place, so the response.data passed to onSuccess carries the
            // split groups.
            groups.clear()
            groups.addAll(newGroups)
          }
        }
        // Called even when response.data is null.
        callback.onSuccess(response.data)
      }
    } ?: callback.onSuccess(PageModel<Any>())
  }

  /**
   * Exposure is reported for the "whole" operation whatever the position is.
   */
  override fun onExpose(position: Int) {
    model.operations?.get("whole")?.reportInfo?.reportExposure()
  }

}
