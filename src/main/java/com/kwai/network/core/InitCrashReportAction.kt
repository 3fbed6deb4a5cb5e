/*
 * Handles a native crash message by logging it, recording an exception and reporting its second
 * element, then storing the current time that SignDecryptRequestTool.safeInit reads to skip
 * initialization.
 */
package com.kwai.network.core

/**
 * 上报 native 崩溃并记录时间
 */
object InitCrashReportAction : (Pair<Long?, String>) -> Unit {
    override operator fun invoke(message: Pair<Long?, String>) {
        Logger.debug("KSTESignDecryptRequestTool", "initAndReportCacheData:$message")
        val exception = RuntimeException("ad_net_requestCrashMonitor")
        Logger.recordException(exception)
        ServiceLocator.monitorReporter.report("alliance_native_crash_monitor", message.second)

        // 记录崩溃时间，间隔时间内不再初始化
        val currentTime = System.currentTimeMillis()
        // A failed write is only logged, so the old time stays stored.
        try {
            SpWriter.write("alliance_sp_config", "net_sp_key_sig_enable_time", currentTime)
        } catch (e: Exception) {
            Logger.error("NetSignStore", "setSigEnableTime error", e)
        }

    }
}
