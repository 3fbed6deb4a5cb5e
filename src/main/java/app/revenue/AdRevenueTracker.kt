/*
 * Adds each shown or dismissed MAX ad to a per-event count and a float revenue total in private
 * preferences.
 */
package app.revenue

import android.content.Context
import com.applovin.mediation.MaxAd

/** Keeps the count and the summed revenue of shown and dismissed MAX interstitials. */
object AdRevenueTracker {
    private const val PREFS = "ad_revenue"

    fun trackShown(context: Context, ad: MaxAd?) = track(context, "shown", ad)

    fun trackDismissed(context: Context, ad: MaxAd?) = track(context, "dismissed", ad)

    private fun track(context: Context, event: String, ad: MaxAd?) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Keys join the event with _count or _revenue; for a 0.25 ad, shown_count goes from 2 to 3
        // and shown_revenue from 0.5 to 0.75, while a null ad adds 0.
        prefs.edit()
            .putInt("${event}_count", prefs.getInt("${event}_count", 0) + 1)
            .putFloat("${event}_revenue", prefs.getFloat("${event}_revenue", 0f) + (ad?.revenue ?: 0.0).toFloat())
            .apply()
    }
}
