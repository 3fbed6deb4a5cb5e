/*
 * Marker type for the native template that AdConfig.MaxConfig exposes.
 */
package adcore

interface MaxNativeTemplate
