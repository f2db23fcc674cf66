package analytics.events

/*
* Event Category	account
Event Name	account_tap performance stats
Event detail	Users tap on the performance stats tile on their account screen to navigate to the participation report screen
Parameter 1
 */
object AccountPerformanceStatsTap : AnalyticsEvent("account_tap performance stats")
