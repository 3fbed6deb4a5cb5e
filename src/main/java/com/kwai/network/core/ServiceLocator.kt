/*
 * Each property read looks the reporter up in ServiceManager again, so a reporter registered later
 * takes effect at once, and the fallbacks only log.
 */
package com.kwai.network.core

import com.kuaishou.commercial.utility.ioc.ServiceManager
import org.json.JSONObject

/** The reporters the host registers in ServiceManager; without one, what would be reported is logged. */
internal object ServiceLocator {
    /**
     * The fallback writes the event and its data to the alliance log with no track id.
     */
    val eventReporter: EventReporter
        get() = ServiceManager.get(EventReporter::class.java)
            ?: EventReporter { event, data -> AllianceLogger.instance.log(null, "event $event $data") }

    val monitorReporter: MonitorReporter
        get() = ServiceManager.get(MonitorReporter::class.java)
            ?: MonitorReporter { key, message -> Logger.info("KwaiMonitor", "$key $message") }

    fun interface EventReporter {
        fun report(event: String, data: JSONObject)
    }

    fun interface MonitorReporter {
        fun report(key: String, message: String)
    }
}
