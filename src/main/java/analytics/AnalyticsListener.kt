/*
 * Receives analytics log lines and supplies a channel id that may be null.
 */
package analytics

interface AnalyticsListener {
    fun onLog(tag: String, message: String)

    fun getChannelId(): String?
}
