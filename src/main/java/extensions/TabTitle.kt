package extensions

import java.util.Locale

/** A tab's title as the xpass tab bar shows it: in capitals. */
fun String.toTabTitle(): String = uppercase(Locale.getDefault())
