/*
 * Describes a message without needing Resources until it is shown. Each variant holds literal
 * text, a string or plural resource id with arguments, or a format string whose arguments are
 * other messages. resolve turns a message into text using the given Resources, and resolveString
 * turns that into a plain String. The companion builds variants from varargs.
 */
package app.media

import android.content.res.Resources

sealed class ValidationMessage {
    /**
     * Resolves to an empty string.
     */
    object EmptyMessage : ValidationMessage()
    data class Str(val text: String) : ValidationMessage()
    /**
     * Keeps its spans only through resolve, because resolveString drops them.
     */
    data class Styled(val text: CharSequence) : ValidationMessage()

    data class Res(
        val resId: Int,
        val args: List<Any> = emptyList(),
    ) : ValidationMessage()

    data class Plural(
        val resId: Int,
        val quantity: Int,
        val args: List<Any>,
    ) : ValidationMessage()

    /**
     * Arguments are resolved recursively to plain strings before formatting, so Format("%s: %s",
     * [Str("A"), Str("B")]) yields "A: B" with no styling.
     */
    data class Format(val format: String, val args: List<ValidationMessage>) : ValidationMessage()

    fun resolve(resources: Resources): CharSequence {
        return when (this) {
            is Str -> text
            is Styled -> text
            is Res -> resources.getString(resId, *args.toTypedArray())
            is Plural -> resources.getQuantityString(resId, quantity, *args.toTypedArray())
            is Format -> format.format(*args.map { it.resolveString(resources) }.toTypedArray())
            is EmptyMessage -> ""
        }
    }

    fun resolveString(resources: Resources): String {
        return resolve(resources).toString()
    }

    companion object ValidationMessageFactory {
        fun resource(resId: Int, vararg args: Any): Res =
            Res(resId, args.asList())

        fun plural(resId: Int, quantity: Int, vararg args: Any): Plural =
            Plural(resId, quantity, args.asList())

        fun formatted(format: String, vararg args: ValidationMessage): Format =
            Format(format, args.asList())
    }
}
