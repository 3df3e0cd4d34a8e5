/*
 * A paged list adapter that mixes section titles and parking cards. View type 0 binds a
 * SingleTextBinding with the item's title, and type 1 binds a ParkingCardBinding with its model;
 * these types match ParkingCardItem.itemType. Each binding is attached once when a holder is
 * created and fetched again on each convert.
 */
package app.parking.ui

import app.paging.BasePagingAdapter
import app.parking.databinding.ParkingCardBinding
import app.parking.databinding.SingleTextBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.R

class ParkingCardAdapter : BasePagingAdapter<ParkingCardItem>() {
  init {
    this.addItemType(0, R.layout.parking_card_title)
    this.addItemType(1, R.layout.parking_card)
    // Taps on these child views go through the adapter's child click listener, not the row click.
    this.addChildClickViewIds(R.id.tipsIcon, R.id.plateManageButton, R.id.otherButton, R.id.popMenu)
  }

  protected override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    when(viewType) {
      0 -> {
        DataBindingUtil.bind<SingleTextBinding>(viewHolder.itemView)
      }
      1 -> {
        DataBindingUtil.bind<ParkingCardBinding>(viewHolder.itemView)
      }
    }
  }

  protected override fun convert(holder: BaseViewHolder, item: ParkingCardItem) {
    when(item.itemType) {
      0 -> {
        // Without an attached binding the row is left untouched; executePendingBindings applies
        // the text now rather than on the next frame.
        val binding = DataBindingUtil.getBinding<SingleTextBinding>(holder.itemView)
        if (binding != null) {
          binding.setText(item.title)
          binding.executePendingBindings()
        }
      }
      1 -> {
        val binding = DataBindingUtil.getBinding<ParkingCardBinding>(holder.itemView)
        if (binding != null) {
          binding.setParkingCard(item.model)
          binding.executePendingBindings()
        }
      }
    }
  }
}
