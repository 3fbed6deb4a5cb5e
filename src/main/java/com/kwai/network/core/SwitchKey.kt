package com.kwai.network.core

enum class SwitchKey {
    /** 1 turns the KSTE signing component on. */
    SWITCH_KSTE_SDK_ENABLE,

    /** Days to wait after a crash before the component is installed again. */
    SWITCH_KSTE_SDK_GAP_TIME
}
