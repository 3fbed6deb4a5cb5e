/*
 * Parses platform names without case after trimming, e.g. " admob " gives ADMOB; an unknown name
 * gives null.
 */
package ad.model

enum class AdPlatform {
    ADMOB, MAX, TOPON, MTA;

    companion object {
        fun parse(name: String): AdPlatform? = entries.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
    }
}
