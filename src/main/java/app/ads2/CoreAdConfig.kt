/*
 * Holds the settings for one ad request: a format fixed at construction, plus mutable unit ids,
 * timeout, ad type, readiness flag and scene fields that callers set afterwards.
 */
package app.ads2

class CoreAdConfig(
    val format: AdFormat
) {
    var maxUnitId: String = ""
    var timeout: Long = 0
    var adType: AdType? = null
    var maxOrganicRewardUnitId: String = ""
    var admobUnitId: String = ""
    var isReady: Boolean = false
    var description = ""
    var toponUnitId: String = ""
    var isRewardAdToolScene = false
    var adScene: String? = null

    /**
     * Equality and hashCode use only format, so two configs with the same format but different
     * unit ids or timeouts are equal and act as the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreAdConfig) return false

        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        return format.hashCode()
    }

    override fun toString(): String {
        return "CoreAdConfig(format=$format)"
    }
}
