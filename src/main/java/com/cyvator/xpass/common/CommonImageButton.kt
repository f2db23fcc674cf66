/*
 * An image button based on AppCompatImageButton, with @JvmOverloads constructors. Its
 * click-listener override only delegates to the superclass and adds no behavior.
 */
package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

class CommonImageButton @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageButton(context, set, defStyleAttr) {

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
    }
}
