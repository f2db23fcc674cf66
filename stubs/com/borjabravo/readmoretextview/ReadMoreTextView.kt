// Stand-in for ReadMoreTextView (com.borjabravo.readmoretextview.ReadMoreTextView, not served
// here): shows its text cut to the trim length with a "Read more" label (or the one set), and the
// whole text (with the expanded label, if set) after a tap; another tap cuts it again.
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
    private var collapsedLabel: CharSequence = READ_MORE
    private var expandedLabel: CharSequence? = null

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

    /** The length the text is cut to. */
    fun setTrimLength(trimLength: Int) {
        this.trimLength = trimLength
        showText()
    }

    /** The label after the cut text ("Read more" unless set). */
    fun setTrimCollapsedText(text: CharSequence) {
        collapsedLabel = text
        showText()
    }

    /** The label after the whole text of a cut text (none unless set). */
    fun setTrimExpandedText(text: CharSequence) {
        expandedLabel = text
        showText()
    }

    private fun showText() {
        val text = fullText ?: ""
        val shown = if (text.length <= trimLength) {
            text
        } else if (!expanded) {
            SpannableStringBuilder(text, 0, trimLength).append(ELLIPSIS).append(collapsedLabel)
        } else {
            expandedLabel?.let { SpannableStringBuilder(text).append(" ").append(it) } ?: text
        }
        super.setText(shown, bufferType)
    }

    private companion object {
        const val DEFAULT_TRIM_LENGTH = 240
        const val ELLIPSIS = "... "
        const val READ_MORE = "Read more"
    }
}
