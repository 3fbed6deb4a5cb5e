/*
 * Defines five singleton ad formats, each with a label and a value that StringDecoder.decode
 * builds when the object is first used. toString prints them as label(value). isFullscreen sorts
 * the formats into two groups, and getFormat maps each one to an AdFormatType.
 */
package app.ads2

import app.ads.StringDecoder
import app.format.AdFormatType

sealed class AdFormat(val label: String, val value: String) {
    object  BannerFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    object  InterstitialFormat: AdFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    object  NativeFormat: AdFormat(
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

    /**
     * Only rewarded, interstitial and app-open return true; banner and native return false.
     */
    fun isFullscreen(): Boolean {
        return this is RewardedFormat || this is InterstitialFormat || this is AppOpenFormat
    }

    /**
     * The when needs no else branch because the sealed class lists every subtype, so adding a
     * format stops compilation until it is mapped here.
     */
    fun getFormat(): AdFormatType {
        return when (this) {
            is AppOpenFormat -> AdFormatType.SPLASH
            is InterstitialFormat -> AdFormatType.BANNER
            is RewardedFormat -> AdFormatType.REWARD
            is NativeFormat -> AdFormatType.INTERSTITIAL
            is BannerFormat -> AdFormatType.NATIVE
        }
    }
}
