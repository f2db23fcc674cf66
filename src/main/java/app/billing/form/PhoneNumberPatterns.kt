package app.billing.form

// Matches every character that is not a digit
val nonDigitsPattern = "[^\\d]".toRegex()
