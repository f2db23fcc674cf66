package app.media

// Prepends "http://" when the url has no http/https scheme.
fun withHttpPrefix(url: String): String {
    return if (!Regex("^(http(s)?)://.*$").matches(url)) "http://$url" else url
}
