/*
 * Keys one ad load by its type, slot id and request config, which together define equality and the
 * hash code.
 */
package app.ads

import app.ads2.AdType
import app.ads2.CoreAdConfig

class AdLoadInfo(val type: AdType, val slotId: String, val request: CoreAdConfig) {
    /**
     * Left out of equals and hashCode, so changing it keeps a hashed instance findable.
     */
    var isPreload = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdLoadInfo) return false

        if (type != other.type) return false
        if (slotId != other.slotId) return false
        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + slotId.hashCode()
        result = 31 * result + request.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as type#slotId#scene#format, with the scene and format taken from the request.
        return "$type#$slotId#${request.adScene}#${request.format}"
    }
}
