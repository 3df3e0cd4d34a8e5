/*
 * Logcat wrapper that drops every message until setEnabled(true). Being an object, the flag is one
 * value for the whole process.
 */
package app.support

import android.util.Log

object BleLogger {

    private var enabled: Boolean = false;

    fun setEnabled(b: Boolean){
        enabled = b;
    }

    fun debug(tag: String?, text: String?) {
        if (enabled) {
            // toString passes a null text on as the word "null".
            Log.d(tag, text.toString());
        }
    }

    fun warn(tag: String?, text: String?) {
        if (enabled) {
            Log.w(tag, text.toString());
        }
    }


    fun error(tag: String?, text: String?) {
        if (enabled) {
            Log.e(tag, text.toString());
        }
    }



    fun info(tag: String?, text: String?) {
        if (enabled) {
            Log.i(tag, text.toString());
        }
    }

}
