/*
 * Inflater that puts in a SlantedButton for any button whose slanted attribute is true, read from
 * its attributes or from the slantedButtonStyle theme attribute. Every other button comes from the
 * Material inflater.
 */
package com.cyvator.core

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import app.theme.ThemeAttrs
import com.google.android.material.theme.MaterialComponentsViewInflater
import com.cyvator.R
import widget.SlantedButton

@Keep
class XpoViewInflater : MaterialComponentsViewInflater() {

    override fun createButton(context: Context, attrs: AttributeSet): AppCompatButton {
        val soothingSasstyS =
            context.obtainStyledAttributes(attrs, R.styleable.SlantedButton, ThemeAttrs.slantedButtonStyle, 0)
        val supportsProviderStyleS =
            soothingSasstyS.getBoolean(R.styleable.SlantedButton_slanted, false)
        // The TypedArray is recycled only after the flag has been copied out.
        soothingSasstyS.recycle()
        return if (supportsProviderStyleS) {
            SlantedButton(context, attrs)
        } else {
            super.createButton(context, attrs)
        }
    }
}
