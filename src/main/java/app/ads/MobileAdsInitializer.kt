/*
 * Starts the Google Mobile Ads SDK as a BaseInitializer and uses its name property as the log tag.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

object MobileAdsInitializer : BaseInitializer() {

    val name = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override val logTag: String
        get() = name

    override fun startInit(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            // onSuccess runs from the SDK's completion callback whatever the status; only
            // exceptions thrown synchronously reach onFailure.
            MobileAds.initialize(context) { status ->
                onSuccess.invoke()
            }
        } catch (e: Exception) {
            onFailure.invoke(e)
        }
    }
}
