/*
 * Turns a JSON string into per-ad-type plan settings: parseAdPlanCfg reads six keyed sub-objects
 * and passes each to AdTypePlanCfg's own parser, so every slot can be null on its own.
 */
package ad.plan

import org.json.JSONObject

data class AdPlanCfg(
    val splashPlanCfg: AdTypePlanCfg?,
    val rewardPlanCfg: AdTypePlanCfg?,
    val interstitialPlanCfg: AdTypePlanCfg?,
    val nativePlanCfg: AdTypePlanCfg?,
    val bannerPlanCfg: AdTypePlanCfg?,
    val backupPlanCfg: AdTypePlanCfg?
) {
    companion object {
        /**
         * Returns null only when the text is not a JSON object; a missing, null or malformed
         * section just leaves that one slot null.
         */
        fun parseAdPlanCfg(json: String): AdPlanCfg? = try {
            val jsonObject = JSONObject(json)
            AdPlanCfg(
                jsonObject.parseAdTypePlanCfg(StringCipher.decrypt(byteArrayOf(), byteArrayOf())),
                jsonObject.parseAdTypePlanCfg(StringCipher.decrypt(byteArrayOf(), byteArrayOf())),
                jsonObject.parseAdTypePlanCfg(StringCipher.decrypt(byteArrayOf(), byteArrayOf())),
                jsonObject.parseAdTypePlanCfg(StringCipher.decrypt(byteArrayOf(), byteArrayOf())),
                jsonObject.parseAdTypePlanCfg(StringCipher.decrypt(byteArrayOf(), byteArrayOf())),
                jsonObject.parseAdTypePlanCfg(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
            )
        } catch (e: Exception) {
            null
        }

        fun JSONObject.parseAdTypePlanCfg(key: String): AdTypePlanCfg? = try {
            if (has(key) && !isNull(key)) {
                // with(AdTypePlanCfg) brings the companion's no-argument parseAdTypePlanCfg into
                // scope, which is a different function from this keyed overload.
                with(AdTypePlanCfg) { getJSONObject(key).parseAdTypePlanCfg() }
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
