package analytics.events

/*
* Event Category	fendetra
Event Name	fendetra_tap join today
Event detail	Users tap the join today button on the fendetra onboarding screen.
Parameter 1
 */
object FendetraTapJoinToday : AnalyticsEvent("fendetra_tap join today")
