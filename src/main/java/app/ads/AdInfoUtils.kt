/*
 * Reads the eCPM and the network name from the ad SDK's info object, resolving the name into an
 * AdInfoModel.
 */
package app.ads

import com.thinkup.core.api.TUAdInfo

object AdInfoUtils {

    fun getEcpm(adInfo: TUAdInfo): Double {
        return adInfo.ecpm
    }

    fun toNetwork(adInfo: TUAdInfo?): AdInfoModel? {
        return AdInfoModel.resolve(adInfo?.networkName)
    }
}
