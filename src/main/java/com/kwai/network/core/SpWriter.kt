/*
 * Stores a long in named preferences and throws when ServiceManager has no context yet.
 */
package com.kwai.network.core

internal object SpWriter {
    fun write(name: String, key: String, value: Long) {
        val preferences = checkNotNull(SpUtils.get(name)) { "ServiceManager has no context" }
        preferences.edit().putLong(key, value).apply()
    }
}
