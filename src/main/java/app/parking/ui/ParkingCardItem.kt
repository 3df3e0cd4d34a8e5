/*
 * One row of the card list: a card model or a section title.
 */
package app.parking.ui

import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.chad.library.adapter.base.entity.MultiItemEntity

class ParkingCardItem(
  public val model: ParkingCardModel? = null,
  public val title: String? = null,
) : MultiItemEntity {
  // 1 for a card entry, 0 for a section title.
  public override val itemType: Int
    get() {
      // A row with both set counts as a card, so the adapter ignores its title.
      return if ((this.model != null)) 1 else 0
    }


  public companion object {
  }
}
