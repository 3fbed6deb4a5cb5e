package com.kwai.network.core

/** The switches the host hands in through ServiceManager. */
class SwitchConfig(private val values: Map<SwitchKey, Long>) {
    fun get(key: SwitchKey, defaultValue: Long): Long = values[key] ?: defaultValue
}
