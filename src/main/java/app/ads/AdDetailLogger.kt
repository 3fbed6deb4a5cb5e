/*
 * Formats one ad event record into a multi-line text report and writes it to the app log at info
 * or error level. The single method reads an AdDot and appends a decoded label and value for each
 * field it carries. In parallel it collects notes about missing required fields in a separate
 * buffer. A null format and an empty unitId each add a note and mark the report as failing. That
 * failure flag and the showHeader argument together pick the log level and decide whether the
 * notes are appended.
 */
package app.ads

import android.text.TextUtils

internal object AdDetailLogger {

    /**
     * showHeader forces the notes block and the error level even when every required field is
     * present; AdReporter passes false, so its reports log at info level unless a required field
     * is missing.
     */
    fun logDetails(showHeader: Boolean, dot: AdDot) {
        // Holds only the notes for missing required fields, plus the extra text added when
        // showHeader is true; it is appended to msg near the end and never logged on its own.
        val errorMessage = StringBuilder()
        val msg = StringBuilder()
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Set by either required-field check below and never reset, so a single missing field
        // moves the whole report to the error level.
        var hasError = false

        // A missing format is recorded as an error but does not stop the report: the format line
        // below is still written, with label and value appended as the text null.
        if (dot.format == null) {
            errorMessage.append("\n")
            errorMessage.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            hasError = true
        }
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.format?.label)
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.format?.value)
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Optional fields are written only when present; sessionId and the fields from placementId
        // onward are checked for null alone, while traceId and scene also skip the empty string
        // through TextUtils.isEmpty.
        if (dot.sessionId != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.sessionId)
        }
        if (!TextUtils.isEmpty(dot.traceId)) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.traceId)
        }
        if (!TextUtils.isEmpty(dot.scene)) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.scene)
        }

        // The event line is unconditional, so code and description appear in every report.
        msg.append("\n")
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.adEvent.code)
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.adEvent.description)
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // The network line is always written; a null adNetwork shows as null for both name and
        // displayName.
        msg.append("\n")
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.adNetwork?.name)
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.adNetwork?.displayName)
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // A null or empty unitId counts as a required-field failure, yet the line below still
        // writes it, so the report shows the missing value in place.
        if (TextUtils.isEmpty(dot.unitId)) {
            errorMessage.append("\n")
            errorMessage.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            hasError = true
        }
        msg.append("\n")
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(dot.unitId)

        // Copied to a local so the null check smart-casts and primary and secondary are read from
        // the same object.
        val network = dot.network
        if (network != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(network.primary)
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(network.secondary)
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        if (dot.placementId != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.placementId)
        }
        // Zero and negative durations are left out, e.g. 1500 is written while 0 or -1 is skipped.
        if (dot.durationMs > 0L) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.durationMs)
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Unlike duration, an ecpm of exactly 0.0 is still written; negative values and NaN fail
        // this comparison and are skipped.
        if (dot.ecpm >= 0.0) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.ecpm)
        }
        if (dot.errorCode != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.errorCode)
        }
        if (dot.platformErrorCode != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.platformErrorCode)
        }
        // success is tested for null, not for true, so a false value is still written.
        if (dot.success != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.success)
        }
        if (dot.reason != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.reason)
        }
        if (dot.extra != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.extra)
        }
        if (dot.source != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.source)
        }
        if (dot.message != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.message)
        }
        if (dot.detail != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.detail)
        }
        if (dot.status != null) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(dot.status)
        }

        // The status line always appears and picks one of two decoded texts from hasError alone;
        // showHeader does not change it.
        msg.append("\n")
        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        msg.append(if (!hasError) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // showHeader adds its own text to the notes even when no field is missing, which is why
        // the block below opens on either condition.
        if (showHeader) {
            errorMessage.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // With no errors and showHeader false the notes buffer is empty, and the whole block is
        // skipped.
        if (hasError || showHeader) {
            msg.append("\n")
            msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            msg.append(errorMessage)
        }

        msg.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The level follows the same two conditions: info only when no required field is missing
        // and showHeader is false, error otherwise; the StringBuilder itself is passed, not a
        // String.
        if (!hasError && !showHeader) {
            AdLogger.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), msg)
        } else {
            AdLogger.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), msg)
        }
    }
}
