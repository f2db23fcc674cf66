/*
 * Turns a reply's status, headers and raw body into a typed value, and may throw.
 */
package http.session

public fun interface ResponseParser<T> {

    @Throws(Exception::class)
    public fun parse(status: Int, headers: Map<String, String>, body: String?): T
}
