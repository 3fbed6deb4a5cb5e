/*
 * Derives plan-related key strings from an ad type and reports a plan tag to remote config under
 * that type's prefix.
 */
package ad.plan

import ad.model.AdType

internal object PlanKeys {
    fun planKey(adType: AdType?): String {
        // A null type yields "_plan" with nothing before the underscore.
        return "${adType?.name ?: ""}_plan"
    }

    fun savePlanKey(adType: AdType?, planTag: String) {
        val prefix = planPrefix(adType)
        // A null type maps to an empty prefix, so nothing is uploaded for it, nor for an empty
        // tag.
        if (prefix.isNotEmpty() && planTag.isNotEmpty()) {
            AdManager.remoteConfig.uploadProfileSet(prefix, planTag)
        }
    }

    fun planPrefix(adType: AdType?): String {
        return when (adType) {
            null -> {
                ""
            }
            AdType.SPLASH -> {
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.REWARD -> {
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.INTERSTITIAL -> {
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.NATIVE -> {
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.BANNER -> {
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
