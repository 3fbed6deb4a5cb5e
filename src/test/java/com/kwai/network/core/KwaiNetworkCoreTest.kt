/*
 * Tests for the network core's tracking reports, signing handler lookup, gap-time check, guarded
 * signing init, batch resumption and loader factory. Before each test ServiceManager is cleared
 * and re-initialized, and reporters are registered that record events and monitor messages into
 * lists. Switch values come from a registered SwitchConfig. The crash time is read back from
 * shared preferences. tearDown clears ServiceManager again so registrations do not carry into the
 * next test.
 */
package com.kwai.network.core

import android.content.Context
import android.content.ContextWrapper
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.AdTrackInfo
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KwaiNetworkCoreTest {
    /**
     * Each reported event name with its JSON data.
     */
    private val events = mutableListOf<Pair<String, JSONObject>>()
    private val monitors = mutableListOf<Pair<String, String>>()
    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L
    /**
     * The version 1.0 handler, cast so the tests can read its init error and ready state.
     */
    private val v1 = SignDecryptRequestTool.version10Handler as SignDecryptHandlerV1

    @Before
    fun setUp() {
        // Clearing first drops any switch config or reporter a previous test registered.
        ServiceManager.clear()
        ServiceManager.init(RuntimeEnvironment.getApplication())
        ServiceManager.register(ServiceLocator.EventReporter::class.java, ServiceLocator.EventReporter { e, d -> events += e to d })
        ServiceManager.register(ServiceLocator.MonitorReporter::class.java, ServiceLocator.MonitorReporter { k, m -> monitors += k to m })
    }

    @After
    fun tearDown() = ServiceManager.clear()

    /**
     * Registers a SwitchConfig holding only the given keys, which replaces any switches registered
     * earlier.
     */
    private fun switches(vararg values: Pair<SwitchKey, Long>) =
        ServiceManager.register(SwitchConfig::class.java, SwitchConfig(mapOf(*values)))

    /**
     * The stored crash time, or 0 when none has been written.
     */
    private fun crashTime() = RuntimeEnvironment.getApplication().getSharedPreferences("alliance_sp_config", Context.MODE_PRIVATE)
        .getLong("net_sp_key_sig_enable_time", 0L)

    @Test
    fun reportEventRequestsTheUrlsOfTheFirstMatchingInfo() {
        val requests = LinkedBlockingQueue<String>()
        // Binding to port 0 gives a free local port. Each request is recorded as method and URI
        // and answered with 200 and no body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            // Two entries match type 1. Only the first matching entry is used, and its empty URL
            // is skipped.
            val infos = listOf(
                AdTrackInfo(2, listOf(AdTrackInfo.AdTrackUrl("$base/other"))),
                AdTrackInfo(1, listOf(AdTrackInfo.AdTrackUrl("$base/track?x=1"), AdTrackInfo.AdTrackUrl(""))),
                AdTrackInfo(1, listOf(AdTrackInfo.AdTrackUrl("$base/second")))
            )
            AdTrackReporter.reportEvent("t1", 9L, 1, infos, mapOf("k" to "v w"))
            // The extra parameters are URL-encoded and appended after the existing query with an
            // ampersand: "v w" becomes "v+w".
            assertEquals("GET /track?x=1&k=v+w", requests.poll(10, TimeUnit.SECONDS))
            // No second request arrives, so neither the other type nor the later matching entry is
            // requested.
            assertNull(requests.poll(500, TimeUnit.MILLISECONDS))
            assertTrue(events.isEmpty())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun reportEventWithoutAUrlReportsTheFailureAndANonPositiveTypeDoesNothing() {
        // A matching entry whose only URL is empty is a failure; so is a null list with type 4.
        // Type 0 reports nothing.
        AdTrackReporter.reportEvent("t2", 7L, 3, listOf(AdTrackInfo(3, listOf(AdTrackInfo.AdTrackUrl("")))), emptyMap())
        AdTrackReporter.reportEvent("t3", 8L, 4, null, emptyMap())
        AdTrackReporter.reportEvent("t4", 9L, 0, null, emptyMap())
        assertEquals(listOf("alliance_ad_log_failed", "alliance_ad_log_failed"), events.map { it.first })
        val first = events.first().second
        // The failure event carries the track id, the creative id as a Long, and the type as a
        // string.
        assertEquals(listOf("t2", 7L, "3"), listOf(first.get("track_id"), first.get("creative_id"), first.get("msg")))
    }

    @Test
    fun handlersAndTheGapCheck() {
        // A blank key gets its own handler, "1.0" gets the version 1.0 handler, and an unknown
        // version gets none.
        assertSame(SignDecryptRequestTool.blankKeyHandler, SignDecryptRequestTool.findHandler(" "))
        assertSame(SignDecryptRequestTool.version10Handler, SignDecryptRequestTool.findHandler("1.0"))
        assertNull(SignDecryptRequestTool.findHandler("2.0"))
        val now = System.currentTimeMillis()
        // Without a switch the gap is enabled after 8 days but not after 6.
        assertFalse(SignDecryptRequestTool.checkGapTimeEnable(now - 6 * day))
        assertTrue(SignDecryptRequestTool.checkGapTimeEnable(now - 8 * day))
        // The switch value counts days: with 2, one day is too soon and three days is enough.
        switches(SwitchKey.SWITCH_KSTE_SDK_GAP_TIME to 2L)
        assertFalse(SignDecryptRequestTool.checkGapTimeEnable(now - day))
        assertTrue(SignDecryptRequestTool.checkGapTimeEnable(now - 3 * day))
    }

    @Test
    fun safeInitInstallsOnceTheSwitchIsOnAndReportsAnInstallFailure() {
        // Sets a known init error, so an init that never installs leaves it unchanged.
        v1.onInit(false, "before")
        SignDecryptRequestTool.safeInit(RuntimeEnvironment.getApplication())
        assertEquals("before", v1.initError)

        // Once the enable switch is on, safeInit registers the crash action, installs with the
        // given context and marks the handler ready.
        switches(SwitchKey.SWITCH_KSTE_SDK_ENABLE to 1L)
        SignDecryptRequestTool.safeInit(RuntimeEnvironment.getApplication())
        assertSame(InitCrashReportAction, ApiRegistry.registry["ad_net_request"])
        assertSame(RuntimeEnvironment.getApplication(), SignInstaller.instance.installedContext)
        assertTrue(v1.ready)

        // Installing with a wrapper around a null context fails, and the handler is no longer
        // ready.
        SignDecryptRequestTool.safeInit(ContextWrapper(null))
        assertFalse(v1.ready)
    }

    @Test
    fun aReportedCrashKeepsTheNextSafeInitFromInstalling() {
        switches(SwitchKey.SWITCH_KSTE_SDK_ENABLE to 1L)
        // Reporting a crash sends the message to the native crash monitor and stores the current
        // time as the crash time.
        InitCrashReportAction(1L to "native crash")
        assertEquals(listOf("alliance_native_crash_monitor" to "native crash"), monitors)
        assertTrue(System.currentTimeMillis() - crashTime() < 60_000)
        v1.onInit(false, "before")
        // With a crash time recorded just now, safeInit does not install even though the switch is
        // on, so the earlier init error stays.
        SignDecryptRequestTool.safeInit(RuntimeEnvironment.getApplication())
        assertEquals("before", v1.initError)
    }

    @Test
    fun theBatchResumesWithTheSamePartlyConsumedIterator() {
        val items = mutableListOf<Any?>()
        var next: (() -> Unit)? = null
        var completed = false
        val callback = object : BatchCallback {
            override fun onItem(request: AdRequestBean, item: Any?, resume: () -> Unit) { items += item; next = resume }
            override fun onComplete(request: AdRequestBean) { completed = true }
        }
        val iterator = mutableListOf(1, 2).iterator()
        // The run hands out item 1 and keeps its resume callback without continuing.
        BatchRunner().run(AdRequestBean(), callback, iterator)
        assertEquals(listOf<Any?>(1), items)
        // A separate action over the same iterator continues from where it stopped and hands out
        // item 2.
        IteratorBatchAction(BatchRunner(), AdRequestBean(), callback, iterator).invoke()
        assertEquals(listOf<Any?>(1, 2), items)
        // The stored resume now finds the iterator empty and completes the request.
        next!!()
        assertTrue(completed)
    }

    @Test
    fun theFactoryMakesANewLoaderForEachConfig() {
        val first = KwaiRequest.Config()
        val second = KwaiRequest.Config()
        val a = KwaiAdLoaderFactory().createKwaiAdLoaderInstance(first) as KwaiAdLoader
        val b = KwaiAdLoaderFactory().createKwaiAdLoaderInstance(second) as KwaiAdLoader
        assertSame(first, a.config)
        assertSame(second, b.config)
        // Each call builds a new loader, even when given a config that was used before.
        assertNotSame(a, KwaiAdLoaderFactory().createKwaiAdLoaderInstance(first))
    }
}
