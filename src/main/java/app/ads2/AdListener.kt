/*
 * Callbacks for one ad's lifecycle; only onAdFailed may receive a null result.
 */
package app.ads2

interface AdListener {
    fun onAdClicked(adResult: AdResult)

    fun onAdClosed(adResult: AdResult)

    fun onAdDisplayed(adResult: AdResult)

    fun onAdFailed(adResult: AdResult?)

    fun onAdLoaded(adResult: AdResult)

    fun onAdRequest(adResult: AdResult)

    fun onAdRewarded(adResult: AdResult)

    fun onAdWillShow(adResult: AdResult)
}
