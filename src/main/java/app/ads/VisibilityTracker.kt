/*
 * Calls a callback at most once, when a view is shown and at least half of its area is on screen.
 * Attaching the view starts a check every 200 ms posted on the view, detaching cancels pending
 * checks, and fire() triggers at once. The shared invoked flag keeps polling and fire() from
 * calling back twice.
 */
package app.ads

import android.graphics.Rect
import android.view.View

/**
 * 轻量可见性追踪器。
 * 当 View 的可见面积 >= [visibleRatio] 且 View 可见时触发一次 [callback]。
 */
class VisibilityTracker(
    private val view: View,
    private val callback: () -> Unit
) {
    private val visibleRatio = 0.5f
    private var invoked = false
    private var tracking = false
    private val checkInterval = 200L

    private val pollTask: Runnable = object : Runnable {
        override fun run() {
            // Checks already queued before a stop or a fire end here without rescheduling.
            if (invoked || !tracking) return
            if (isVisibleEnough()) {
                invoked = true
                // invoked is set before the callback runs, so a fire() from inside the callback is
                // ignored.
                cancelCheck()
                callback.invoke()
            } else {
                view.postDelayed(this, checkInterval)
            }
        }
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) { startTracking() }
        override fun onViewDetachedFromWindow(v: View) { stopTracking() }
    }

    init {
        view.addOnAttachStateChangeListener(attachListener)
        // The listener only sees later attach events, so a view that is already attached must
        // start here.
        if (view.isAttachedToWindow) startTracking()
    }

    /** 立即强制触发。 */
    fun fire() {
        if (invoked) return
        invoked = true
        cancelCheck()
        callback.invoke()
    }

    /** 判断当前 View 是否满足可见性条件。 */
    fun isVisibleEnough(): Boolean {
        if (!view.isShown || !view.isAttachedToWindow) return false
        if (view.windowVisibility != View.VISIBLE) return false
        if (view.alpha <= 0f) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        // Example: a 100 by 200 view needs 10000 visible pixels, so a visible rect of 100 by 99
        // (9900) fails.
        val visibleArea = rect.width() * rect.height()
        val totalArea = view.width * view.height
        if (totalArea <= 0) return false
        return visibleArea >= totalArea * visibleRatio
    }

    private fun startTracking() {
        if (tracking) return
        tracking = true
        if (view.isAttachedToWindow) view.post(pollTask)
    }

    private fun stopTracking() {
        if (!tracking) return
        tracking = false
        // invoked is left untouched, so after the callback has run a re-attach posts a check that
        // returns at once.
        cancelCheck()
    }

    private fun cancelCheck() {
        view.removeCallbacks(pollTask)
    }
}
