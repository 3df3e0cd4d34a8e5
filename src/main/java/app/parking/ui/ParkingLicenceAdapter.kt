/*
 * Lists parking licences by plate, with the delete and renew buttons reported as child clicks.
 */
package app.parking.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import com.belberio.evrotix.R

public class ParkingLicenceAdapter : BaseQuickAdapter<ParkingLicenceItem, BaseViewHolder> {
  public constructor() : super(R.layout.parking_item_licence) {
    this.addChildClickViewIds(R.id.tv_delete, R.id.tv_renew_parking_licence)
  }

  /**
   * The delete button's visibility depends on the size of the whole list at bind time, not on the
   * item itself.
   */
  protected override fun convert(holder: BaseViewHolder, item: ParkingLicenceItem) {
    // Hidden while the list holds a single licence.
    holder.setText(R.id.licencePlate, item.plate)
          .setGone(R.id.tv_delete, (this.data.size <= 1))
  }
}
