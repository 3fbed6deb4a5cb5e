/*
 * Lists ad platforms, plus NONE and FALLBACK entries that the model enum lacks.
 */
package ad.common

enum class AdPlatform {
    ADMOB, MAX, TOPON, MTA, NONE, FALLBACK
}
