/*
 * Implements Plan as a fixed rotation across ad platforms. Each platform in platformOrder gets a
 * slot count, and a per-ad-type counter read through PrefsStore is mapped onto those slots.
 * selectPlatform only reads the counter and reset only increments it, so the platform changes only
 * after reset runs. getTag encodes order and counts so AdTypePlanCfg can find this plan again.
 */
package ad.plan

import ad.model.AdPlatform
import ad.model.AdType
import org.json.JSONObject

data class PlanOrder(
    private val admobCount: Int,
    private val maxCount: Int,
    private val toponCount: Int,
    private val mtaCount: Int,
    private val mtaFirstDayDisabled: Boolean,
    private val platformOrder: List<AdPlatform>
) : Plan {
    companion object {
        fun JSONObject.parsePlanOrder(): PlanOrder? = try {
            val platformStr = optString(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            // Unrecognized names are dropped by mapNotNull; if none remain, a one-platform default
            // list is used, so platformOrder is never empty.
            val platformList = platformStr.split(*arrayOf<String>()).mapNotNull { AdPlatform.parse(it) }
            PlanOrder(
                optInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 0),
                optInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 0),
                optInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 0),
                optInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 0),
                optBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), false),
                platformList.ifEmpty { listOf(AdPlatform.MAX) }
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun getTag(): String {
        // The tag covers only order and counts, not mtaFirstDayDisabled, so plans that differ only
        // in that flag share a tag and the lookup in AdTypePlanCfg returns the first.
        val tagContent = platformOrder.joinToString(StringCipher.decrypt(byteArrayOf(), byteArrayOf())) { adPlatform ->
            val count = when (adPlatform) {
                AdPlatform.ADMOB -> admobCount
                AdPlatform.MAX -> maxCount
                AdPlatform.TOPON -> toponCount
                AdPlatform.MTA -> mtaCount
            }
            "$adPlatform$count"
        }
        return "planOrder_$tagContent"
    }

    override fun selectPlatform(adType: AdType?, isPreload: Boolean): AdPlatform {
        // MTA slots are skipped while mtaFirstDayDisabled is set and AdManager.isWithinDay()
        // returns true.
        val isMtaAllowed = !(mtaFirstDayDisabled && AdManager.isWithinDay())

        val availablePlatforms = platformOrder.filter {
            when (it) {
                AdPlatform.ADMOB -> admobCount > 0
                AdPlatform.MAX -> maxCount > 0
                AdPlatform.TOPON -> toponCount > 0
                AdPlatform.MTA -> isMtaAllowed && mtaCount > 0
            }
        }

        // Every kept platform has a count above 0, so past this check totalCount is positive and
        // the modulo below cannot divide by zero.
        if (availablePlatforms.isEmpty()) return AdPlatform.MAX

        // 按累计计数在各平台的配额之间轮转
        val totalCount = availablePlatforms.sumOf {
            when (it) {
                AdPlatform.ADMOB -> admobCount
                AdPlatform.MAX -> maxCount
                AdPlatform.TOPON -> toponCount
                AdPlatform.MTA -> mtaCount
            }
        }
        // Example: order [A, B] with counts 2 and 1 gives totalCount 3; a counter of 0 or 1
        // returns A, 2 returns B, and 3 wraps back to A.
        var index = currentCount(adType) % totalCount

        for (platform in availablePlatforms) {
            val count = when (platform) {
                AdPlatform.ADMOB -> admobCount
                AdPlatform.MAX -> maxCount
                AdPlatform.TOPON -> toponCount
                AdPlatform.MTA -> mtaCount
            }
            if (index < count) return platform
            index -= count
        }

        // Because index starts below totalCount, the loop always returns first; this line only
        // gives the function a value on every path.
        return availablePlatforms.first()
    }

    override fun reset(adType: AdType?) {
        // The key depends only on the ad type, so all PlanOrder instances for one ad type share
        // one counter.
        val key = planKey(adType)
        val current = currentCount(adType)
        PrefsStore.putInt(key, current + 1)
        Logger.d(
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            key,
            current + 1
        )
    }

    // Rotation count per ad type; PlanKeys.planKey(adType) holds the chosen plan's tag
    private fun planKey(adType: AdType?): String = "${adType?.name ?: ""}_plan_count"

    /**
     * Reads the rotation counter, which is 0 when none has been stored.
     */
    fun currentCount(adType: AdType?): Int {
        val key = planKey(adType)
        val count = PrefsStore.getInt(key, 0)
        Logger.d(
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            key,
            count
        )
        return count
    }
}
