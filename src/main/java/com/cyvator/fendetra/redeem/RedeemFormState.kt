package com.cyvator.fendetra.redeem

/**
 * The redeem form's state: whether its request is under way.
 */
data class RedeemFormState(val isLoading: Boolean = false)
