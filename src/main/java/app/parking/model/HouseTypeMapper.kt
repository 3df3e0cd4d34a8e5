/*
 * Maps house type codes to Chinese display labels.
 */
package app.parking.model

public object HouseTypeMapper {
  /**
   * Only 0 to 4, 10, 11 and 21 have labels; null or any other code returns an empty string.
   */
  public fun typeToLabel(type: Int?): String {
    return (if ((type != null && type == 0)) "配套" else (if ((type != null && type == 1)) "商铺" else (if ((type != null && type == 2)) "住宅" else (if ((type != null && type == 3)) "其他" else (if ((type != null && type == 4)) "未知" else (if ((type != null && type == 10)) "拆分铺位" else (if ((type != null && type == 11)) "合并铺位" else (if ((type != null && type == 21)) "招商铺位" else ""))))))))
  }
}
