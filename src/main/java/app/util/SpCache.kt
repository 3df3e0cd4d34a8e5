/*
 * Wraps one private SharedPreferences file chosen by name for typed reads and writes. Objects are
 * stored as Gson JSON strings under a key and read back with the class passed to getObject. Each
 * write opens its own editor and calls apply, so the change is visible in memory at once and
 * written to disk in the background.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson

class SpCache(context: Context, sharedPreferencesName: String) {
    /**
     * Set once in init; every method reads and edits this same file.
     */
    private var preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }

    fun putObject(key: String, obj: Any) {
        val gson = Gson()
        val editor = preferences.edit()
        editor.putString(key, gson.toJson(obj))
        editor.apply()
    }

    fun commit() {
        val editor = preferences.edit()
        editor?.commit()
    }

    fun <T> getObject(key: String, obj: Class<T>?): T? {
        var result: T?
        try {
            // A missing key reads as "", so both absent and empty values return null before
            // parsing; malformed JSON is caught and also yields null.
            val value = preferences.getString(key, "")
            if (TextUtils.isEmpty(value)) {
                return null
            }
            result = Gson().fromJson(value, obj)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return preferences.getLong(key, defValue)
    }

    fun putLong(key: String, value: Long) {
        val editor = preferences.edit()
        if (editor != null) {
            editor.putLong(key, value)
            editor.apply()
        }
    }

    fun getString(key: String, defValue: String): String? {
        return preferences.getString(key, defValue)
    }

    fun putString(key: String, value: String) {
        val editor = preferences.edit()
        if (editor != null) {
            editor.putString(key, value)
            editor.apply()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        if (editor != null) {
            editor.putBoolean(key, value)
            editor.apply()
        }
    }

    fun remove(key: String) {
        val editor = preferences.edit()
        if (editor != null) {
            editor.remove(key)
            editor.apply()
        }
    }
}
