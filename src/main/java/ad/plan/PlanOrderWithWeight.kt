/*
 * Pairs a plan order with a numeric weight as a plain value.
 */
package ad.plan

data class PlanOrderWithWeight(val planOrder: PlanOrder, val weight: Double)
