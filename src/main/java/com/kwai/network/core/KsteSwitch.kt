package com.kwai.network.core

import com.kuaishou.commercial.utility.ioc.ServiceManager

internal class KsteSwitch private constructor() {
    /** On only when the host's SwitchConfig sets it to 1. */
    fun isEnabled(): Boolean =
        ServiceManager.get(SwitchConfig::class.java)?.get(SwitchKey.SWITCH_KSTE_SDK_ENABLE, 0L) == 1L

    companion object {
        val instance = KsteSwitch()
    }
}
