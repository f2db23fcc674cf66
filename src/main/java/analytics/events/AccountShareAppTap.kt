package analytics.events

/*
Event Category	account
Event Name	account_tap share app
Event detail	Users tap the share app tile on the account screen to see a share fragment dialog of popular social networking sites.
Parameter 1
 */
object AccountShareAppTap: AnalyticsEvent("account_tap share app")
