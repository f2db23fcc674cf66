package analytics.events

/*
Event Category	account
Event Name	account_tap rewards
Event detail	User taps the rewards tile on their Account screen.
 */
 object AccountRewardsTap : AnalyticsEvent("account_tap rewards")
