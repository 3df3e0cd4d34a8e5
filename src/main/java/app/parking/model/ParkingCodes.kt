/*
 * An annotation whose companion holds a fixed list of three integer codes.
 */
package app.parking.model

internal annotation class ParkingCodes {
  public companion object {
    public val codes: List<Int> = listOf(15002001, 15002002, 15002003)
  }
}
