/*
 * Sends an ad tracking event to the URLs configured for the matching action type and reports a
 * failure event when no request goes out.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.kwai.network.framework.adCommon.model.AdTrackInfo
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * 上报事件
 */
internal object AdTrackReporter {

    fun reportEvent(
        trackId: String?,
        creativeId: Long?,
        actionType: Int,
        adTrackInfos: List<AdTrackInfo>?,
        paramsMap: Map<String, String>
    ) {
        // Action types of zero or below are dropped without sending a request or a failure event.
        if (actionType <= 0) return

        var hasUrl = false

        // Only the first entry whose actionType matches is used, so any later matching entries are
        // ignored.
        adTrackInfos?.firstOrNull {
            it.actionType == actionType
        }?.run {
            // 由回调共享的上报标记
            val reported = AtomicBoolean(false)
            adTrackUrl?.forEach {
                if (!TextUtils.isEmpty(it.url)) {
                    AllianceLogger.instance.log(trackId, "start reportEvent,actionType = $actionType")
                    // The flag is set before sending, so it means a request was dispatched, not
                    // that it succeeded; each ReportCallback gets the same flag.
                    reported.set(true)
                    AdRequestSender.send(TrackRequest(it.url), paramsMap, ReportCallback(trackId, actionType, reported, paramsMap, creativeId))
                }
            }
            hasUrl = reported.get()
        }
        // Reached when the list is null, nothing matches, adTrackUrl is null or every URL is
        // empty.
        if (!hasUrl) {
            AllianceLogger.instance.log(trackId, "reportEvent no url actionType = $actionType")
            val jsonObject = JSONObject()
            jsonObject.put("track_id", trackId)
            jsonObject.put("creative_id", creativeId)
            jsonObject.put("msg", actionType.toString())
            ServiceLocator.eventReporter.report("alliance_ad_log_failed", jsonObject)
        }
    }

}
