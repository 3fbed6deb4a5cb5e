/*
 * Models a fixed set of ad-source kinds plus a catch-all kind for free-text values. Each named
 * kind is a singleton whose two labels come from StringDecoder.decode. These labels are computed
 * once, when that object is first touched. The companion's resolve turns a raw string into one of
 * these kinds by scanning it for markers in a fixed order, and returns an UnknownKind carrying the
 * raw text when nothing matches. toString on any kind returns its primary label, except for
 * UnknownKind, which prints its own form.
 */
package app.ads

import java.util.Locale

/**
 * primary is open so a subclass can serve it from its own state, as UnknownKind does. secondary is
 * fixed at construction. Named kinds are singletons, so they compare by identity.
 */
sealed class AdInfoModel(
    open val primary: String,
    val secondary: String,
) {

    /**
     * Each singleton runs its two decode calls in its constructor, so the cost is paid on first
     * access to that object, not when the class loads.
     */
    object VariantAlpha :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object AdMob :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantCharlie :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantDelta :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantEcho :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantGolf :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantHotel :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantIndia :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantJuliet :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantKilo :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantLima :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantMike :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantNovember :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantOscar :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantPapa :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantRomeo :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantSierra :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    object VariantTango :
        AdInfoModel(
            primary   = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            secondary = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )

    /**
     * Wraps any raw value that resolve could not match. It keeps the caller's original text, not
     * the upper-cased copy, and feeds that same text to both base labels.
     */
    class UnknownKind(
        val value: String
    ) : AdInfoModel(
        primary = value,
        secondary = value
    ) {
        // Reads straight from value, so primary and value can never disagree even though the base
        // class also stored one.
        override val primary: String
            get() = value

        // equality by value
        override fun equals(other: Any?): Boolean {
            // A reference to itself is equal without comparing text.
            if (this === other) return true
            // A named kind is never equal to an UnknownKind, even if their labels happen to hold
            // the same text.
            if (other !is UnknownKind) return false
            // For example, UnknownKind("abc") equals another UnknownKind("abc") but not
            // UnknownKind("ABC"), because the comparison is case-sensitive on the stored raw text.
            return primary == other.primary
        }

        // Hashes the same field that equals compares, so equal instances land in the same hash
        // bucket.
        override fun hashCode(): Int {
            return primary.hashCode()
        }

        // Overrides the base toString, so an unmatched value prints wrapped, e.g.
        // Unknown(value=abc) rather than the bare abc.
        override fun toString(): String = "Unknown(value=$value)"
    }

    companion object {
        // Picks the kind whose marker the upper-cased value contains; anything else stays an UnknownKind.
        fun resolve(raw: String?): AdInfoModel? {
            // Null input gives null, not an UnknownKind, so callers must handle both outcomes.
            if (raw == null) return null

            // Locale.ROOT keeps the upper-casing the same on every device, avoiding
            // locale-specific mappings such as the Turkish dotted i. Matching is case-sensitive
            // against this copy, so a marker only matches in its upper-case form.
            val v = raw.uppercase(Locale.ROOT)

            // Branches are tested top to bottom and the first hit wins. A value containing markers
            // for two kinds resolves to the earlier branch, so reordering branches changes
            // results. Each marker is decoded anew on every call, one per branch tested, until a
            // match.
            return when {
                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantCharlie

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    AdMob

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantIndia

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantLima

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantPapa

                // Either of two markers selects this kind, and the same two-marker pattern recurs
                // for several kinds below.
                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                    v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantOscar

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantAlpha

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantJuliet

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                    v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantSierra

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                    v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantGolf

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantKilo

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                    v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantHotel

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantEcho

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantNovember

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantTango

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantDelta

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantRomeo

                v.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                    VariantMike

                else -> UnknownKind(raw)
            }
        }
    }

    /**
     * Named kinds print as their primary label. UnknownKind overrides this method.
     */
    override fun toString(): String {
        return primary
    }
}
