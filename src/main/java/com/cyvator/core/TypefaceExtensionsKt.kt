package com.cyvator.core

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import res.FontIds

/**
 * Extension to load the app typeface from resources.
 * The font is resolved via [ResourcesCompat.getFont].
 */
fun Context.loadAppTypeface(): Typeface {
    // The non-null assertion throws if the font resource cannot be loaded, instead of returning
    // null.
    return ResourcesCompat.getFont(this, FontIds.app_font)!!
}
