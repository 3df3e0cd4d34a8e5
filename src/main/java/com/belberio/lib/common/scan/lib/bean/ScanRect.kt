/*
 * Holds the four integer edges of a rectangle and lets them pass through an Android Parcel. The
 * Parcel constructor and writeToParcel must read and write the values in the same order (left,
 * top, right, bottom), because a Parcel stores no field names. Swapping any two reads would
 * silently swap those edges.
 */
package com.belberio.lib.common.scan.lib.bean

import android.os.Parcel
import android.os.Parcelable

class ScanRect(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        left = parcel.readInt(),
        top = parcel.readInt(),
        right = parcel.readInt(),
        bottom = parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    companion object CREATOR : Parcelable.Creator<ScanRect> {
        override fun createFromParcel(parcel: Parcel): ScanRect {
            return ScanRect(parcel)
        }

        override fun newArray(size: Int): Array<ScanRect?> {
            return arrayOfNulls(size)
        }
    }
}
