/*
 * Keeps the app's settings as strings in the private "lvd" SharedPreferences. read, write and set
 * are aliases of getString and putString. Writes go through apply, so a later read sees the value
 * at once while the disk write finishes later.
 */
package app.ui

import android.content.Context

/**
 * The app's stored settings (SharedPreferences), read and written as strings.
 */
class PrefUtil(context: Context) {

    private val preferences = context.getSharedPreferences("lvd", Context.MODE_PRIVATE)

    /**
     * Returns null when the key is absent.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun read(key: String): String? = getString(key)

    fun write(key: String, value: String) = putString(key, value)

    operator fun set(key: String, value: String) = putString(key, value)
}
