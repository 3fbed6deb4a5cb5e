/*
 * Forwards debug, warn and error key-value logs to AdLogger unchanged.
 */
package ad.plan

import app.ads.AdLogger

internal object Logger {
    fun d(vararg kv: Any?) = AdLogger.debug(*kv)

    fun warn(vararg kv: Any?) = AdLogger.warn(*kv)

    fun error(vararg kv: Any?) = AdLogger.error(*kv)
}
