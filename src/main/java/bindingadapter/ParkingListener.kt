package bindingadapter

/**
 * Told when the plate input of an InputParkingCardView opens (expanded) or closes.
 */
interface ParkingListener {
    fun onStateChanged(expanded: Boolean)
}
