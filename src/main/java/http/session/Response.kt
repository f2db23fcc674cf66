/*
 * Holds one HTTP reply: status code, parsed result, raw body and headers, with value equality over
 * all four.
 */
package http.session

import app.timing.isSuccessful

public class Response<T>(
    public val status: Int,
    public val result: T,
    public val body: String?,
    public val headers: Map<String, String>,
) {

    public val isSuccessful: Boolean get() = status.isSuccessful()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response<*>) return false
        if (status != other.status) return false
        if (result != other.result) return false
        if (body != other.body) return false
        if (headers != other.headers) return false
        return true
    }

    /**
     * Mixes the fields in the same order as equals, using the usual 31 multiplier, so equal
     * responses hash alike. A null result or body contributes 0.
     */
    override fun hashCode(): Int {
        var result1 = status
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (body?.hashCode() ?: 0)
        result1 = 31 * result1 + headers.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Response(status=$status, result=$result, body=$body, headers=$headers)"
    }
}
