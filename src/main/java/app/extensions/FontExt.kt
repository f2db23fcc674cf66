/*
 * Loads a font resource as a Typeface that is never null, falling back to the default typeface.
 */
package app.extensions

import android.content.Context
import android.graphics.Typeface

import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

import app.core.utils.logWarningWithCause

fun Context.loadTypeface(@FontRes resId: Int): Typeface {
    return try {
        ResourcesCompat.getFont(this, resId) ?: Typeface.DEFAULT
    } catch (exception: Exception) {
        // Any exception is logged with the resource id and then swallowed.
        logWarningWithCause(
            tag = "Context.getTypeFaceSafely",
            t = exception,
            message = "couldn't parse font with id $resId"
        )

        Typeface.DEFAULT
    }
}
