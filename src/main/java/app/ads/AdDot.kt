/*
 * Collects the fields that describe one ad event and exports them either as a map or as a JSON
 * object. toMap always writes the event code and skips null fields, while toJson adds flags that
 * depend on the event kind. The durationMs and ecpm setters normalise values at assignment time,
 * so both exports see the normalised values. All instances share one set of already-seen session
 * IDs, and toJson on a click event writes into that set. Because of this, the order and number of
 * toJson calls changes the output.
 */
package app.ads

import app.ads2.AdFormat
import app.ads2.AdType
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * Only adEvent takes part in equals and hashCode. Two instances for the same event are therefore
 * equal even when every other field differs, and a hash set keeps just one of them.
 */
class AdDot(val adEvent: AdEvent) {
    var network: AdInfoModel? = null
    var format: AdFormat? = null
    var scene: String? = null
    var adNetwork: AdType? = null
    var unitId: String? = null
    var reason: String? = null
    var extra: String? = null
    var source: String? = null
    var message: String? = null
    var detail: String? = null
    var status: String? = null

    /**
     * The event code is always present. Each other value is added only when non-null, so
     * durationMs and ecpm, which cannot be null, always appear.
     */
    fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adEvent.code)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), network?.primary)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), format?.label)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), scene)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adNetwork?.name)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unitId)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), placementId)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sessionId)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), traceId)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), errorCode)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), platformErrorCode)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), durationMs)
            putIfNotNull(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
        }
    }

    var sessionId: String? = null
    var traceId: String? = null
    var placementId: String? = null
    var errorCode: String? = null
    var platformErrorCode: String? = null
    var success: Boolean? = null
    /**
     * Values above 100000 are capped, for example 250000 becomes 100000. Zero and negative values
     * are stored unchanged.
     */
    var durationMs: Long = 0
        set(value) {
            field  = if (value > 100000) { 100000 } else value
        }
    /**
     * Keeps four decimal places. For example, 1.234567 becomes 12345.67, rounds to 12346, and is
     * stored as 1.2346. A NaN input makes roundToLong throw IllegalArgumentException.
     */
    var ecpm: Double = 0.0
        set(value) {
            field = (value * 10000.0).roundToLong() / 10000.0
        }
    // 记录已上报过的广告会话ID，用于判断是否重复上报
    companion object {
        /**
         * A synchronized set, so toJson calls on different threads can add to it concurrently.
         */
        @JvmField
        val sentSessionIds = Collections.synchronizedSet(mutableSetOf<String>())
    }
    /**
     * Local helper for toMap. It leaves the key absent instead of storing a null.
     */
    fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
        if (value != null) put(key, value)
    }


    override fun toString(): String {
        return "AdDot(adEvent=$adEvent)"
    }

    /**
     * org.json's put with a null value removes the key, so null fields are simply absent from the
     * result. A JSONException is printed, and the object filled so far is still returned.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            if (adEvent == AdEvent.LoadedEvent) {
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }
            // The combined code is built with a string template, so a null part prints as the text
            // null. For example, errorCode "2" with no platform code gives "2#null".
            if (adEvent == AdEvent.LoadFailedEvent || adEvent == AdEvent.ShowFailedEvent) {
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${errorCode}#$platformErrorCode")
            }
            // Uses displayName here, whereas toMap writes adNetwork.name.
            adNetwork?.let {
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.displayName)
            }
            network?.let {
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.primary)
            }
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), placementId)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sessionId)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unitId)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), traceId)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), format?.label)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), scene)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), durationMs)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), success)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reason)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), source)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), detail)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
            if (adEvent == AdEvent.ClickEvent) {
                // add returns false when the ID is already in the shared set, which marks the
                // click as a repeat. A first toJson for session "s" gives false and records "s",
                // and any later toJson for "s" gives true, including a second call on this same
                // instance. A null sessionId gives false and records nothing.
                val isRepeat = sessionId?.let { !sentSessionIds.add(it) } ?: false
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isRepeat)
            }
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    override fun hashCode(): Int {
        return adEvent.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdDot) return false
        if (adEvent != other.adEvent) return false

        return true
    }
}
