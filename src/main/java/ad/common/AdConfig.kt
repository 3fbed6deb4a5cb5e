/*
 * Lets ad.common code refer to the SDK's host callback interface as AdConfig.
 */
package ad.common

typealias AdConfig = adsdk.AdSdkCallback
