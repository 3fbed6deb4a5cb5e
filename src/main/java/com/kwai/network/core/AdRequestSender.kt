/*
 * Each send starts its own daemon thread, which opens the URL with 10-second timeouts, hands the
 * response code to the callback and disconnects. An IOException goes to onFailure instead.
 */
package com.kwai.network.core

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Sends tracking requests as HTTP GETs, off the calling thread. */
internal object AdRequestSender {
    private const val TIMEOUT_MS = 10_000

    fun send(request: TrackRequest, params: Map<String, String>, callback: ReportCallback) {
        // A daemon thread does not keep the process from exiting while a request is pending.
        thread(isDaemon = true, name = "ad-track-request") {
            try {
                val connection = URL(withParams(request.url.orEmpty(), params)).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                try {
                    // Reading responseCode performs the request; disconnect runs even if the
                    // callback throws.
                    callback.onResponse(connection.responseCode)
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                callback.onFailure(e)
            }
        }
    }

    private fun withParams(url: String, params: Map<String, String>): String {
        if (params.isEmpty()) return url
        val query = params.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        // Adds & when the URL already has a query, e.g. a?x=1 with y=2 gives a?x=1&y=2.
        return url + (if (url.contains('?')) "&" else "?") + query
    }
}
