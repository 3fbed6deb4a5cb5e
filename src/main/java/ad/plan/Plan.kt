/*
 * A tagged strategy that picks an AdPlatform for a nullable ad type and a preload flag.
 */
package ad.plan

import ad.model.AdPlatform
import ad.model.AdType

interface Plan {
    fun getTag(): String

    fun selectPlatform(adType: AdType?, isPreload: Boolean): AdPlatform

    fun reset(adType: AdType?)
}
