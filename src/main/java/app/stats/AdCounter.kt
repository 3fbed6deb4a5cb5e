package app.stats

import app.format.AdFormatType
import java.util.concurrent.ConcurrentHashMap

/** Counts displays and failures per ad format for this process. */
object AdCounter {
    val displays = ConcurrentHashMap<AdFormatType, Int>()
    val failures = ConcurrentHashMap<AdFormatType, Int>()

    fun countDisplay(format: AdFormatType) {
        displays.merge(format, 1, Int::plus)
    }

    fun countFailure(format: AdFormatType) {
        failures.merge(format, 1, Int::plus)
    }
}
