// Stand-in for ReadMoreTextView (com.borjabravo.readmoretextview.ReadMoreTextView, not served
// here): shows its text cut to the trim length with a "Read more" label, and the whole text after a
// tap; another tap cuts it again.
package com.borjabravo.readmoretextview

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var fullText: CharSequence? = null
    private var bufferType: BufferType = BufferType.NORMAL
    private var expanded = false
    private var trimLength = DEFAULT_TRIM_LENGTH

    init {
        fullText = text
        super.setOnClickListener {
            expanded = !expanded
            showText()
        }
        showText()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        fullText = text
        bufferType = type ?: BufferType.NORMAL
        // TextView's constructor calls this before this class's fields are set up (trimLength 0).
        if (trimLength == 0) {
            super.setText(text, type)
        } else {
            showText()
        }
    }

    private fun showText() {
        val text = fullText ?: ""
        val shown = if (!expanded && text.length > trimLength) {
            SpannableStringBuilder(text, 0, trimLength).append(ELLIPSIS).append(READ_MORE)
        } else {
            text
        }
        super.setText(shown, bufferType)
    }

    private companion object {
        const val DEFAULT_TRIM_LENGTH = 240
        const val ELLIPSIS = "... "
        const val READ_MORE = "Read more"
    }
}
