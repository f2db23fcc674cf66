package strings

/** Each word with its first letter in upper case: "new york" gives "New York", "CA" stays "CA". */
fun String.formatForDisplay(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
