package app.ads

import app.ads2.AdFormat
import app.ads2.AdType
import d5.a_2
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

class AdDot(val adEvent: PrivacyRegion) {
    var network: KindLabel? = null
    var adSourceInfo: AdFormat? = null
    var scene: String? = null
    var adSlot: AdType? = null
    var errorCode: String? = null
    var reason: String? = null
    var extra: String? = null
    var source: String? = null
    var message: String? = null
    var detail: String? = null
    var status: String? = null

    fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(m0_2.a(byteArrayOf(), byteArrayOf()), adEvent.code)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), network?.primary)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), adSourceInfo?.label)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), scene)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), adSlot?.name)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), errorCode)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), adType)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), unitId)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), traceId)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), sessionId)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), channel)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), durationMs)
            putIfNotNull(m0_2.a(byteArrayOf(), byteArrayOf()), ecpm)
        }
    }

    var unitId: String? = null
    var traceId: String? = null
    var adType: String? = null
    var sessionId: String? = null
    var channel: String? = null
    var success: Boolean? = null
    var durationMs: Long = 0
        set(value) {
            field  = if (value > 100000) { 100000 } else value
        }
    var ecpm: Double = 0.0
        set(value) {
            field = a_2.b(value * 10000.0) / 10000.0
        }
    // 记录已上报过的广告单元ID，用于判断是否重复上报
    companion object {
        @JvmField
        val sentUnitIds = Collections.synchronizedSet(mutableSetOf<String>())
    }
    fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
        if (value != null) put(key, value)
    }


    override fun toString(): String {
        return "AdDot(adEvent=$adEvent)"
    }

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            if (adEvent == PrivacyRegion.RegionDelta) {
                jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), true)
            }
            if (adEvent == PrivacyRegion.RegionCharlie || adEvent == PrivacyRegion.RegionJuliett) {
                jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), false)
                jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), "${sessionId}#$channel")
            }
            adSlot?.let {
                jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), it.displayName)
            }
            network?.let {
                jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), it.primary)
            }
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), adType)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), unitId)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), errorCode)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), ecpm)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), traceId)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), adSourceInfo?.label)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), scene)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), durationMs)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), success)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), reason)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), extra)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), source)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), message)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), detail)
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), status)
            if (adEvent == PrivacyRegion.RegionAlpha) {
                val isRepeat = unitId != null && sentUnitIds.contains(unitId)
                unitId?.let { sentUnitIds.add(it) }
                jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), isRepeat)
            }
            jsonObject.put(m0_2.a(byteArrayOf(), byteArrayOf()), m0_2.a(byteArrayOf(), byteArrayOf()))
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
