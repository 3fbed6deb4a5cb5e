/*
 * Turns a callback-based startup routine into a suspend call and records its progress in a shared
 * state flow. Subclasses supply startInit, and initialize drives it. The state starts Empty,
 * becomes Loading while startup runs, then ends as Idle on success or Error on failure. A caller
 * arriving during Loading waits for the outcome instead of starting again.
 */
package app.ads

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class BaseInitializer {
    abstract val logTag: String

    val state = MutableStateFlow<LoadResult>(LoadResult.Empty)
    val initState = state.asStateFlow()

    abstract fun startInit(
        context: Context,
        onCompleted: () -> Unit,
        onError: (error: Exception) -> Unit,
    )

    // Starts initialization, or waits for one already running; rethrows its error.
    suspend fun initialize(context: Context) {
        // Idle means an earlier run succeeded, so it returns at once; Empty and Error both start a
        // new attempt.
        if (state.value is LoadResult.Idle) {
            AdLogger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        AdLogger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (state.value !is LoadResult.Loading) {
            suspendCancellableCoroutine { continuation ->
                try {
                    // Loading is set before startInit runs, so a caller arriving meanwhile takes
                    // the waiting branch.
                    state.value = LoadResult.Loading

                    val startTime = System.currentTimeMillis()
                    AdLogger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Each callback sets the final state before resuming, so waiting callers see
                    // Idle or Error.
                    startInit(context, {
                        val takeTime = System.currentTimeMillis() - startTime
                        AdLogger.debug(logTag, "initialize completed, takeTime $takeTime")
                        state.value = LoadResult.Idle
                        continuation.resume(Unit)
                    }, { ex ->
                        AdLogger.warn(logTag, "failed to initialize: $ex")
                        state.value = LoadResult.Error(ex)
                        continuation.resumeWithException(ex)
                    })
                } catch (ex: Exception) {
                    AdLogger.warn(logTag, "failed to initialize: $ex")
                    state.value = LoadResult.Error(ex)
                    continuation.resumeWithException(ex)
                }
            }
        } else {
            AdLogger.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Suspends until a final state appears, then rethrows a recorded failure to this
            // caller too.
            state.first { it is LoadResult.Idle || it is LoadResult.Error }
            val value = state.value
            if (value is LoadResult.Error) {
                throw value.exception
            }
        }
    }
}
