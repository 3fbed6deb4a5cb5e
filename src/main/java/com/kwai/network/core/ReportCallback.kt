package com.kwai.network.core

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * The outcome of one tracking request. A failure clears the shared [reported] flag and is reported
 * as "alliance_ad_log_failed", as a report with no URL is.
 */
internal class ReportCallback(
    private val trackId: String?,
    private val actionType: Int,
    private val reported: AtomicBoolean,
    private val paramsMap: Map<String, String>,
    private val creativeId: Long?
) {
    fun onResponse(code: Int) {
        if (code in 200..299) {
            AllianceLogger.instance.log(trackId, "reportEvent success actionType = $actionType params = $paramsMap")
        } else {
            onFailure(IllegalStateException("HTTP $code"))
        }
    }

    fun onFailure(error: Exception) {
        reported.set(false)
        AllianceLogger.instance.log(trackId, "reportEvent failed actionType = $actionType: ${error.message}")
        val jsonObject = JSONObject()
        jsonObject.put("track_id", trackId)
        jsonObject.put("creative_id", creativeId)
        jsonObject.put("msg", "$actionType ${error.message}")
        ServiceLocator.eventReporter.report("alliance_ad_log_failed", jsonObject)
    }
}
