/*
 * Marker type for the native template that AdConfig.AdmobConfig exposes.
 */
package adcore

interface AdmobNativeTemplate
