package com.cyvator.xpass.views.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.cyvator.xpass.common.CommonView

/** The xpass text input: one edit field whose text the screens read and clear. */
class XpassInputView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : CommonView(context, set, defStyleAttr) {

    private val editText = AppCompatEditText(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The entered text, empty when nothing is entered. */
    val text: String
        get() = editText.text?.toString().orEmpty()

    fun clear() {
        editText.setText("")
    }
}
