/*
 * Converts resident type codes to Chinese labels and back.
 */
package app.parking.model

public object ResidentTypeMapper {
  /**
   * Codes 0 to 3 get labels; null or any other code gives "--".
   */
  public fun typeToLabel(type: Int?): String {
    return (if ((type != null && type == 0)) "业主" else (if ((type != null && type == 1)) "家属" else (if ((type != null && type == 2)) "租户" else (if ((type != null && type == 3)) "临时人员" else "--"))))
  }

  /**
   * Recognises eight labels and returns 0 to 7, so it accepts more names than typeToLabel
   * produces; null or an unknown name gives -1.
   */
  public fun labelToType(name: String?): Int {
    if (name != null) {
      when(name) {
        "业主" -> {
          return 0
        }
        "家属" -> {
          return 1
        }
        "租户" -> {
          return 2
        }
        "临时人员" -> {
          return 3
        }
        "保姆" -> {
          return 4
        }
        "保洁" -> {
          return 5
        }
        "家教" -> {
          return 6
        }
        "其他" -> {
          return 7
        }
      }
    }

    return -1
  }
}
