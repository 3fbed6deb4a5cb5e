/*
 * Reads revenue from a nullable MaxAd, giving 0.0 for null, and resolves network info from its
 * name.
 */
package app.ads

import com.applovin.mediation.MaxAd

object MaxRevenueUtils {
    fun getRevenue(ad: MaxAd?): Double = ad?.revenue ?: 0.0

    fun getAdInfo(ad: MaxAd?): AdInfoModel? = AdInfoModel.resolve(ad?.networkName)
}
