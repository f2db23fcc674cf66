package com.cyvator.core.account.wrappers

/** The entries of the account tab's menu; each row's tap is routed by its type. */
enum class AccountDetailType {
    ADDITIONAL_ITEM, ON_DEMAND, CHALLENGES, BUY_MEMBERSHIPS, FIND_STUDIO, MY_MEMBERSHIPS,
    CLASS_POINTS_SUPPORT, PERFORMANCE_STATS, BILLING, PERSONAL_DETAILS, NOTIFICATIONS, LOGBOOK,
    SHARE, REWARDS, FAVORITES, REFERRAL
}
