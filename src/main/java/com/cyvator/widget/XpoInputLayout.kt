/*
 * Builds a labelled input widget by inflating a layout into itself and configuring the title,
 * password toggle, side button and lock state from XML attributes. The child views are found
 * lazily, so the inflate in init has to run before any of them is used. EditText children, such as
 * those declared inside this widget in XML, are moved into the inner TextInputLayout, and that is
 * how editText can return them.
 */
package com.cyvator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import com.cyvator.R

import util.layoutInflater

class XpoInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val titleTextView: TextView by lazy {
        findViewById<TextView>(R.id.titleView)
    }

    val inputLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.inputLayout)
    }

    val sideButton: MaterialButton by lazy {
        findViewById<MaterialButton>(R.id.sideButton)
    }

    val toolTipButton: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.toolTipButton)
    }

    /**
     * Nullable, because it is whatever the TextInputLayout holds, which is null until an EditText
     * is added.
     */
    val editText get() = inputLayout.editText

    init {
        // Must come first, because the lazy properties below look up views that this inflate
        // creates.
        layoutInflater().inflate(R.layout.xpo_input_layout, this, true)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.XpoInputLayout, defStyle, 0
        )
        a?.let {
            titleTextView.text = it.getString(R.styleable.XpoInputLayout_titleText) ?: ""
            inputLayout.isPasswordVisibilityToggleEnabled =
                it.getBoolean(R.styleable.XpoInputLayout_passwordToggleEnabled, false)
            sideButton.text = it.getString(R.styleable.XpoInputLayout_sideButtonText) ?: ""
            sideButton.icon = it.getDrawable(R.styleable.XpoInputLayout_sideButtonIcon)
            sideButton.isClickable = it.getBoolean(R.styleable.XpoInputLayout_sideButtonClickable, false)
            // The single locked attribute does two things: it shows the tooltip button and
            // disables the input layout.
            toolTipButton.visibility =
                if (it.getBoolean(R.styleable.XpoInputLayout_locked, false)) View.VISIBLE else View.GONE
            inputLayout.isEnabled =
                !it.getBoolean(R.styleable.XpoInputLayout_locked, false)
            it.recycle()
        }
    }

    /**
     * Both addView overloads send an EditText to the inner layout and drop any params given. Every
     * other view is added to this layout as usual.
     */
    override fun addView(child: View?) {
        if (child is EditText)
            inputLayout.addView(child)
        else super.addView(child)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child is EditText)
            inputLayout.addView(child)
        else super.addView(child, params)
    }

    fun setSideButtonText(text: String) {
        sideButton.text = text
    }

}
