/*
 * Shows a list of monthly cash items in a RecyclerView. Each bound row is first styled by its
 * selected flag, then shows either a placeholder with the month or the month with its amount,
 * depending on whether the expenditure text is empty. Clicks go to onItemClick with the row
 * position and are also reported to the Sensors analytics helper. The adapter keeps the list it
 * was given and never changes it; it reads isSelected afresh on every bind.
 */
package app.parking.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.parking.model.ParkingCashItemModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belberio.evrotix.R

public class CashItemAdapter(
  private val context: Context,
  dataList: List<ParkingCashItemModel>,
) : RecyclerView.Adapter<CashItemAdapter.CashItemViewHolder>() {
  private val dataList: List<ParkingCashItemModel>

  /**
   * Must be assigned before any row is clicked, because reading an unset lateinit throws.
   */
  public lateinit var onItemClick: (Int) -> Unit

  init {
    this.dataList = dataList
  }

  public open override fun getItemCount(): Int {
    return this.dataList.size
  }

  public open override fun onBindViewHolder(holder: CashItemViewHolder, position: Int) {
    val data = this.dataList.get(position)
    // Styling comes first and sets both background and price colour in either branch, so a
    // recycled holder loses the previous row's look.
    this.applyStatusStyle(holder, data.isSelected)
    val expenditure = data.expenditure
    // A null or empty expenditure shows only the placeholder with the month; otherwise an amount
    // of 30 appears as "30元" beside the month. Hidden views use INVISIBLE (4), not GONE, so they
    // keep their space in the layout.
    if (expenditure == null || expenditure.length == 0) {
      holder.placeholderView.setText(data.month)
      holder.placeholderView.setVisibility(0)
      holder.priceView.setVisibility(4)
      holder.nameView.setVisibility(4)
    } else {
      holder.priceView.setText("${data.amount}元")
      holder.nameView.setText(data.month)
      holder.placeholderView.setVisibility(4)
      holder.priceView.setVisibility(0)
      holder.nameView.setVisibility(0)
    }

    // The listener captures the position given to this bind and is replaced on every bind.
    holder.itemView.setOnClickListener { it ->
      this.onItemClick.invoke(position)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  public open override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashItemViewHolder {
    val view = LayoutInflater.from(this.context).inflate(R.layout.parking_item_cash, parent, false)
    return CashItemViewHolder(view)
  }

  private fun applyStatusStyle(holder: CashItemViewHolder, isSelected: Boolean) {
    if (isSelected) {
      holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.parking_cash_item_selected))
      holder.priceView.setTextColor(ContextCompat.getColor(this.context, R.color.parking_textHighlight))
    } else {
      holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.parking_cash_item))
      holder.priceView.setTextColor(ContextCompat.getColor(this.context, R.color.parking_textNormal))
    }

  }

  public class CashItemViewHolder : RecyclerView.ViewHolder {
    public final val nameView: TextView

    public final val priceView: TextView

    public final val placeholderView: TextView

    public final val container: ConstraintLayout

    public constructor(view: View) : super(view) {
      this.nameView = view.findViewById<TextView>(R.id.cashItemName)!!
      this.priceView = view.findViewById<TextView>(R.id.cashItemPrice)!!
      this.placeholderView = view.findViewById<TextView>(R.id.cashItemPlaceholder)!!
      this.container = view.findViewById<ConstraintLayout>(R.id.cashItemContainer)!!
    }
  }
}
