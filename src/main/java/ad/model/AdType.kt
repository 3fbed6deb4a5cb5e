/*
 * The five ad formats, which the AdType and AdFormatType aliases in other packages name.
 */
package ad.model

enum class AdType {
    SPLASH, REWARD, INTERSTITIAL, NATIVE, BANNER
}
