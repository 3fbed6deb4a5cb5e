/*
 * Marker type for the native template that AdConfig.TopOnConfig exposes.
 */
package adcore

interface TopOnNativeTemplate
