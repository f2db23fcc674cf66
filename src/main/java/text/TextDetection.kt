package text

import okio.Buffer
import java.io.EOFException

/**
 * Returns true if the first code points of this buffer contain no control characters other than whitespace.
 */
fun Buffer.isProbablyText(): Boolean {
    try {
        val prefix = Buffer()
        // This copies at most 64 bytes, so the receiver is never consumed. Sixteen code points of
        // up to 4 bytes each fit in 64 bytes.
        val byteCount = minOf(size, 64L)
        copyTo(prefix, 0, byteCount)
        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false /* Truncated UTF-8 sequence. */
    }
}
