package com.cyvator.fendetra.milestone

import com.cyvator.R

/**
 * The member's points tier: its key in the points API (`current_tier`), its colour and the ring
 * that the milestone tracker draws around the badge.
 */
enum class PointsMilestone(val tier: String, val resColor: Int, val resRingId: Int) {
    BASIC("basic", 0, R.drawable.milestone_ring_basic),
    BRONZE("bronze", R.color.milestone_bronze, R.drawable.milestone_ring_bronze),
    SILVER("silver", R.color.milestone_silver, R.drawable.milestone_ring_silver),
    GOLD("gold", R.color.milestone_gold, R.drawable.milestone_ring_gold);

    companion object {

        /**
         * The tier for an API tier key; an unknown or missing key is BASIC.
         */
        @JvmStatic
        fun fromTier(tier: String?): PointsMilestone =
            entries.firstOrNull { it.tier.equals(tier, ignoreCase = true) } ?: BASIC

        /**
         * The tier for a value sent with an action, given as the tier's name or its key.
         */
        @JvmStatic
        fun fromValue(value: String?): PointsMilestone =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: fromTier(value)
    }
}
