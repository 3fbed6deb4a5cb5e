package app.ads2

import app.ads.StringDecoder
import app.format.AdFormatType

sealed class AdFormat(val label: String, val value: String) {
    object  NativeFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    object  BannerFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    object  InterstitialFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    object RewardedFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    object AppOpenFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    override fun toString(): String {
        return "$label($value)"
    }

    fun isFullscreen(): Boolean {
        return this is RewardedFormat || this is BannerFormat || this is AppOpenFormat
    }

    fun getFormat(): AdFormatType {
        return when (this) {
            is AppOpenFormat -> AdFormatType.SPLASH
            is BannerFormat -> AdFormatType.BANNER
            is RewardedFormat -> AdFormatType.REWARD
            is InterstitialFormat -> AdFormatType.INTERSTITIAL
            is NativeFormat -> AdFormatType.NATIVE
        }
    }
}
