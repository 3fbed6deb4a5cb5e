/*
 * Starts the ad SDK through the BaseInitializer contract. It reads the ad configuration from
 * AppBootstrap and rejects a missing config, or an empty app ID or key, through onError. When
 * logging is on, it enables SDK debug logging and integration checks before init. onSuccess runs
 * as soon as TUSDK.init returns.
 */
package app.ads

import com.thinkup.core.api.TUSDK

object TopOnSdkInitializer : BaseInitializer() {
    @JvmField
    val sdk = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override val logTag: String
        get() = sdk

    override fun startInit(
        context: android.content.Context,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val toponParam = AppBootstrap.config.toponConfig()
        if (toponParam == null) {
            onError(Exception(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            return
        }
        // Both credentials must be non-empty. One error path covers either value being empty.
        if (toponParam.toponAppId().isEmpty() || toponParam.toponAppKey().isEmpty()) {
            onError(Exception(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            return
        }
        // Debug logging and the integration check are switched on before init, so they apply to
        // the initialisation itself.
        if (AppBootstrap.config.showLog()) {
            TUSDK.setNetworkLogDebug(true)
            TUSDK.integrationChecking(context)
        }
        TUSDK.init(context, toponParam.toponAppId(), toponParam.toponAppKey())
        onSuccess()
    }
}
