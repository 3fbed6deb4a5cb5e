/*
 * Describes three AdType singletons. Each has a decoded name and display name, an enabled flag and
 * an AdInfoModel kind, and toString prints them as name(displayName).
 */
package app.ads2

import app.ads.AdInfoModel
import app.ads.StringDecoder

sealed class AdType(
    val name: String,
    val displayName: String,
    val enabled: Boolean,
    val type: AdInfoModel
) {
    override fun toString(): String = "$name($displayName)"

    /**
     * MaxType is the only one built with enabled = false. It and TopOnType wrap their kind in
     * AdInfoModel.UnknownKind, while AdMobType uses AdInfoModel.AdMob.
     */
    object MaxType : AdType(
        name = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        displayName = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        enabled = false,
        type = AdInfoModel.UnknownKind("MAX")
    )

    object TopOnType : AdType(
        name = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        displayName = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        enabled = true,
        type = AdInfoModel.UnknownKind("TopOn")
    )

    object AdMobType : AdType(
        name = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        displayName = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        enabled = true,
        type = AdInfoModel.AdMob
    )
}
