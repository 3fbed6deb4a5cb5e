/*
 * Holds the one flag that AdSdk.init uses to turn AdLogger on or off.
 */
package adsdk

class AdSdkOptions(val showLog: Boolean)
