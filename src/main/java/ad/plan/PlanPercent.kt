/*
 * Holds relative per-platform weights and picks an ad platform at random in proportion to them.
 * parse reads the weights from JSON, falls back to MAX-only when none are set, and returns null if
 * reading fails. selectPlatform first returns a platform cached by an earlier preload for the same
 * ad type. Otherwise it draws a weighted random pick, with the MTA weight zeroed while the
 * first-day flag applies.
 */
package ad.plan

import ad.model.AdPlatform
import ad.model.AdType
import org.json.JSONObject

data class PlanPercent(
    val maxPercent: Double,
    val admobPercent: Double,
    val toponPercent: Double,
    val mtaPercent: Double,
    val mtaFirstDayDisabled: Boolean
) : Plan {

    companion object {
        private val TAG: String = StringCipher.decode(byteArrayOf(), byteArrayOf())

        // Platform picked during a preload, handed out again on the next non-preload request
        private val cache = mutableMapOf<AdType, AdPlatform>()

        /**
         * Missing keys read as 0.0 or false. Any exception while reading is logged and becomes a
         * null result instead of propagating.
         */
        fun parse(json: JSONObject): PlanPercent? {
            return try {
                var maxPercent: Double = json.optDouble(StringCipher.decode(byteArrayOf(), byteArrayOf()), 0.0)
                val admobPercent = json.optDouble(StringCipher.decode(byteArrayOf(), byteArrayOf()), 0.0)
                val toponPercent = json.optDouble(StringCipher.decode(byteArrayOf(), byteArrayOf()), 0.0)
                val mtaPercent = json.optDouble(StringCipher.decode(byteArrayOf(), byteArrayOf()), 0.0)
                val mtaFirstDayDisabled = json.optBoolean(StringCipher.decode(byteArrayOf(), byteArrayOf()), false)
                // With no weights configured everything goes to MAX
                if (maxPercent == 0.0 && admobPercent == 0.0 && toponPercent == 0.0 && mtaPercent == 0.0) {
                    // Only the all-zero case is patched. Negative weights pass through unchanged
                    // and meet the total check in selectPlatform.
                    maxPercent = 1.0
                }
                val planPercent = PlanPercent(maxPercent,
                    admobPercent,
                    toponPercent,
                    mtaPercent,
                    mtaFirstDayDisabled)
                Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
                    "maxPercent:${planPercent.maxPercent}",
                    "admobPercent:${planPercent.admobPercent}",
                    "toponPercent:${planPercent.toponPercent}",
                    "mtaPercent:${planPercent.mtaPercent}",
                    "mtaFirstDayDisabled:${planPercent.mtaFirstDayDisabled}"
                )
                planPercent
            } catch (e: Exception) {
                Logger.error(StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
                    "error:${e.message}",
                    "json:$json"
                )
                null
            }
        }
    }

    override fun getTag(): String {
        return TAG
    }

    override fun selectPlatform(adType: AdType?, isPreload: Boolean): AdPlatform {
        // A null ad type cannot be cached, so it skips both the cache and the weighted pick and
        // always gets MAX.
        if (adType == null) {
            return AdPlatform.MAX
        }

        // MTA is excluded only when the flag is set and AdManager.isWithinDay() returns true;
        // otherwise its weight counts normally.
        val isMtaDisabled = mtaFirstDayDisabled && AdManager.isWithinDay()
        Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG,
            StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
            "adType:$adType",
            "isPreload:$isPreload",
            StringCipher.decode(byteArrayOf(), byteArrayOf()),
            "maxPercent:$maxPercent",
            "admobPercent:$admobPercent",
            "toponPercent:$toponPercent",
            "mtaPercent:$mtaPercent",
            "mtaFirstDayDisabled:$mtaFirstDayDisabled",
            "isInFirstDay:${AdManager.isWithinDay()}",
            "isMtaDisabled:$isMtaDisabled")

        val cachedPlacement = cache[adType]
        if (cachedPlacement != null) {
            Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG,
                StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
                "adType:$adType",
                "platform:$cachedPlacement")
            // A non-preload request consumes the cached pick, so the next request draws again. A
            // repeated preload keeps the pick and returns the same platform.
            if (!isPreload) {
                cache.remove(adType)
                Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG, StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
                    "adType:$adType",
                    "platform:$cachedPlacement")
            }
            return cachedPlacement
        }
        val mtaWeight = if (isMtaDisabled) 0.0 else mtaPercent
        val total = maxPercent + admobPercent + toponPercent + mtaWeight
        // This is reached when the weights sum to zero or less after the MTA adjustment. One
        // example is mtaPercent 1.0 as the only weight while the first-day flag is active.
        if (total <= 0.0) {
            Logger.warn(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG, StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
                "adType:$adType",
                "total:$total")
            return AdPlatform.MAX
        }

        // Weighted random pick over the configured percentages
        val random = Math.random() * total
        // The thresholds are cumulative. With max 0.5, admob 0.3, topon 0.2 and mta 0, the total
        // is 1.0. A draw of 0.65 is not below 0.5 but is below 0.8, so ADMOB is chosen.
        val selectedPlacement = if (random < maxPercent) {
            AdPlatform.MAX
        } else if (random < maxPercent + admobPercent) {
            AdPlatform.ADMOB
        } else if (random < maxPercent + admobPercent + toponPercent) {
            AdPlatform.TOPON
        } else {
            // With MTA disabled, its weight is left out of the total, so the draw stays below the
            // three-platform sum. This branch is then only a guard that maps to MAX.
            if (isMtaDisabled) {
                AdPlatform.MAX
            } else {
                AdPlatform.MTA
            }
        }

        Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG,
            StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
            "adType:$adType",
            "total:$total",
            "random:$random",
            "selectedPlatform:$selectedPlacement")

        // Only preloads store their pick, so the next non-preload call for this type returns the
        // same platform.
        if (isPreload) {
            cache[adType] = selectedPlacement
            Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG, StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()),
                "adType:$adType",
                "platform:$selectedPlacement")
        }
        return selectedPlacement
    }

    override fun reset(adType: AdType?) {
        Logger.d(StringCipher.decode(byteArrayOf(), byteArrayOf()), TAG, StringCipher.decode(byteArrayOf(), byteArrayOf()), StringCipher.decode(byteArrayOf(), byteArrayOf()))
    }
}
