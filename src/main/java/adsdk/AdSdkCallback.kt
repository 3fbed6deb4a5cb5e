/*
 * Host hooks for buyer targeting, the old client config JSON and profile uploads.
 */
package adsdk

interface AdSdkCallback {
    fun isTargetBuyUser(): Boolean

    fun getOldClientConfig(): String?

    fun uploadProfileSet(key: String, value: String)
}
