package app.refer

// Empty state for refer feature
object ReferInitialState
