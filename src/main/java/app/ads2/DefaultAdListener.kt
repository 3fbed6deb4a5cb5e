/*
 * Gives all eight overridden AdListener callbacks empty bodies. Because the class is open, a
 * subclass overrides only the events it handles. Only onAdFailed takes a nullable AdResult.
 */
package app.ads2

open class DefaultAdListener : AdListener {
    override fun onAdClicked(adResult: AdResult) = Unit

    override fun onAdClosed(adResult: AdResult) = Unit

    override fun onAdDisplayed(adResult: AdResult) = Unit

    override fun onAdFailed(adResult: AdResult?) = Unit

    override fun onAdLoaded(adResult: AdResult) = Unit

    override fun onAdRequest(adResult: AdResult) = Unit

    override fun onAdRewarded(adResult: AdResult) = Unit

    override fun onAdWillShow(adResult: AdResult)  = Unit
}
