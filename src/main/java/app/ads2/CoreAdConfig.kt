package app.ads2

internal class CoreAdConfig(
    val format: AdFormat
) {
    var sessionId: String = ""
    var timestamp: Long = 0
    var adType: AdType? = null
    var unitId: String = ""
    var placementId: String = ""
    var ready: Boolean = false
    var description = ""
    private var extra: String = ""
    var loaded = false
        private set
    var requestId: String? = null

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
        return "CoreAdConfig(adType=$format)"
    }
}
