package ad.plan

import ad.model.AdType

internal object PlanKeys {
    fun planKey(adType: AdType?): String {
        return "${adType?.name ?: ""}_plan"
    }

    fun savePlanKey(adType: AdType?, planTag: String) {
        val prefix = planPrefix(adType)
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
                ByteStrings.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.REWARD -> {
                ByteStrings.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.INTERSTITIAL -> {
                ByteStrings.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.NATIVE -> {
                ByteStrings.decode(byteArrayOf(), byteArrayOf())
            }
            AdType.BANNER -> {
                ByteStrings.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
