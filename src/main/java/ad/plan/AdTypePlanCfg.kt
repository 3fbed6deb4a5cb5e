/*
 * Holds one ad type's candidate plans and picks one that then sticks. Parsing builds a weighted
 * list of PlanOrder entries plus an optional PlanPercent with its own weight. selectPlan first
 * reuses a tag stored in PrefsStore under PlanKeys.planKey and draws by weight only when no stored
 * tag resolves; the drawn tag is written back, so later calls return the same plan until that tag
 * stops matching the configuration.
 */
package ad.plan

import ad.model.AdType
import android.text.TextUtils
import kotlin.random.Random
import org.json.JSONObject

data class AdTypePlanCfg(
    val planOrders: List<PlanOrderWithWeight>, val planPercent: PlanPercent?, val planPercentWeight: Double
) {
    companion object {
        fun JSONObject.parseAdTypePlanCfg(): AdTypePlanCfg? = try {
            val planOrders = mutableListOf<PlanOrderWithWeight>()
            if (has(StringCipher.decrypt(byteArrayOf(), byteArrayOf())) &&
                !isNull(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
            ) {
                val jsonArray = getJSONArray(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                for (i in 0 until jsonArray.length()) {
                    // A non-object array element throws here and the outer catch returns null for
                    // the whole config, whereas a bad order object below only skips that entry.
                    val item = jsonArray.getJSONObject(i)
                    val orderKey = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                    val planOrder = try {
                        if (item.has(orderKey) && !item.isNull(orderKey)) {
                            with(PlanOrder) { item.getJSONObject(orderKey).parsePlanOrder() }
                        } else null
                    } catch (e: Exception) {
                        null
                    }
                    val weight = item.optDouble(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 0.0)
                    // Entries without a parsable order or with a weight of 0 or less are dropped,
                    // so every kept weight is positive.
                    if (planOrder != null && weight > 0) {
                        planOrders.add(PlanOrderWithWeight(planOrder, weight))
                    }
                }
            }

            val percentKey = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            val planPercent = try {
                if (has(percentKey) && !isNull(percentKey)) {
                    PlanPercent.parse(getJSONObject(percentKey))
                } else null
            } catch (e: Exception) {
                null
            }

            // A missing weight defaults to 0.0, and this weight joins the total in selectPlan even
            // when planPercent is null.
            val planPercentWeight = optDouble(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 0.0)
            AdTypePlanCfg(planOrders, planPercent, planPercentWeight)
        } catch (e: Exception) {
            null
        }
    }

    fun selectPlan(adType: AdType?): Plan? {
        Logger.d(
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            "adType: ${adType?.name}"
        )
        val planKey = PlanKeys.planKey(adType)
        // 检查是否已经选择过方案
        val selectedPlanTag = PrefsStore.getString(planKey) ?: ""
        // A stored tag that matches no current plan, for example after the config drops that
        // order, falls through to a fresh weighted draw.
        if (!TextUtils.isEmpty(selectedPlanTag)) {
            Logger.d(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                planKey,
                selectedPlanTag
            )
            // This constant must equal the tag stored in the percent branch below, or a saved
            // percent choice would not be recognized here.
            val selectedPlan = if (selectedPlanTag == StringCipher.decrypt(byteArrayOf(), byteArrayOf())) {
                planPercent
            } else {
                planOrders.find { it.planOrder.getTag() == selectedPlanTag }?.planOrder
            }
            
            if (selectedPlan != null) {
                return selectedPlan
            }
        }

        // 如果没有保存过方案，按权重随机选择
        var selectedTag: String = selectedPlanTag
        var selectedPlan: Plan? = null
        
        // 计算总权重
        var totalWeight = 0.0
        for (order in planOrders) {
            totalWeight += order.weight
        }
        totalWeight += planPercentWeight
        
        // Random.nextDouble needs an upper bound above the lower one, so a zero or negative total,
        // which a negative planPercentWeight can produce, must return before drawing.
        if (totalWeight <= 0) {
            Logger.d(
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            return null
        }

        // 随机选择
        val random = Random.nextDouble(0.0, totalWeight)
        var currentWeight = 0.0

        // Cumulative scan: with order weights 2 and 3 and planPercentWeight 5 the total is 10; a
        // draw below 2 picks the first order, below 5 the second, and 5 up to 10 falls through to
        // the percent plan.
        for (order in planOrders) {
            currentWeight += order.weight
            if (random < currentWeight) {
                selectedTag = order.planOrder.getTag()
                selectedPlan = order.planOrder
                break
            }
        }

        // 如果没有选中自定义方案，且百分比方案存在，则使用百分比方案
        if (selectedPlan == null && planPercent != null) {
            selectedTag = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            selectedPlan = planPercent
        }

        Logger.d(
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            "命中随机方案：$selectedTag"
        )
        
        // 保存选择的方案
        PrefsStore.putString(planKey, selectedTag)
        // The tag is stored even when no plan was chosen, which happens when planPercent is null
        // and the draw lands in its weight; then the earlier tag, possibly empty, is written and
        // null is returned.
        PlanKeys.savePlanKey(adType, selectedTag)
        
        return selectedPlan
    }
}
