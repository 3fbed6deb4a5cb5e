/*
 * Wraps one private SharedPreferences file with typed getters and setters for ints, longs and
 * strings. Every write goes through apply, so it is saved asynchronously.
 */
package ad.plan

import android.content.Context
import android.content.SharedPreferences

internal object PrefsStore {
    /**
     * The file is opened once, when the object is first used, so AdManager.application must
     * already be available by then.
     */
    private val preferences: SharedPreferences =
        AdManager.application.getSharedPreferences(StringCipher.decode(byteArrayOf(), byteArrayOf()), Context.MODE_PRIVATE)

    fun getInt(key: String, defaultValue: Int): Int  {
        return preferences.getInt(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * Returns null when the key is absent and no default is passed.
     */
    fun getString(key: String, defaultValue: String? = null): String? {
        return preferences.getString(key, defaultValue)
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
