/*
 * A button based on AppCompatButton, with the standard view constructors generated by
 * @JvmOverloads. Its click-listener override passes straight through to the superclass.
 */
package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CommonButton @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, set, defStyleAttr) {

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
    }
}
