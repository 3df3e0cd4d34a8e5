package app.parking.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import parking.LayoutRes
import parking.ViewIds

public class ParkingLicenceAdapter : BaseQuickAdapter<ParkingLicenceItem, BaseViewHolder> {
  public constructor() : super(LayoutRes.itemParkingLicence) {
    // Taps on the remove and item buttons go to the child click listener, not the row click.
    this.addChildClickViewIds(ViewIds.licenceRemoveButton, ViewIds.licenceItemButton)
  }

  protected override fun convert(holder: BaseViewHolder, item: ParkingLicenceItem) {
    // Hidden while the list holds a single licence.
    holder.setText(ViewIds.licencePlate, item.plate)
          .setGone(ViewIds.licenceRemoveButton, (this.data.size <= 1))
  }
}
