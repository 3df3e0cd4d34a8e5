/*
 * A process-wide switch in front of Android's Log: each level method writes only after
 * setEnabled(true), and all of them stay silent by default.
 */
package app.log

import android.util.Log

public object PushLogger {
  private var enabled: Boolean

  init {
    this.enabled = false
  }

  /**
   * A null message is logged as the text "null", because toString on a null String? returns that.
   */
  public fun debug(tag: String?, message: String?) {
    if (this.enabled) {
      Log.d(tag, message.toString())
    }

  }

  public fun error(tag: String?, message: String?) {
    if (this.enabled) {
      Log.e(tag, message.toString())
    }

  }

  public fun info(tag: String?, message: String?) {
    if (this.enabled) {
      Log.i(tag, message.toString())
    }

  }

  public fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  public fun verbose(tag: String?, message: String?) {
    if (this.enabled) {
      Log.v(tag, message.toString())
    }

  }

  public fun warning(tag: String?, message: String?) {
    if (this.enabled) {
      Log.w(tag, message.toString())
    }

  }
}
