/*
 * Decides whether to initialize signing and maps a sign string to its handler. safeInit reads the
 * crash time stored by InitCrashReportAction and initializes only when the switch is on and the
 * gap has passed. It then registers the crash action, installs SignInstaller and tells
 * version10Handler.
 */
package com.kwai.network.core

import android.content.Context
import android.text.format.DateUtils
import com.kuaishou.commercial.utility.ioc.ServiceManager

/**
 * 从事加签对应的逻辑
 */
internal object SignDecryptRequestTool {
    @JvmField
    val blankKeyHandler: SignDecryptHandler = SignDecryptHandlerV0()
    @JvmField
    val version10Handler: SignDecryptHandler = SignDecryptHandlerV1()

    fun checkGapTimeEnable(crashTime: Long): Boolean {
        // The gap in days comes from a switch and falls back to 7 when the config or value is
        // missing.
        val day = ServiceManager.get(SwitchConfig::class.java)?.get(SwitchKey.SWITCH_KSTE_SDK_GAP_TIME, 7L)
            ?: 7L
        // For example, 7 days gives 604,800,000 ms, and a stored time of 0 always passes.
        val gapTime = DateUtils.DAY_IN_MILLIS * day
        Logger.info(
            "KSTESignDecryptRequestTool",
            "checkGapTimeEnable gapTime:$gapTime day:$day crashTime:$crashTime"
        )
        // 间隔时间内不初始化
        return System.currentTimeMillis() - crashTime > gapTime
    }

    fun findHandler(sign: String?): SignDecryptHandler? {
        // Only a single space and "1.0" match; any other value, including null, gives null.
        return when (sign) {
            " " -> {
                blankKeyHandler
            }

            "1.0" -> {
                version10Handler
            }

            else -> {
                null
            }
        }
    }

    fun safeInit(context: Context) {
        try {
            val enableKSTESdk = KsteSwitch.instance.isEnabled()

            val enabledTime = try {
                // With no context or stored value the time is 0, which counts as no recorded
                // crash.
                if (ServiceManager.getContext() != null) SpUtils.get(
                    "alliance_sp_config"
                )
                    ?.getLong("net_sp_key_sig_enable_time", 0L) ?: 0L
                else 0L
            } catch (e: Exception) {
                Logger.error("NetSignStore", "readSigEnableTime error", e)
                0L
            }
            val enableTimeGap = checkGapTimeEnable(enabledTime)
            Logger.debug(
                "KSTESignDecryptRequestTool",
                "safeInit enableKSTESdk:$enableKSTESdk enableTimeGap:$enableTimeGap"
            )
            if (enableKSTESdk && enableTimeGap) {
                ApiRegistry.registry.register(
                    "ad_net_request",
                    InitCrashReportAction
                )
                SignInstaller.instance.install(context)
                version10Handler.onInit(true, null)
            }
        } catch (e: Exception) {
            // Only an exception reports failure; a disabled switch or an unexpired gap calls no
            // onInit.
            Logger.error("KSTESignDecryptRequestTool", "safeInit error", e)
            // 初始化失败
            version10Handler.onInit(false, e.message)
        }
    }
}
